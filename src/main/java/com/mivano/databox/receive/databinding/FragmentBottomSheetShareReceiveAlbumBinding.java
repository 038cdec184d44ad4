/*
 * Binds the album receive sheet from `R.layout.fragment_bottom_sheet_share_receive_album`. `bind`
 * finds the thumbnail stack and five `TextView`s below a `ConstraintLayout` root, returns them as
 * one object and throws on the first absent id. `inflate` produces the tree unattached, optionally
 * adds it to the parent, then delegates to `bind`. All public methods first test the static
 * `$surgeonFlag` hook and return its dispatched result when `InstrumentAPI.support` accepts their
 * key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.ThumbnailStackImage;

public final class FragmentBottomSheetShareReceiveAlbumBinding implements ViewBinding {
  // Hot-patch hook; when set, calls are dispatched to the patch instead
  private static transient ISurgeon $surgeonFlag;

  /**
   * Cast from the view passed to `bind`; `getRoot` also returns it.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ThumbnailStackImage thumbnailStack;

  /**
   * `tvAction` through `tvTitle` are plain `TextView`s found by separate ids, looked up in
   * alphabetical field order during `bind`.
   */
  @NonNull public final TextView tvAction;

  @NonNull public final TextView tvAlbumDesc;

  @NonNull public final TextView tvAlbumName;

  @NonNull public final TextView tvPassword;

  @NonNull public final TextView tvTitle;

  /**
   * No validation here; `bind` is what ensures each argument is non-null.
   */
  public FragmentBottomSheetShareReceiveAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThumbnailStackImage thumbnailStack, @NonNull TextView tvAction,
      @NonNull TextView tvAlbumDesc, @NonNull TextView tvAlbumName, @NonNull TextView tvPassword,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.thumbnailStack = thumbnailStack;
    this.tvAction = tvAction;
    this.tvAlbumDesc = tvAlbumDesc;
    this.tvAlbumName = tvAlbumName;
    this.tvPassword = tvPassword;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook accepts this key, its dispatched result is cast to `ConstraintLayout` and
    // returned in place of `rootView`.
    if (InstrumentAPI.support(surgeon, "-320018824")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-320018824", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveAlbumBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2063179803")) {
      return (FragmentBottomSheetShareReceiveAlbumBinding) surgeon.surgeon$dispatch("-2063179803",
          new Object[]{inflater});
    }
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveAlbumBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-770155772")) {
      return (FragmentBottomSheetShareReceiveAlbumBinding) surgeon.surgeon$dispatch("-770155772",
          new Object[]{inflater, parent, attachToParent});
    }
    // Returns the inflated root itself because attaching is deferred to `addView`, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_receive_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveAlbumBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1921017461")) {
      return (FragmentBottomSheetShareReceiveAlbumBinding) surgeon.surgeon$dispatch("-1921017461",
          new Object[]{rootView});
    }
    // `id` tracks the lookup in progress. If `thumbnailStack` and `tvAction` resolve but
    // `tvAlbumDesc` does not, `id` stays `R.id.tvAlbumDesc` and the exception names it.
    int id = R.id.thumbnailStack;
    ThumbnailStackImage thumbnailStack =
        (ThumbnailStackImage) ViewBindings.findChildViewById(rootView, id);
    if (thumbnailStack != null) {
      id = R.id.tvAction;
      TextView tvAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction != null) {
        id = R.id.tvAlbumDesc;
        TextView tvAlbumDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvAlbumDesc != null) {
          id = R.id.tvAlbumName;
          TextView tvAlbumName = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (tvAlbumName != null) {
            id = R.id.tvPassword;
            TextView tvPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPassword != null) {
              id = R.id.tvTitle;
              TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (tvTitle != null) {
                // Cast to `ConstraintLayout` only after all six children are found, so a wrong
                // root type shows up as `ClassCastException`.
                return new FragmentBottomSheetShareReceiveAlbumBinding((ConstraintLayout) rootView,
                    thumbnailStack, tvAction, tvAlbumDesc, tvAlbumName, tvPassword, tvTitle);
              }
            }
          }
        }
      }
    }
    // Reached only after a null lookup; the message joins the fixed prefix with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the layout_album_empty_view layout: a LinearLayout root, the
 * ImageView ivEmptyIcon, and the TextViews tvEmptyContext and tvOpenBackup. layoutEmpty is not a
 * separate child but the root itself, so it and rootView are the same object. Both inflate
 * overloads end in bind, which looks up the children in order and throws for the first one
 * missing. getRoot, both inflate overloads and bind first check InstrumentAPI.support with their
 * own key and, on true, return $surgeonFlag.surgeon$dispatch's result for their arguments instead.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class LayoutAlbumEmptyViewBinding implements ViewBinding {
  /**
   * Static, read only by the support checks; this class never assigns it.
   */
  private static transient ISurgeon $surgeonFlag;


  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyIcon;

  /**
   * Refers to the same LinearLayout as rootView, since bind takes it from the root and not from a
   * lookup.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final TextView tvEmptyContext;

  @NonNull
  public final TextView tvOpenBackup;

  public LayoutAlbumEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptyIcon, @NonNull LinearLayout layoutEmpty,
      @NonNull TextView tvEmptyContext, @NonNull TextView tvOpenBackup) {
    this.rootView = rootView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.layoutEmpty = layoutEmpty;
    this.tvEmptyContext = tvEmptyContext;
    this.tvOpenBackup = tvOpenBackup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag,"1305309268")) {
      return ((LinearLayout) $surgeonFlag.surgeon$dispatch("1305309268",new Object[]{this}));
    }
    return rootView;
  }

  @NonNull
  public static LayoutAlbumEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag,"1169615191")) {
      return ((LayoutAlbumEmptyViewBinding) $surgeonFlag.surgeon$dispatch("1169615191",new Object[]{inflater}));
    }
    // No parent and no attaching, so the inflated root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag,"-1344156444")) {
      return ((LayoutAlbumEmptyViewBinding) $surgeonFlag.surgeon$dispatch("-1344156444",new Object[]{inflater, parent, attachToParent}));
    }
    // The false flag keeps root as the inflated layout root rather than parent; attaching is done
    // afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_album_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumEmptyViewBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag,"1836462077")) {
      return ((LayoutAlbumEmptyViewBinding) $surgeonFlag.surgeon$dispatch("1836462077",new Object[]{rootView}));
    }
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks to the throw with id still holding that lookup, so the first missing
    // view in the order iv_empty_icon, tv_empty_context, tv_open_backup is reported.
    missingId: {
      id = R.id.iv_empty_icon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      // No lookup for layoutEmpty: it is the root cast to LinearLayout, so it can never be
      // reported missing. The cast runs after the first lookup, so a root of another type fails
      // only once iv_empty_icon is found.
      LinearLayout layoutEmpty = (LinearLayout) rootView;

      id = R.id.tv_empty_context;
      TextView tvEmptyContext = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContext == null) {
        break missingId;
      }

      id = R.id.tv_open_backup;
      TextView tvOpenBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBackup == null) {
        break missingId;
      }

      // rootView and layoutEmpty are both passed, pointing at the same view.
      return new LayoutAlbumEmptyViewBinding((LinearLayout) rootView, ivEmptyIcon, layoutEmpty,
          tvEmptyContext, tvOpenBackup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the failed id is appended to the fixed message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

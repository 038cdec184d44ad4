/*
 * Holds the views of the share-user bottom sheet in typed final fields; the sheet's root is a
 * NestedScrollView. The inflate overloads inflate R.layout.fragment_bottom_sheet_share_user and
 * pass the root to bind. bind finds an avatar, a share-type flex box layout and two text views in
 * order, and throws with the first missing ID. Each public method defers to the static
 * $surgeonFlag hook when the hook supports that method's key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.share.widgets.ShareTypeFlexBoxLayout;

public final class FragmentBottomSheetShareUserBinding implements ViewBinding {
  // Hot-patch hook; when set, supported methods are dispatched through it.
  private static transient ISurgeon $surgeonFlag;

  /**
   * Unlike the other fields this is the root itself, not a child, and it is what getRoot returns.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ShareTypeFlexBoxLayout shareTypeFlexBoxLayout;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserName;

  /**
   * Stores the views as given; only bind checks that they exist.
   */
  public FragmentBottomSheetShareUserBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivAvatar, @NonNull ShareTypeFlexBoxLayout shareTypeFlexBoxLayout,
      @NonNull TextView tvUserDesc, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.shareTypeFlexBoxLayout = shareTypeFlexBoxLayout;
    this.tvUserDesc = tvUserDesc;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook supports this key, its dispatch result, cast to NestedScrollView, is returned
    // instead of rootView.
    if (InstrumentAPI.support(surgeon, "624294463")) {
      return (NestedScrollView) surgeon.surgeon$dispatch("624294463", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetShareUserBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "684117061")) {
      return (FragmentBottomSheetShareUserBinding) surgeon.surgeon$dispatch("684117061",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1608783422")) {
      return (FragmentBottomSheetShareUserBinding) surgeon.surgeon$dispatch("-1608783422",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot false makes the call return the inflated root, while a given parent still
    // supplies its LayoutParams; addView below performs the attach.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_user, parent, false);
    // Passing true with a null parent fails, since addView is invoked on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetShareUserBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1756427913")) {
      return (FragmentBottomSheetShareUserBinding) surgeon.surgeon$dispatch("1756427913",
          new Object[]{rootView});
    }
    int id;
    // Each lookup sets id first, so a break leaves the missing view's ID in id; for example, with
    // no tvUserDesc, id equals R.id.tvUserDesc.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.shareTypeFlexBoxLayout;
      ShareTypeFlexBoxLayout shareTypeFlexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareTypeFlexBoxLayout == null) {
        break missingId;
      }

      id = R.id.tvUserDesc;
      TextView tvUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Here all four views were found; the cast means the bound root must be a NestedScrollView,
      // or ClassCastException follows.
      return new FragmentBottomSheetShareUserBinding((NestedScrollView) rootView, ivAvatar,
          shareTypeFlexBoxLayout, tvUserDesc, tvUserName);
    }
    // Reached only through a break; getResourceName converts the ID into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the item_similar_contact layout: a divider, a selection indicator,
 * avatar and info images, and avatar, name and telephone texts. inflate inflates without attaching
 * through the inflater, adds the root to the parent only when asked, and calls bind. bind runs
 * seven lookups in a fixed order and stops at the first view absent, throwing with that view's
 * resource name; for example, if both ivAvatar and tvName are absent, the message names ivAvatar
 * alone. The root field and rootView reference the same RelativeLayout.
 */
package com.mivano.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.contacts.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class ItemSimilarContactBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CommonIndicator indicatorSelected;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTelephone;

  public ItemSimilarContactBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDivider, @NonNull CommonIndicator indicatorSelected,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivInfo, @NonNull RelativeLayout root,
      @NonNull TextView tvAvatar, @NonNull TextView tvName, @NonNull TextView tvTelephone) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.indicatorSelected = indicatorSelected;
    this.ivAvatar = ivAvatar;
    this.ivInfo = ivInfo;
    this.root = root;
    this.tvAvatar = tvAvatar;
    this.tvName = tvName;
    this.tvTelephone = tvTelephone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimilarContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ItemSimilarContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_similar_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimilarContactBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    missingId: {
      // Lookup order decides which missing view is reported, so reordering these steps changes the
      // exception message when several views are absent.
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.indicatorSelected;
      CommonIndicator indicatorSelected = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSelected == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      // This cast sits after four lookups, so a wrong-typed root missing any of those first four
      // views reports the missing view instead of a ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tvAvatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all seven views were found, so every @NonNull
      // field receives a real view.
      id = R.id.tvTelephone;
      TextView tvTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvTelephone == null) {
        break missingId;
      }

      return new ItemSimilarContactBinding((RelativeLayout) rootView, bottomDivider,
          indicatorSelected, ivAvatar, ivInfo, root, tvAvatar, tvName, tvTelephone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

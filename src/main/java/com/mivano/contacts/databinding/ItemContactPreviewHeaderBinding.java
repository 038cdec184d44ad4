/*
 * Binds the two child views of the contact preview header item to typed fields. bind looks up the
 * selection indicator and then the digest text, and it throws an exception that names the first of
 * the two that is missing.
 */
package com.mivano.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.contacts.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

/**
 * Fields are final and non-null after bind, and rootView is the same view that was passed to bind.
 */
public final class ItemContactPreviewHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CommonIndicator indicatorSelected;

  @NonNull
  public final TextView tvDigest;

  public ItemContactPreviewHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonIndicator indicatorSelected, @NonNull TextView tvDigest) {
    this.rootView = rootView;
    this.indicatorSelected = indicatorSelected;
    this.tvDigest = tvDigest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because the inflater is always given false, the item root is returned rather than parent.
   * Attaching is left to attachToParent, which requires a non-null parent.
   */
  @NonNull
  public static ItemContactPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_preview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactPreviewHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup's id, so the error
    // below names the correct view.
    missingId: {
      id = R.id.indicatorSelected;
      CommonIndicator indicatorSelected = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSelected == null) {
        break missingId;
      }

      id = R.id.tvDigest;
      TextView tvDigest = ViewBindings.findChildViewById(rootView, id);
      if (tvDigest == null) {
        break missingId;
      }

      // Reached only when both children were found, and the root element must be a RelativeLayout
      // for the cast to succeed.
      return new ItemContactPreviewHeaderBinding((RelativeLayout) rootView, indicatorSelected,
          tvDigest);
    }
    // If both views are absent, only indicatorSelected is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the label-editing screen. The root LinearLayout holds a title, a close icon, a preview
 * image, a select area, a label RecyclerView and a text view used as a placeholder button. inflate
 * builds the layout and hands its root to bind. bind resolves six views by id in order and exits
 * at the first one that is absent. The root also fills contentLayout, so the binding exposes it
 * under two names.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ActivityEditLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * A TextView found under R.id.btn_placeholder. Listeners can be set on it like on any view.
   */
  @NonNull
  public final TextView placeholderButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final RelativeLayout selectLayout;

  @NonNull
  public final RecyclerView labelRecyclerView;

  /**
   * Same object as rootLayout. bind passes the cast root for both parameters.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  private ActivityEditLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView placeholderButton, @NonNull ImageView closeButton,
      @NonNull ImageView previewImage, @NonNull RelativeLayout selectLayout,
      @NonNull RecyclerView labelRecyclerView, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText) {
    this.rootLayout = rootView;
    this.placeholderButton = placeholderButton;
    this.closeButton = closeButton;
    this.previewImage = previewImage;
    this.selectLayout = selectLayout;
    this.labelRecyclerView = labelRecyclerView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityEditLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout root for bind. The parent, if any, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_edit_label, parent, false);
    // A true flag with a null parent reaches addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_placeholder;
      TextView btnPlaceholder = (TextView) rootView.findViewById(id);
      if (btnPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = (ImageView) rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layoutSelect;
      // The cast fails with ClassCastException if the view under this id is not a RelativeLayout.
      // That is a separate failure from the missing-view exception below.
      RelativeLayout layoutSelect = (RelativeLayout) rootView.findViewById(id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.recyclerViewLabel;
      RecyclerView recyclerViewLabel = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewLabel == null) {
        break missingId;
      }

      // Cast before the tvTitle lookup, so a non-LinearLayout root throws ClassCastException even
      // if tvTitle is also missing.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // layoutContent appears twice, first as the root and then as contentLayout, matching the
      // constructor's first and seventh parameters.
      return new ActivityEditLabelBinding(layoutContent, btnPlaceholder, ivClose,
          ivPreview, layoutSelect, recyclerViewLabel, layoutContent, tvTitle);
    }
    // Example: with recyclerViewLabel absent, id holds R.id.recyclerViewLabel and tvTitle is never
    // looked up, so the message names recyclerViewLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

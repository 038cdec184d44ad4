/*
 * Gives callers typed access to a dialog layout that holds a title, a content text, two action
 * texts and a divider. The inflate overloads produce the layout's root and hand it to bind. bind
 * resolves the five children by id in a fixed order and stops at the first absent one, throwing an
 * exception that carries its resource name. The root must be a LinearLayout, because bind casts it
 * before wrapping.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class PopupAlternativeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvActionNegative;

  @NonNull
  public final TextView tvActionPositive;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so bind does no cast for it and a view of any class with that id
   * satisfies the lookup.
   */
  @NonNull
  public final View vActionDivider;

  private PopupAlternativeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvActionNegative, @NonNull TextView tvActionPositive,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View vActionDivider) {
    this.rootView = rootView;
    this.tvActionNegative = tvActionNegative;
    this.tvActionPositive = tvActionPositive;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vActionDivider = vActionDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAlternativeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAlternativeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params; attaching is left to addView so
    // that the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.popup_alternative_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAlternativeDialogBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id when the block is left early.
    int id;
    // The id order is alphabetical, from tv_action_negative to v_action_divider. If only tv_title
    // and v_action_divider are absent, the message names tv_title.
    missingId: {
      id = R.id.tv_action_negative;
      TextView tvActionNegative = (TextView) rootView.findViewById(id);
      if (tvActionNegative == null) {
        break missingId;
      }

      id = R.id.tv_action_positive;
      TextView tvActionPositive = (TextView) rootView.findViewById(id);
      if (tvActionPositive == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_action_divider;
      // There is no cast here, unlike the text views above, whose lookups fail with
      // ClassCastException if the id belongs to another view type.
      View vActionDivider = rootView.findViewById(id);
      if (vActionDivider == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a layout with missing children
      // reports the missing id before any root type problem.
      return new PopupAlternativeDialogBinding((LinearLayout) rootView, tvActionNegative,
          tvActionPositive, tvContent, tvTitle, vActionDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

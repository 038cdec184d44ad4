/*
 * Gives typed access to the fragment_bottom_sheet_remove_image_feedback layout, whose root must be
 * a LinearLayout. Both inflate overloads build the tree and call bind. bind requires the feedback
 * radio group and the submit text view to be present before calling the private constructor, and
 * throws naming the first one missing.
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
import com.mivano.databox.biz.discovery.faces.deleteimages.FeedbackRadioGroup;

public final class FragmentBottomSheetRemoveImageFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's own FeedbackRadioGroup, so the view at feedback_radio_group must be
   * that class or a subclass, or the cast in bind throws.
   */
  @NonNull
  public final FeedbackRadioGroup feedbackRadioGroup;

  @NonNull
  public final TextView submitText;

  private FragmentBottomSheetRemoveImageFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull FeedbackRadioGroup feedbackRadioGroup, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.feedbackRadioGroup = feedbackRadioGroup;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetRemoveImageFeedbackBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetRemoveImageFeedbackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; addView attaches when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_remove_image_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetRemoveImageFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so that the break reports the right view.
    missingId: {
      id = R.id.feedback_radio_group;
      FeedbackRadioGroup feedbackRadioGroup = (FeedbackRadioGroup) rootView.findViewById(id);
      if (feedbackRadioGroup == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitText = (TextView) rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      return new FragmentBottomSheetRemoveImageFeedbackBinding((LinearLayout) rootView,
          feedbackRadioGroup, submitText);
    }
    // Maps that ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

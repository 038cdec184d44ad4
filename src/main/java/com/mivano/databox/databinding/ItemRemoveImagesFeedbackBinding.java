/*
 * Gives typed access to the feedback row from R.layout.item_remove_images_feedback, whose root
 * must be a LinearLayout, exposing its content text and checked indicator. inflate builds the view
 * and hands it to bind. bind looks up both children and throws if either is missing, so both
 * fields are non-null once the object is constructed.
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
import com.mivano.databox.widgets.CommonIndicator;

public final class ItemRemoveImagesFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView feedbackContentText;

  @NonNull
  public final CommonIndicator checkedIndicator;

  private ItemRemoveImagesFeedbackBinding(@NonNull LinearLayout root,
      @NonNull TextView feedbackContentText, @NonNull CommonIndicator checkedIndicator) {
    this.root = root;
    this.feedbackContentText = feedbackContentText;
    this.checkedIndicator = checkedIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRemoveImagesFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemoveImagesFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView afterwards, so a
    // null parent with attachToParent true fails on that call.
    View root = inflater.inflate(R.layout.item_remove_images_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoveImagesFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // feedback_content is checked before is_checked_indicator, so if both are missing the message
    // names feedback_content.
    missingId: {
      id = R.id.feedback_content;
      TextView feedbackContentText = (TextView) rootView.findViewById(id);
      if (feedbackContentText == null) {
        break missingId;
      }

      id = R.id.is_checked_indicator;
      CommonIndicator checkedIndicator = (CommonIndicator) rootView.findViewById(id);
      if (checkedIndicator == null) {
        break missingId;
      }

      return new ItemRemoveImagesFeedbackBinding((LinearLayout) rootView, feedbackContentText,
          checkedIndicator);
    }
    // The NullPointerException is thrown here only after a break, and its message carries the
    // resource name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

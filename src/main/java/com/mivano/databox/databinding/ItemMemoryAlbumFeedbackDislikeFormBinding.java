/*
 * Binds the item_memory_album_feedback_dislike_form layout, a FrameLayout root with five check
 * boxes and a submit button. inflate creates the tree and may add the root to a parent. bind then
 * fetches all six children by id in a fixed order and stops at the first one missing. Each check
 * box gets its own field, numbered like its id, so code that handles them together must name all
 * five.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemMemoryAlbumFeedbackDislikeFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBoxOp1;

  @NonNull
  public final CheckBox checkBoxOp2;

  @NonNull
  public final CheckBox checkBoxOp3;

  @NonNull
  public final CheckBox checkBoxOp4;

  @NonNull
  public final CheckBox checkBoxOp5;

  @NonNull
  public final Button submitFeedbackBtn;

  private ItemMemoryAlbumFeedbackDislikeFormBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkBoxOp1, @NonNull CheckBox checkBoxOp2, @NonNull CheckBox checkBoxOp3,
      @NonNull CheckBox checkBoxOp4, @NonNull CheckBox checkBoxOp5,
      @NonNull Button submitFeedbackBtn) {
    this.rootView = rootView;
    this.checkBoxOp1 = checkBoxOp1;
    this.checkBoxOp2 = checkBoxOp2;
    this.checkBoxOp3 = checkBoxOp3;
    this.checkBoxOp4 = checkBoxOp4;
    this.checkBoxOp5 = checkBoxOp5;
    this.submitFeedbackBtn = submitFeedbackBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemoryAlbumFeedbackDislikeFormBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the inflater has nothing to derive layout params from, so the root carries
    // none until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemoryAlbumFeedbackDislikeFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true; the addView below is the only
    // attachment.
    View root = inflater.inflate(R.layout.item_memory_album_feedback_dislike_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemoryAlbumFeedbackDislikeFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The shared id variable is overwritten before each lookup, so the error path after this block
    // names exactly the view that failed. With op1 to op4 present and op5 absent, the message
    // names checkBox_op5.
    missingId: {
      id = R.id.checkBox_op1;
      CheckBox checkBoxOp1 = rootView.findViewById(id);
      if (checkBoxOp1 == null) {
        break missingId;
      }

      id = R.id.checkBox_op2;
      CheckBox checkBoxOp2 = rootView.findViewById(id);
      if (checkBoxOp2 == null) {
        break missingId;
      }

      id = R.id.checkBox_op3;
      CheckBox checkBoxOp3 = rootView.findViewById(id);
      if (checkBoxOp3 == null) {
        break missingId;
      }

      id = R.id.checkBox_op4;
      CheckBox checkBoxOp4 = rootView.findViewById(id);
      if (checkBoxOp4 == null) {
        break missingId;
      }

      id = R.id.checkBox_op5;
      CheckBox checkBoxOp5 = rootView.findViewById(id);
      if (checkBoxOp5 == null) {
        break missingId;
      }

      id = R.id.submit_feedback_btn;
      Button submitFeedbackBtn = rootView.findViewById(id);
      if (submitFeedbackBtn == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-view error.
      return new ItemMemoryAlbumFeedbackDislikeFormBinding((FrameLayout) rootView, checkBoxOp1,
          checkBoxOp2, checkBoxOp3, checkBoxOp4, checkBoxOp5, submitFeedbackBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

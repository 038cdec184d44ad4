/*
 * Turns the fragment_bottom_sheet_remove_image_feedback layout into a typed holder for its
 * LinearLayout root, a FeedbackRadioGroup and a submit TextView. The one-argument inflate calls
 * the three-argument inflate, which inflates, optionally attaches and passes the root to bind.
 * bind finds both children by ID or throws, naming the first absent one. Each method first checks
 * the static $surgeonFlag hook and returns its dispatched result when the hook accepts the
 * method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.ai_features.faces.deleteimages.FeedbackRadioGroup;

public final class FragmentBottomSheetRemoveImageFeedbackBinding implements ViewBinding {
  /**
   * Read at the start of every method. A true InstrumentAPI.support for the method's key sends the
   * arguments to surgeon$dispatch and returns its cast result.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FeedbackRadioGroup feedbackRadioGroup;

  @NonNull
  public final TextView submitTv;

  public FragmentBottomSheetRemoveImageFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull FeedbackRadioGroup feedbackRadioGroup, @NonNull TextView submitTv) {
    this.rootView = rootView;
    this.feedbackRadioGroup = feedbackRadioGroup;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2132075305")) {
      return (LinearLayout) surgeon.surgeon$dispatch("2132075305", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetRemoveImageFeedbackBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "625334509")) {
      return (FragmentBottomSheetRemoveImageFeedbackBinding) surgeon.surgeon$dispatch("625334509",
          new Object[]{inflater});
    }
    // Delegates with a null parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetRemoveImageFeedbackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1957358212")) {
      return (FragmentBottomSheetRemoveImageFeedbackBinding) surgeon.surgeon$dispatch("1957358212",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false so the parent only lends layout params. addView attaches instead,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_remove_image_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetRemoveImageFeedbackBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1562587421")) {
      return (FragmentBottomSheetRemoveImageFeedbackBinding) surgeon.surgeon$dispatch("1562587421",
          new Object[]{rootView});
    }
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.feedback_radio_group;
      FeedbackRadioGroup feedbackRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRadioGroup == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast requires rootView to be a LinearLayout.
      return new FragmentBottomSheetRemoveImageFeedbackBinding((LinearLayout) rootView,
          feedbackRadioGroup, submitTv);
    }
    // If feedback_radio_group is absent, id is still R.id.feedback_radio_group and submit_tv is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

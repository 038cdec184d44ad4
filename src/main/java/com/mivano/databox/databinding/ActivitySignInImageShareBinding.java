/*
 * Binds the views of the activity_sign_in_image_share layout: a NestedScrollView root and twelve
 * child views, namely two Guidelines, three ImageViews, one ConstraintLayout, three FrameLayouts
 * and three TextViews. Callers reach bind either directly with an inflated view or through the
 * inflate overloads, which inflate the layout and then bind it. bind looks up all twelve children
 * by id in a fixed order and requires every one, throwing on the first that is absent. Each public
 * method may instead hand its call to the instrumentation dispatcher when the hook supports its
 * key.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;

public final class ActivitySignInImageShareBinding implements ViewBinding {
  /**
   * Each method reads this hook and passes it with its own key to InstrumentAPI.support to decide
   * whether to divert the call. This class never assigns it.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The Guidelines are found and required like any other view, so a layout without them fails
   * binding even though they draw nothing.
   */
  @NonNull
  public final Guideline guideLogo;

  @NonNull
  public final Guideline guideText;

  @NonNull
  public final ImageView ivCardBackground;

  @NonNull
  public final ImageView ivCardLogo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout layoutAction;

  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final FrameLayout layoutClose;

  @NonNull
  public final FrameLayout layoutSubAction;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvCardText;

  @NonNull
  public final TextView tvSubAction;

  /**
   * Stores all thirteen views as given, with no lookup or null check. Only bind guarantees they
   * come from one inflated layout.
   */
  public ActivitySignInImageShareBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline guideLogo, @NonNull Guideline guideText,
      @NonNull ImageView ivCardBackground, @NonNull ImageView ivCardLogo,
      @NonNull ImageView ivClose, @NonNull FrameLayout layoutAction,
      @NonNull ConstraintLayout layoutCard, @NonNull FrameLayout layoutClose,
      @NonNull FrameLayout layoutSubAction, @NonNull TextView tvAction,
      @NonNull TextView tvCardText, @NonNull TextView tvSubAction) {
    this.rootView = rootView;
    this.guideLogo = guideLogo;
    this.guideText = guideText;
    this.ivCardBackground = ivCardBackground;
    this.ivCardLogo = ivCardLogo;
    this.ivClose = ivClose;
    this.layoutAction = layoutAction;
    this.layoutCard = layoutCard;
    this.layoutClose = layoutClose;
    this.layoutSubAction = layoutSubAction;
    this.tvAction = tvAction;
    this.tvCardText = tvCardText;
    this.tvSubAction = tvSubAction;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook supports this key, the dispatcher's result is cast to NestedScrollView and
    // returned instead of the stored root.
    if (InstrumentAPI.support(surgeon, "1689895611")) {
      return (NestedScrollView) surgeon.surgeon$dispatch("1689895611", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivitySignInImageShareBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1342051772")) {
      return (ActivitySignInImageShareBinding) surgeon.surgeon$dispatch("-1342051772", new Object[]{inflater});
    }
    // Inflates with no parent and no attachment, so the root has no parent layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInImageShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1537862199")) {
      return (ActivitySignInImageShareBinding) surgeon.surgeon$dispatch("-1537862199", new Object[]{inflater, parent, attachToParent});
    }
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // bind needs, while the parent still supplies layout params. A parent is required whenever
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_sign_in_image_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInImageShareBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1014528016")) {
      return (ActivitySignInImageShareBinding) surgeon.surgeon$dispatch("1014528016", new Object[]{rootView});
    }
    // id is updated before every lookup, so when a lookup returns null and the block breaks, id
    // still names that view. For example, if layoutCard and tvAction are both absent, the message
    // names layoutCard, because lookups stop at the first null.
    int id;
    missingId: {
      id = R.id.guideLogo;
      Guideline guideLogo = ViewBindings.findChildViewById(rootView, id);
      if (guideLogo == null) {
        break missingId;
      }

      id = R.id.guideText;
      Guideline guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.ivCardBackground;
      ImageView ivCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBackground == null) {
        break missingId;
      }

      id = R.id.ivCardLogo;
      ImageView ivCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCardLogo == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      FrameLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      ConstraintLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layoutClose;
      FrameLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layoutSubAction;
      FrameLayout layoutSubAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubAction == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvCardText;
      TextView tvCardText = ViewBindings.findChildViewById(rootView, id);
      if (tvCardText == null) {
        break missingId;
      }

      id = R.id.tvSubAction;
      TextView tvSubAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSubAction == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a NestedScrollView.
      return new ActivitySignInImageShareBinding((NestedScrollView) rootView, guideLogo, guideText,
          ivCardBackground, ivCardLogo, ivClose, layoutAction, layoutCard, layoutClose,
          layoutSubAction, tvAction, tvCardText, tvSubAction);
    }
    // Reached only through a break. getResourceName turns the last searched id into its resource
    // name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

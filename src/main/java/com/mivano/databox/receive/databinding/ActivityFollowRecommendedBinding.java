/*
 * Inflates or binds the follow-recommended layout and keeps typed references to its root
 * LinearLayout, app bar, fragment container, large title and status action bar. Both inflate
 * overloads end in bind, which looks up each required child by id and builds the binding only when
 * all four are found. If one is missing, bind throws and names the first missing id. getRoot, both
 * inflate overloads and bind each check the static hook first, and return its result instead of
 * running their own body when it reports support for their key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.actionbar.StatusActionBar;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityFollowRecommendedBinding implements ViewBinding {
  /**
   * Static hook shared by every instance and overload. Each method copies it into a local once, so
   * the support check and the dispatch use the same reference.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView largeTitle;

  @NonNull
  public final StatusActionBar statusActionBar;

  /**
   * Stores the views exactly as passed, with no null checks; bind is the path that ensures every
   * field was actually found in the layout.
   */
  public ActivityFollowRecommendedBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout fragmentContainer,
      @NonNull TextView largeTitle, @NonNull StatusActionBar statusActionBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fragmentContainer = fragmentContainer;
    this.largeTitle = largeTitle;
    this.statusActionBar = statusActionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook supports this key, the call is forwarded with this binding as the only
    // argument and the result is cast to LinearLayout.
    if (InstrumentAPI.support(surgeon, "-480106492")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-480106492", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityFollowRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1923788429")) {
      return (ActivityFollowRecommendedBinding) surgeon.surgeon$dispatch("-1923788429",
          new Object[]{inflater});
    }
    // Passes no parent and attach false, so the inflated root has no parent and the caller must
    // attach it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-127951712")) {
      return (ActivityFollowRecommendedBinding) surgeon.surgeon$dispatch("-127951712",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attach false even when attaching is requested, so the addView below does the
    // attaching. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_follow_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowRecommendedBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1194210055")) {
      return (ActivityFollowRecommendedBinding) surgeon.surgeon$dispatch("-1194210055",
          new Object[]{rootView});
    }
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out with id still holding the id that was not found. For example,
    // if large_title is absent, id ends as R.id.large_title and status_action_bar is never
    // searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.large_title;
      TextView largeTitle = ViewBindings.findChildViewById(rootView, id);
      if (largeTitle == null) {
        break missingId;
      }

      id = R.id.status_action_bar;
      StatusActionBar statusActionBar = ViewBindings.findChildViewById(rootView, id);
      if (statusActionBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the layout's root to be a
      // LinearLayout, or it throws ClassCastException.
      return new ActivityFollowRecommendedBinding((LinearLayout) rootView, appBar,
          fragmentContainer, largeTitle, statusActionBar);
    }
    // Converts the numeric id into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

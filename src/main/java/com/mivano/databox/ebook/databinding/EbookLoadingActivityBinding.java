/*
 * Keeps typed references to the ebook_loading_activity layout. It has a RelativeLayout root with a
 * FrameLayout container, a FrameLayout stored as btnBack, a RelativeLayout title row, a CardView
 * loading view, a FrameLayout status bar placeholder and a TextView title. inflate builds the tree
 * from the layout resource and passes the root to bind. bind looks up the six children in a fixed
 * order and either builds the binding or throws, naming the first id it could not find. Each
 * method except the constructor first offers its call to the ISurgeon hook and runs its own body
 * only when the hook declines.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;

public final class EbookLoadingActivityBinding implements ViewBinding {

  /**
   * Shared by all instances. Each method copies it into a local once, so the support check and the
   * dispatch always use the same object.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityContainer;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final CardView loadingView;

  @NonNull
  public final FrameLayout statusBarPlaceholder;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the references and checks nothing itself. bind is the path that confirms all six
   * children exist before calling it.
   */
  public EbookLoadingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityContainer, @NonNull FrameLayout btnBack,
      @NonNull RelativeLayout layoutTitle, @NonNull CardView loadingView,
      @NonNull FrameLayout statusBarPlaceholder, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.btnBack = btnBack;
    this.layoutTitle = layoutTitle;
    this.loadingView = loadingView;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When InstrumentAPI.support accepts this key for the hook, the call is forwarded with the
    // receiver in an Object array, and the cast result is returned instead of rootView.
    if (InstrumentAPI.support(surgeon, "-2064055044")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-2064055044", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static EbookLoadingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "843918661")) {
      return (EbookLoadingActivityBinding) surgeon.surgeon$dispatch("843918661", new Object[]{inflater});
    }

    // Passes no parent and no attach, so the returned root is detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbookLoadingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-913517030")) {
      return (EbookLoadingActivityBinding) surgeon.surgeon$dispatch("-913517030", new Object[]{inflater, parent, attachToParent});
    }

    // Inflates with attachToRoot false even when attaching, so parent is used here only to build
    // layout params for the root.
    View root = inflater.inflate(R.layout.ebook_loading_activity, parent, false);
    if (attachToParent) {
      // Adds the root by hand, which needs a non-null parent whenever attachToParent is true. It
      // happens before bind, so a later missing-view exception leaves the root attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookLoadingActivityBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "11802785")) {
      return (EbookLoadingActivityBinding) surgeon.surgeon$dispatch("11802785", new Object[]{rootView});
    }

    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Each null lookup breaks out of this block with id still holding its value. For example, if
    // activity_container, btnBack and layoutTitle are found but loadingView is not, the fourth
    // break leaves id equal to R.id.loadingView.
    missingId: {
      id = R.id.activity_container;
      FrameLayout activityContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityContainer == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CardView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      FrameLayout statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other type throws ClassCastException
      // here even when all six children were found.
      return new EbookLoadingActivityBinding((RelativeLayout) rootView, activityContainer, btnBack,
          layoutTitle, loadingView, statusBarPlaceholder, tvTitle);
    }
    // Reached only through a break. getResourceName turns the int id back into its readable
    // resource name, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

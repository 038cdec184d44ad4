/*
 * Binds the activity_consume_document layout, a LinearLayout root holding a HomeActionBar and a
 * LinearLayout main container, to typed fields. inflate builds the view tree and delegates to
 * bind, which resolves both children by ID and fails with the missing ID's resource name if either
 * is absent. Each method defers to the ISurgeon hook when InstrumentAPI.support finds a handler
 * for its key.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;
import com.mivano.databox.uikit.actionbar.HomeActionBar;

public final class ActivityConsumeDocumentBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HomeActionBar homeActionBar;

  @NonNull
  public final LinearLayout mainContainer;

  public ActivityConsumeDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull HomeActionBar homeActionBar, @NonNull LinearLayout mainContainer) {
    this.rootView = rootView;
    this.homeActionBar = homeActionBar;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2061782659")) {
      return (LinearLayout) surgeon.surgeon$dispatch("2061782659", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityConsumeDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "648369397")) {
      return (ActivityConsumeDocumentBinding) surgeon.surgeon$dispatch("648369397",
          new Object[]{inflater});
    }
    // This is detached inflation, with no parent layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsumeDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1659025344")) {
      return (ActivityConsumeDocumentBinding) surgeon.surgeon$dispatch("-1659025344",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent only supplies layout params here. The call below adds the root to it when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_consume_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsumeDocumentBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "347905433")) {
      return (ActivityConsumeDocumentBinding) surgeon.surgeon$dispatch("347905433",
          new Object[]{rootView});
    }
    int id;
    // Breaking out of this block skips construction and leaves id at the lookup that failed. For
    // example, id is home_action_bar if the action bar is absent.
    missingId: {
      id = R.id.home_action_bar;
      HomeActionBar homeActionBar = ViewBindings.findChildViewById(rootView, id);
      if (homeActionBar == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or the cast fails.
      return new ActivityConsumeDocumentBinding((LinearLayout) rootView, homeActionBar,
          mainContainer);
    }
    // getResourceName turns the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

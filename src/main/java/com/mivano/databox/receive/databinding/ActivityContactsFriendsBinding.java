/*
 * Wraps the root of R.layout.activity_contacts_friends in a binding whose only view reference is
 * that root, stored under two field names. inflate creates the layout and forwards it to bind,
 * which makes no child lookups and so cannot fail on a missing view. Each public method first lets
 * InstrumentAPI check $surgeonFlag with a key string and returns the surgeon$dispatch result when
 * that check passes.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ActivityContactsFriendsBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainContainer;

  public ActivityContactsFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainContainer) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-423280842")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-423280842", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityContactsFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1504311069")) {
      return (ActivityContactsFriendsBinding) surgeon.surgeon$dispatch("-1504311069",
          new Object[]{inflater});
    }
    // Uses no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-632657760")) {
      return (ActivityContactsFriendsBinding) surgeon.surgeon$dispatch("-632657760",
          new Object[]{inflater, parent, attachToParent});
    }
    // Attachment is done by addView below, so calling with attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_contacts_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsFriendsBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1710537017")) {
      return (ActivityContactsFriendsBinding) surgeon.surgeon$dispatch("1710537017",
          new Object[]{rootView});
    }
    // With no lookups there is no missing id to report, and casting null would succeed, so a null
    // root is rejected here by name rather than yielding a binding full of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mainContainer and rootView end up as the same object; a root that is not a ConstraintLayout
    // throws ClassCastException.
    ConstraintLayout mainContainer = (ConstraintLayout) rootView;
    return new ActivityContactsFriendsBinding((ConstraintLayout) rootView, mainContainer);
  }
}

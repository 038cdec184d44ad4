/*
 * Holds typed references to a layout whose root is a LinearLayout and whose four required children
 * are RelativeLayouts, so callers reach them without their own id lookups. The one-argument
 * inflate delegates to the three-argument inflate, which inflates the layout and hands the root to
 * bind; bind resolves the children and builds the instance. Any public method may instead return
 * the result of the static ISurgeon hook's dispatch when InstrumentAPI.support accepts that
 * method's key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class FragmentBottomConversationAddActionBinding implements ViewBinding {
  /**
   * A static field with no initializer, so it starts as null; each method gives it with its own
   * key to InstrumentAPI.support to choose the dispatch path.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutAddByContacts;

  @NonNull
  public final RelativeLayout layoutAddByPhone;

  @NonNull
  public final RelativeLayout layoutAddByWechat;

  @NonNull
  public final RelativeLayout layoutCreateConversation;

  public FragmentBottomConversationAddActionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutAddByContacts, @NonNull RelativeLayout layoutAddByPhone,
      @NonNull RelativeLayout layoutAddByWechat,
      @NonNull RelativeLayout layoutCreateConversation) {
    this.rootView = rootView;
    this.layoutAddByContacts = layoutAddByContacts;
    this.layoutAddByPhone = layoutAddByPhone;
    this.layoutAddByWechat = layoutAddByWechat;
    this.layoutCreateConversation = layoutCreateConversation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-458672762")) {
      return (LinearLayout)surgeon.surgeon$dispatch("-458672762", new Object[]{this});
    }

    // The same view that bind received, which for the inflate path is the freshly inflated root.
    return rootView;
  }

  @NonNull
  public static FragmentBottomConversationAddActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "755370287")) {
      return (FragmentBottomConversationAddActionBinding)surgeon.surgeon$dispatch("755370287", new Object[]{inflater});
    }

    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomConversationAddActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1416741472")) {
      return (FragmentBottomConversationAddActionBinding)surgeon.surgeon$dispatch("1416741472", new Object[]{inflater, parent, attachToParent});
    }

    // Inflation never attaches by itself; when attachToParent is true the root is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_conversation_add_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomConversationAddActionBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "449366265")) {
      return (FragmentBottomConversationAddActionBinding)surgeon.surgeon$dispatch("449366265", new Object[]{rootView});
    }

    // A missing child view leaves the block with its id set for the error below.
    int id;
    // Four lookups in fixed order; a miss breaks out with id still naming that view. If
    // layoutAddByContacts and layoutAddByPhone resolve but layoutAddByWechat does not, the error
    // names layoutAddByWechat and layoutCreateConversation is never searched.
    missingId: {
      id = R.id.layoutAddByContacts;
      // findChildViewById searches only rootView's descendants and returns the match through an
      // unchecked generic cast, so a view with this id that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout layoutAddByContacts = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddByContacts == null) {
        break missingId;
      }

      id = R.id.layoutAddByPhone;
      RelativeLayout layoutAddByPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddByPhone == null) {
        break missingId;
      }

      id = R.id.layoutAddByWechat;
      RelativeLayout layoutAddByWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddByWechat == null) {
        break missingId;
      }

      id = R.id.layoutCreateConversation;
      RelativeLayout layoutCreateConversation = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateConversation == null) {
        break missingId;
      }

      // Only reached with all four children found; casting rootView fails if the bound view is not
      // a LinearLayout.
      return new FragmentBottomConversationAddActionBinding((LinearLayout) rootView,
          layoutAddByContacts, layoutAddByPhone, layoutAddByWechat, layoutCreateConversation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

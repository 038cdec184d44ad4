/*
 * Wraps one inflated conversation action layout and keeps typed references to its root
 * LinearLayout and six required children: an ImageView, four LinearLayouts and a TextView. Both
 * inflate overloads end in bind, which looks up each child by id and either builds the binding or
 * throws, naming the first id it could not find. Every public method first passes the static
 * ISurgeon field and a fixed string key to InstrumentAPI.support; when that returns true, the
 * method's own body is skipped and the cast result of surgeon$dispatch is returned instead.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class FragmentBottomConversationActionBinding implements ViewBinding {
  /**
   * Read once into a local at the top of each method, so the support check and the dispatch in one
   * call use the same value.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The object bind received and getRoot returns; it is the layout's top view, not one of the
   * looked-up children.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutActionClear;

  @NonNull
  public final LinearLayout layoutActionDeleteUser;

  @NonNull
  public final LinearLayout layoutActionReport;

  @NonNull
  public final LinearLayout layoutWarnAction;

  @NonNull
  public final TextView tvTitle;

  public FragmentBottomConversationActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout layoutActionClear,
      @NonNull LinearLayout layoutActionDeleteUser, @NonNull LinearLayout layoutActionReport,
      @NonNull LinearLayout layoutWarnAction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutActionClear = layoutActionClear;
    this.layoutActionDeleteUser = layoutActionDeleteUser;
    this.layoutActionReport = layoutActionReport;
    this.layoutWarnAction = layoutWarnAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "186172897")) {
      // The instance method passes this as the only array element; the static methods pass their
      // own parameters in declaration order.
      return (LinearLayout)surgeon.surgeon$dispatch("186172897", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static FragmentBottomConversationActionBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-201760251")) {
      return (FragmentBottomConversationActionBinding)surgeon.surgeon$dispatch("-201760251", new Object[]{inflater});
    }

    // With no parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomConversationActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1399579550")) {
      return (FragmentBottomConversationActionBinding)surgeon.surgeon$dispatch("1399579550", new Object[]{inflater, parent, attachToParent});
    }

    // The inflater is always told not to attach, and attaching is done afterwards by addView.
    // Parent is still passed so its layout params apply, but attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_bottom_conversation_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomConversationActionBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1816357019")) {
      return (FragmentBottomConversationActionBinding)surgeon.surgeon$dispatch("-1816357019", new Object[]{rootView});
    }

    // A missing child view leaves the block with its id set for the error below.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if ivAvatar is found but
    // layoutActionClear is not, id holds R.id.layoutActionClear and the four later lookups never
    // run.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layoutActionClear;
      LinearLayout layoutActionClear = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionClear == null) {
        break missingId;
      }

      id = R.id.layoutActionDeleteUser;
      LinearLayout layoutActionDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionDeleteUser == null) {
        break missingId;
      }

      id = R.id.layoutActionReport;
      LinearLayout layoutActionReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionReport == null) {
        break missingId;
      }

      id = R.id.layoutWarnAction;
      LinearLayout layoutWarnAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarnAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new FragmentBottomConversationActionBinding((LinearLayout) rootView, ivAvatar,
          layoutActionClear, layoutActionDeleteUser, layoutActionReport, layoutWarnAction, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

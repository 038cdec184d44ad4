/*
 * Wraps the dialog_view_namesake layout: inflate builds the view tree and passes its root to bind,
 * which finds the check box and message text by ID and keeps them, with the root, in final fields.
 * Each public method first asks InstrumentAPI whether the shared static $surgeonFlag hook supports
 * that method's key string. If it does, the method returns the hook's dispatched result instead of
 * running its own body.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;

public final class DialogViewNamesakeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbApplyAll;

  @NonNull
  public final TextView tvMessage;

  public DialogViewNamesakeBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbApplyAll,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.cbApplyAll = cbApplyAll;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    {
      ISurgeon surgeon = $surgeonFlag;
      // When support is true, the call's arguments are packed into an Object[] (just this for the
      // instance method) and the dispatch result is cast to the return type. Otherwise the plain
      // body below runs.
      if (InstrumentAPI.support(surgeon, "-547046887")) {
        return (RelativeLayout) surgeon.surgeon$dispatch("-547046887", new Object[]{this});
      }
    }

    return rootView;
  }

  @NonNull
  public static DialogViewNamesakeBinding inflate(@NonNull LayoutInflater inflater) {
    {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "-1294414428")) {
        return (DialogViewNamesakeBinding) surgeon.surgeon$dispatch("-1294414428", new Object[]{inflater});
      }
    }

    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewNamesakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "-1273409441")) {
        return (DialogViewNamesakeBinding) surgeon.surgeon$dispatch("-1273409441", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
      }
    }

    // Inflating with attach set to false lets parent supply layout params while the call still
    // returns the layout's own root. When attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_view_namesake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewNamesakeBinding bind(@NonNull View rootView) {
    {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "1136174118")) {
        return (DialogViewNamesakeBinding) surgeon.surgeon$dispatch("1136174118", new Object[]{rootView});
      }
    }

    int id;
    // Each step sets id before its lookup, so a break leaves id at the first missing view in check
    // order. For example, with cbApplyAll present and tvMessage absent, id ends as R.id.tvMessage.
    missingId: {
      id = R.id.cbApplyAll;
      CheckBox cbApplyAll = ViewBindings.findChildViewById(rootView, id);
      if (cbApplyAll == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; any other root type throws ClassCastException at
      // this cast.
      return new DialogViewNamesakeBinding((RelativeLayout) rootView, cbApplyAll, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing required views surface as NullPointerException, not as a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private static transient ISurgeon $surgeonFlag;
}

/*
 * Binds a top-bar layout whose root is a RelativeLayout holding a background view and three
 * TextViews for select-all, cancel and a title. inflate builds the layout detached, optionally
 * adds it to a parent, and always finishes in bind. bind casts the root and looks up the four
 * children in a fixed order, throwing a NullPointerException that names the first id not found.
 * The static $surgeonFlag, through InstrumentAPI.support and surgeon$dispatch, may replace any
 * method's result.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class LayoutMultiSelectTopBarBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills both from the one root.
   */
  @NonNull
  public final RelativeLayout groupSelectActions;

  @NonNull
  public final View layoutBg;

  @NonNull
  public final TextView tvActionSelectAll;

  @NonNull
  public final TextView tvActionSelectCancel;

  @NonNull
  public final TextView tvSelectTitle;

  public LayoutMultiSelectTopBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout groupSelectActions, @NonNull View layoutBg,
      @NonNull TextView tvActionSelectAll, @NonNull TextView tvActionSelectCancel,
      @NonNull TextView tvSelectTitle) {
    this.rootView = rootView;
    this.groupSelectActions = groupSelectActions;
    this.layoutBg = layoutBg;
    this.tvActionSelectAll = tvActionSelectAll;
    this.tvActionSelectCancel = tvActionSelectCancel;
    this.tvSelectTitle = tvSelectTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    if (InstrumentAPI.support(this.$surgeonFlag, "-1994820624")) {
      return (RelativeLayout)$surgeonFlag.surgeon$dispatch("-1994820624", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static LayoutMultiSelectTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-979976947")) {
      return (LayoutMultiSelectTopBarBinding)$surgeonFlag.surgeon$dispatch("-979976947", new Object[]{inflater});
    }

    // The one-argument form yields an unattached view with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiSelectTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "774351488")) {
      return (LayoutMultiSelectTopBarBinding)$surgeonFlag.surgeon$dispatch("774351488", new Object[]{inflater,parent,attachToParent});
    }

    // attachToRoot is false so the returned root is the inflated view itself rather than parent,
    // which bind needs; parent still supplies layout params, and addView attaches with them.
    View root = inflater.inflate(R.layout.layout_multi_select_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiSelectTopBarBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "1648647577")) {
      return (LayoutMultiSelectTopBarBinding)$surgeonFlag.surgeon$dispatch("1648647577", new Object[]{rootView});
    }

    // Breaks out with the id of the first missing view.
    int id;
    // Example: if layout_bg and tv_action_select_all are found but tv_action_select_cancel is not,
    // id is R.id.tv_action_select_cancel on exit and the title is never looked up.
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // rather than a missing-view message.
      RelativeLayout groupSelectActions = (RelativeLayout) rootView;

      id = R.id.layout_bg;
      View layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.tv_action_select_all;
      TextView tvActionSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvActionSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_action_select_cancel;
      TextView tvActionSelectCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvActionSelectCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      return new LayoutMultiSelectTopBarBinding((RelativeLayout) rootView, groupSelectActions,
          layoutBg, tvActionSelectAll, tvActionSelectCancel, tvSelectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

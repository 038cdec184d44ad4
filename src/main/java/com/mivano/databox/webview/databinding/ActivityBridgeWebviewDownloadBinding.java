/*
 * Binds the activity_bridge_webview_download layout, a RelativeLayout root whose nine required
 * children become public final fields: two CommonButtons, two ImageViews, a nested RelativeLayout
 * and four TextViews. inflate(inflater) delegates to the three-argument inflate, which inflates
 * the layout, optionally attaches it and hands the root to bind. bind resolves each child in turn
 * and then either builds the holder or throws. When InstrumentAPI reports support for a method's
 * key, that method is rerouted through $surgeonFlag.
 */
package com.mivano.databox.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.widgets.CommonButton;
import com.mivano.databox.webview.R;

public final class ActivityBridgeWebviewDownloadBinding implements ViewBinding {
  /**
   * Read only by the guard at the head of each method; because it is static, all bindings of this
   * class share it.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CommonButton btnWebViewDownloadStopAccessing;

  @NonNull
  public final CommonButton btnWebViewDownloadStopToAccess;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMoreRight;

  @NonNull
  public final RelativeLayout toolbarsRl;

  @NonNull
  public final TextView tvEnableMultiSelect;

  @NonNull
  public final TextView tvMultiSelectDone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWebViewDownloadTips;

  /**
   * Stores the views as given, with no lookup or null check, so a caller that skips bind must pass
   * a matching set.
   */
  public ActivityBridgeWebviewDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButton btnWebViewDownloadStopAccessing,
      @NonNull CommonButton btnWebViewDownloadStopToAccess, @NonNull ImageView ivClose,
      @NonNull ImageView ivMoreRight, @NonNull RelativeLayout toolbarsRl,
      @NonNull TextView tvEnableMultiSelect, @NonNull TextView tvMultiSelectDone,
      @NonNull TextView tvTitle, @NonNull TextView tvWebViewDownloadTips) {
    this.rootView = rootView;
    this.btnWebViewDownloadStopAccessing = btnWebViewDownloadStopAccessing;
    this.btnWebViewDownloadStopToAccess = btnWebViewDownloadStopToAccess;
    this.ivClose = ivClose;
    this.ivMoreRight = ivMoreRight;
    this.toolbarsRl = toolbarsRl;
    this.tvEnableMultiSelect = tvEnableMultiSelect;
    this.tvMultiSelectDone = tvMultiSelectDone;
    this.tvTitle = tvTitle;
    this.tvWebViewDownloadTips = tvWebViewDownloadTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag,"1966921337")) {return (android.widget.RelativeLayout) $surgeonFlag.surgeon$dispatch("1966921337",new Object[]{this});}

    return rootView;
  }

  @NonNull
  public static ActivityBridgeWebviewDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag,"-1136793605")) {return (com.mivano.databox.webview.databinding.ActivityBridgeWebviewDownloadBinding) $surgeonFlag.surgeon$dispatch("-1136793605",new Object[]{inflater});}

    // With no parent, the inflated root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBridgeWebviewDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag,"1424658976")) {return (com.mivano.databox.webview.databinding.ActivityBridgeWebviewDownloadBinding) $surgeonFlag.surgeon$dispatch("1424658976",new Object[]{inflater,parent,attachToParent});}

    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the view. The addView call does the attaching, and it throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_bridge_webview_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBridgeWebviewDownloadBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag,"-762164487")) {return (com.mivano.databox.webview.databinding.ActivityBridgeWebviewDownloadBinding) $surgeonFlag.surgeon$dispatch("-762164487",new Object[]{rootView});}

    // Breaks out with the id of the first missing required view.
    int id;
    // Lookups run in field order, so when several views are missing the exception names the first
    // one in this sequence.
    missingId: {
      id = R.id.btnWebViewDownloadStopAccessing;
      // findChildViewById returns null instead of throwing when no child matches, and each null
      // check here relies on that.
      CommonButton btnWebViewDownloadStopAccessing = ViewBindings.findChildViewById(rootView, id);
      if (btnWebViewDownloadStopAccessing == null) {
        break missingId;
      }

      id = R.id.btnWebViewDownloadStopToAccess;
      CommonButton btnWebViewDownloadStopToAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnWebViewDownloadStopToAccess == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMoreRight;
      ImageView ivMoreRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreRight == null) {
        break missingId;
      }

      // The resource id toolbars_rl maps to the field toolbarsRl.
      id = R.id.toolbars_rl;
      RelativeLayout toolbarsRl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarsRl == null) {
        break missingId;
      }

      id = R.id.tvEnableMultiSelect;
      TextView tvEnableMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableMultiSelect == null) {
        break missingId;
      }

      id = R.id.tvMultiSelectDone;
      TextView tvMultiSelectDone = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiSelectDone == null) {
        break missingId;
      }

      // Example: if only tvTitle is absent, the seven earlier lookups succeed and id is left at
      // R.id.tvTitle. The break then skips the constructor, so the message names tvTitle's
      // resource entry.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWebViewDownloadTips;
      TextView tvWebViewDownloadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWebViewDownloadTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityBridgeWebviewDownloadBinding((RelativeLayout) rootView,
          btnWebViewDownloadStopAccessing, btnWebViewDownloadStopToAccess, ivClose, ivMoreRight,
          toolbarsRl, tvEnableMultiSelect, tvMultiSelectDone, tvTitle, tvWebViewDownloadTips);
    }
    // getResourceName turns the numeric id into a package:type/entry string, which is appended to
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

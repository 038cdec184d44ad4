/*
 * Binds the contacts-friend-list layout, rooted in a RelativeLayout, to typed final fields for six
 * child views, including a RecyclerView, a LoadingSpinnerView and a DtIconFontTextView. Inflating
 * goes through bind, which fetches each view by id in order and either returns a complete binding
 * or throws a NullPointerException naming the first id it could not find. Before doing its own
 * work, each of getRoot, inflate and bind lets the static $surgeonFlag hook return a result for
 * that method's key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.LoadingSpinnerView;

public final class FragmentContactsFriendListBinding implements ViewBinding {
  /**
   * Consulted at the top of every method; when the support check succeeds for the method's key,
   * the hook's dispatched value is returned and the method body is skipped.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final DtIconFontTextView iconBack;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadingSpinnerView loadingSpinner;

  @NonNull
  public final TextView tvErrorTitle;

  /**
   * Performs no lookups or checks; views passed here directly are not verified to belong to the
   * layout.
   */
  public FragmentContactsFriendListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyView, @NonNull DtIconFontTextView iconBack,
      @NonNull RelativeLayout layoutToolbar, @NonNull RecyclerView list,
      @NonNull LoadingSpinnerView loadingSpinner, @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.iconBack = iconBack;
    this.layoutToolbar = layoutToolbar;
    this.list = list;
    this.loadingSpinner = loadingSpinner;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The hook is read once so the check and the dispatch use one consistent value.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1385863217")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-1385863217", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentContactsFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1441356635")) {
      return (FragmentContactsFriendListBinding) surgeon.surgeon$dispatch("-1441356635", new Object[]{ inflater });
    }
    // Passes a null parent and no attaching, so the result is a detached root with no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1602385332")) {
      return (FragmentContactsFriendListBinding) surgeon.surgeon$dispatch("1602385332", new Object[]{ inflater, parent, Boolean.valueOf(attachToParent) });
    }
    // Attaching is never left to the inflater, so root stays the layout's top view for bind while
    // the parent, if any, only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_contacts_friend_list, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsFriendListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1541944059")) {
      return (FragmentContactsFriendListBinding) surgeon.surgeon$dispatch("1541944059", new Object[]{ rootView });
    }
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id is set before each search, so on a break it holds the first missing view; if list is
    // absent, emptyView, iconBack and layoutToolbar were found, id is R.id.list, and the last two
    // views are never searched.
    missingId: {
      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iconBack;
      // The looked-up view is returned as whatever type the call site declares, so a view of
      // another class under this id would throw ClassCastException here.
      DtIconFontTextView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      LoadingSpinnerView loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the cast requires the root itself to be a
      // RelativeLayout.
      return new FragmentContactsFriendListBinding((RelativeLayout) rootView, emptyView, iconBack,
          layoutToolbar, list, loadingSpinner, tvErrorTitle);
    }
    // Converts the stored id into its resource name for the message; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

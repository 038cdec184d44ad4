/*
 * Builds typed references to the layout_empty_view_in_share_search layout, whose LinearLayout root
 * holds one required TextView with id emptyView. inflate builds the view tree and passes its root
 * to bind. bind finds that TextView, reuses the root as layoutRoot, and throws an exception naming
 * the id if the TextView is absent. Each method first defers to the static $surgeonFlag hook when
 * the hook supports that method's key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class LayoutEmptyViewInShareSearchBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  /**
   * Same object as rootView, taken by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  public LayoutEmptyViewInShareSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyView, @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon $surgeon = $surgeonFlag;
    // When the hook supports this key, its dispatched result is cast to LinearLayout and returned
    // in place of rootView.
    if (InstrumentAPI.support($surgeon, "1923072987")) {
      return (LinearLayout)$surgeon.surgeon$dispatch("1923072987", new Object[]{ this });
    }
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewInShareSearchBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "20948165")) {
      return (LayoutEmptyViewInShareSearchBinding)$surgeon.surgeon$dispatch("20948165", new Object[]{ inflater });
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewInShareSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "831133482")) {
      return (LayoutEmptyViewInShareSearchBinding)$surgeon.surgeon$dispatch("831133482", new Object[]{ inflater, parent, attachToParent });
    }
    // The inflater builds layout params from parent without attaching. When attachToParent is
    // true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.layout_empty_view_in_share_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewInShareSearchBinding bind(@NonNull View rootView) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "1163062001")) {
      return (LayoutEmptyViewInShareSearchBinding)$surgeon.surgeon$dispatch("1163062001", new Object[]{ rootView });
    }
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // This is the only lookup. If it fails, id still holds R.id.emptyView and the exception
      // below names it.
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new LayoutEmptyViewInShareSearchBinding((LinearLayout) rootView, emptyView,
          layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

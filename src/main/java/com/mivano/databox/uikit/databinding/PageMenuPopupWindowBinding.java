/*
 * Wraps the page_menu_popup_window layout, a FrameLayout root holding one ListView, in a typed
 * binding. The inflate overloads inflate the layout and pass the root to bind, and bind fails if
 * the list is absent. Every method defers to the static surgeon hook when that hook claims the
 * method's key.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class PageMenuPopupWindowBinding implements ViewBinding {
  /**
   * Hook consulted first in each method. If InstrumentAPI.support accepts it for the method's key,
   * surgeon$dispatch receives the arguments and its cast result is returned.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ListView listview;

  public PageMenuPopupWindowBinding(@NonNull FrameLayout rootView, @NonNull ListView listview) {
    this.rootView = rootView;
    this.listview = listview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-245279714")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-245279714", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static PageMenuPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1298304151")) {
      return (PageMenuPopupWindowBinding) surgeon.surgeon$dispatch("1298304151",
          new Object[]{inflater});
    }
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMenuPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-32163872")) {
      return (PageMenuPopupWindowBinding) surgeon.surgeon$dispatch("-32163872",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false here so that the optional addView below does the attaching. That call
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_menu_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMenuPopupWindowBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-746888263")) {
      return (PageMenuPopupWindowBinding) surgeon.surgeon$dispatch("-746888263",
          new Object[]{rootView});
    }
    int id;
    // id is set before the lookup, so if the list view is missing, the break leaves id naming it
    // for the exception below.
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new PageMenuPopupWindowBinding((FrameLayout) rootView, listview);
    }
    // Reports the absent view by its resource name rather than its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

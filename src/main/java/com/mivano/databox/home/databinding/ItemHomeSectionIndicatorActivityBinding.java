/*
 * Binds a layout that must contain a BaseCircleIndicator with the id indicator. inflate adds the
 * layout's views directly into the given parent and then binds the parent itself, so the binding's
 * root is the caller's ViewGroup rather than a new view. bind fails fast with a
 * NullPointerException that names the resource when the indicator is absent. Each method first
 * checks InstrumentAPI.support for its own key and hands the call to $surgeonFlag.surgeon$dispatch
 * when that check is true.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;
import com.mivano.databox.uikit.widgets.circleindicator.BaseCircleIndicator;

public final class ItemHomeSectionIndicatorActivityBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final BaseCircleIndicator indicator;

  public ItemHomeSectionIndicatorActivityBinding(@NonNull View rootView,
      @NonNull BaseCircleIndicator indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-19270273")) {
      return (View) $surgeonFlag.surgeon$dispatch("-19270273", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionIndicatorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (InstrumentAPI.support($surgeonFlag, "-170694378")) {
      return (ItemHomeSectionIndicatorActivityBinding) $surgeonFlag.surgeon$dispatch("-170694378", new Object[]{inflater, parent});
    }
    // parent is required here because this two-argument inflate attaches into it and then uses it
    // as the binding root. Unlike the other layouts, there is no detached variant.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater.inflate attaches the new views to parent and returns
    // parent, so the result can be ignored.
    inflater.inflate(R.layout.item_home_section_indicator_activity, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHomeSectionIndicatorActivityBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-531593667")) {
      return (ItemHomeSectionIndicatorActivityBinding) $surgeonFlag.surgeon$dispatch("-531593667", new Object[]{rootView});
    }

    // A null result means the indicator id is not among rootView's descendants, for example when
    // bind is given the wrong view.
    BaseCircleIndicator indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
    if (indicator == null) {
        String missingId =
            rootView.getResources().getResourceName(R.id.indicator);
        // The message is the fixed prefix plus the full resource name returned by getResourceName,
        // in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemHomeSectionIndicatorActivityBinding((View) rootView, indicator);
  }
}

/*
 * Binds the item_tablayout_tab_text_view layout, whose root is itself the TextView, so there are
 * no children to look up. inflate creates the view unattached and attaches it only on request,
 * then calls bind. bind checks for null and uses the one view for both fields. Each method first
 * asks whether the $surgeonFlag hook handles its key, and returns the hook's result when it does.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class ItemTablayoutTabTextViewBinding implements ViewBinding {
  /**
   * Static hook checked by every method. When InstrumentAPI supports a key, the hook's dispatch
   * result replaces the normal path.
   */
  private static transient ISurgeon $surgeonFlag;

	@NonNull
  public final TextView rootView;

  /**
   * Same object as rootView, because the layout's root is the title view.
   */
  @NonNull
  public final TextView tabTitleTv;

  public ItemTablayoutTabTextViewBinding(@NonNull TextView rootView, @NonNull TextView tabTitleTv) {
    this.rootView = rootView;
    this.tabTitleTv = tabTitleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "2095408374")) {
      return (TextView) $surgeonFlag.surgeon$dispatch("2095408374", new Object[]{this});
    } else {
      return rootView;
    }
  }

  @NonNull
  public static ItemTablayoutTabTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "287602693")) {
      return (ItemTablayoutTabTextViewBinding) $surgeonFlag.surgeon$dispatch("287602693", new Object[]{inflater});
    } else {
      return inflate(inflater, null, false);
    }
  }

  @NonNull
  public static ItemTablayoutTabTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "-1322942994")) {
      return (ItemTablayoutTabTextViewBinding) $surgeonFlag.surgeon$dispatch("-1322942994", new Object[]{inflater, parent, attachToParent});
    } else {
      // With attachToRoot false, the parent only supplies layout params. A true attachToParent
      // requires a non-null parent, because addView is called on it.
      View root = inflater.inflate(R.layout.item_tablayout_tab_text_view, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public static ItemTablayoutTabTextViewBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "1252177013")) {
      return (ItemTablayoutTabTextViewBinding) $surgeonFlag.surgeon$dispatch("1252177013", new Object[]{rootView});
    } else {
      // This explicit null check stands in for the missing-ID path the other bindings use. A null
      // root fails here with the message "rootView".
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // The root is cast to TextView once for tabTitleTv and again for rootView, so a root of any
      // other type throws ClassCastException.
      TextView tabTitleTv = (TextView) rootView;
      return new ItemTablayoutTabTextViewBinding((TextView) rootView, tabTitleTv);
    }
  }
}

/*
 * Binds the fragment_reader_tts_tips layout, exposing its LinearLayout root plus a
 * CommonIndicator, a LinearLayout and three TextViews as final fields. inflate builds the view
 * tree and passes its root to bind, which resolves the five children in a fixed order and throws
 * NullPointerException naming the first missing ID. A static surgeon hook can replace any method's
 * body when InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.ebook.databinding;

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
import com.mivano.databox.ebook.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class FragmentReaderTtsTipsBinding implements ViewBinding {
  /**
   * Static hook shared by all instances and checked at the start of every method.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonIndicator indicator;

  @NonNull
  public final LinearLayout llNoMore;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvNoMoreHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references without checks; only bind ensures that every one was actually found.
   */
  public FragmentReaderTtsTipsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonIndicator indicator, @NonNull LinearLayout llNoMore,
      @NonNull TextView tvAction, @NonNull TextView tvNoMoreHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.llNoMore = llNoMore;
    this.tvAction = tvAction;
    this.tvNoMoreHint = tvNoMoreHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // A single read of the static field keeps the support check and the dispatch on the same hook.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1065794972")) {
      return (LinearLayout)surgeon.surgeon$dispatch("1065794972",new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentReaderTtsTipsBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-722784765")) {
      return (FragmentReaderTtsTipsBinding)surgeon.surgeon$dispatch("-722784765",new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderTtsTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1444065568")) {
      return (FragmentReaderTtsTipsBinding)surgeon.surgeon$dispatch("1444065568",new Object[]{inflater,parent,attachToParent});
    }
    // attachToRoot is false, so the inflater returns the layout root that bind needs; attachment
    // happens below, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reader_tts_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderTtsTipsBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1985394119")) {
      return (FragmentReaderTtsTipsBinding)surgeon.surgeon$dispatch("-1985394119",new Object[]{rootView});
    }
    // Declared outside the labeled block so that, after a break, it names the lookup that failed.
    int id;
    missingId: {
      // Lookups stop at the first absent view. For example, if tvAction is missing, id stays
      // R.id.tvAction and the tvNoMoreHint and tv_title lookups never run.
      id = R.id.indicator;
      CommonIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The IDs here mix camelCase and snake_case names; each must match the layout's ID exactly,
      // or the lookup returns null and bind throws.
      id = R.id.llNoMore;
      LinearLayout llNoMore = ViewBindings.findChildViewById(rootView, id);
      if (llNoMore == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvNoMoreHint;
      TextView tvNoMoreHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMoreHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all five lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FragmentReaderTtsTipsBinding((LinearLayout) rootView, indicator, llNoMore,
          tvAction, tvNoMoreHint, tvTitle);
    }
    // The resource name of the failed ID goes into the exception message, so the error names the
    // view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

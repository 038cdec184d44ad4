/*
 * Gives typed access to a layout with a LinearLayout root holding an AppBarLayout, a
 * SwipeRefreshLayout, a RecyclerView and a header TextView. inflate builds the tree from
 * R.layout.fragment_lucky_bottle_record_list, optionally attaches it to a parent, and passes the
 * root to bind. bind looks up the four children in turn and either builds the binding or throws a
 * NullPointerException for the first missing ID. Each public method starts by asking
 * InstrumentAPI.support whether $surgeonFlag handles its key. When the answer is true, the method
 * returns the cast result of surgeon$dispatch and skips its body.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentLuckyBottleRecordListBinding implements ViewBinding {
  /**
   * Static and checked at the top of every method, so one value affects all instances.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.doc_app_bar_layout; the field name is that ID converted to camel case.
   */
  @NonNull
  public final AppBarLayout docAppBarLayout;

  /**
   * A child found by lookup, not the root; the root here is the LinearLayout.
   */
  @NonNull
  public final SwipeRefreshLayout docPullLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHeadInfo;

  public FragmentLuckyBottleRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout docAppBarLayout, @NonNull SwipeRefreshLayout docPullLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvHeadInfo) {
    this.rootView = rootView;
    this.docAppBarLayout = docAppBarLayout;
    this.docPullLayout = docPullLayout;
    this.recyclerView = recyclerView;
    this.tvHeadInfo = tvHeadInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "1842492498")) {
			return (LinearLayout) ($surgeonFlag.surgeon$dispatch("1842492498", new Object[]{this})) ;
		}

    return rootView;
  }

  @NonNull
  public static FragmentLuckyBottleRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "803410775")) {
			return (FragmentLuckyBottleRecordListBinding) ($surgeonFlag.surgeon$dispatch("803410775", new Object[]{inflater})) ;
		}

    // The single-argument form inflates without a parent, giving a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLuckyBottleRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "-1573767072")) {
			return (FragmentLuckyBottleRecordListBinding) ($surgeonFlag.surgeon$dispatch("-1573767072", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)})) ;
		}

    // With attach set to false, inflate returns the layout's own root rather than parent, which is
    // the view bind expects. The parent is still used for layout params. Attaching happens below,
    // so attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_lucky_bottle_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLuckyBottleRecordListBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "1857789625")) {
			return (FragmentLuckyBottleRecordListBinding) ($surgeonFlag.surgeon$dispatch("1857789625", new Object[]{rootView})) ;
		}

    int id;
    // id is reassigned before each search. On break it holds the missing view's ID; if
    // doc_pull_layout is absent, for example, the AppBarLayout check has passed and the message
    // names doc_pull_layout.
    missingId: {
      id = R.id.doc_app_bar_layout;
      AppBarLayout docAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (docAppBarLayout == null) {
        break missingId;
      }

      id = R.id.doc_pull_layout;
      SwipeRefreshLayout docPullLayout = ViewBindings.findChildViewById(rootView, id);
      if (docPullLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvHeadInfo;
      TextView tvHeadInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new FragmentLuckyBottleRecordListBinding((LinearLayout) rootView, docAppBarLayout,
          docPullLayout, recyclerView, tvHeadInfo);
    }
    // getResourceName turns the int ID into its full package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a layout whose LinearLayout root contains an AppBarLayout, a
 * SwipeRefreshLayout, a RecyclerView and a header TextView. inflate creates the view tree from
 * R.layout.fragment_privacy_share_manage, attaches it to a parent if asked, and passes the root to
 * bind. bind resolves each required child in order and returns the binding, or throws a
 * NullPointerException naming the first absent ID. Each public method first calls
 * InstrumentAPI.support with $surgeonFlag and its own key. If that returns true, the method
 * returns the cast result of surgeon$dispatch instead of running its body.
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

public final class FragmentPrivacyShareManageBinding implements ViewBinding {
  /**
   * Shared static value that every method checks before its normal path.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout docAppBarLayout;

  /**
   * Looked up as a child under R.id.doc_pull_layout; it is a separate view from the LinearLayout
   * root.
   */
  @NonNull
  public final SwipeRefreshLayout docPullLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHeadInfo;

  public FragmentPrivacyShareManageBinding(@NonNull LinearLayout rootView,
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
    if (InstrumentAPI.support($surgeonFlag, "-2112292919")) {
			return (LinearLayout) ($surgeonFlag.surgeon$dispatch("-2112292919", new Object[]{this})) ;
		}

    return rootView;
  }

  @NonNull
  public static FragmentPrivacyShareManageBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "978970501")) {
			return (FragmentPrivacyShareManageBinding) ($surgeonFlag.surgeon$dispatch("978970501", new Object[]{inflater})) ;
		}

    // Inflates with a null parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyShareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "-2033575666")) {
			return (FragmentPrivacyShareManageBinding) ($surgeonFlag.surgeon$dispatch("-2033575666", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)})) ;
		}

    // attach is false, so inflate returns the layout root itself for bind, while parent still
    // supplies layout params. The manual addView then attaches it, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_privacy_share_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyShareManageBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "1859682325")) {
			return (FragmentPrivacyShareManageBinding) ($surgeonFlag.surgeon$dispatch("1859682325", new Object[]{rootView})) ;
		}

    int id;
    // Because id is set before each lookup, a break leaves it holding the view that was not found.
    // Only the first missing view in this order is reported.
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentPrivacyShareManageBinding((LinearLayout) rootView, docAppBarLayout,
          docPullLayout, recyclerView, tvHeadInfo);
    }
    // The exception message ends with the ID's full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the outer final result layout: a LinearLayout root with a TabLayout and a ViewPager2 under
 * the outer_ ids. inflate creates the view tree and passes its root to bind. bind resolves the tab
 * layout and then the pager, and builds the binding from the root and both children; a missing
 * child ends the process with a NullPointerException. Before doing their own work, getRoot, the
 * inflate overloads and bind each test the static hook with their own key and return its dispatch
 * result when it is supported.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSearchOuterFinalResultBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout outerTabLayout;

  @NonNull
  public final ViewPager2 outerViewPager;

  public FragmentSearchOuterFinalResultBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout outerTabLayout, @NonNull ViewPager2 outerViewPager) {
    this.rootView = rootView;
    this.outerTabLayout = outerTabLayout;
    this.outerViewPager = outerViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-1651238338")) {
      return (android.widget.LinearLayout) $surgeonFlag.surgeon$dispatch("-1651238338", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentSearchOuterFinalResultBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "2126695333")) {
      return (com.mivano.databox.searchpages.databinding.FragmentSearchOuterFinalResultBinding) $surgeonFlag.surgeon$dispatch("2126695333", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchOuterFinalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The three arguments go to the hook in declaration order, with attachToParent boxed into the
    // Object array.
    if (InstrumentAPI.support($surgeonFlag, "419575268")) {
      return (com.mivano.databox.searchpages.databinding.FragmentSearchOuterFinalResultBinding) $surgeonFlag.surgeon$dispatch("419575268", new Object[]{inflater, parent, attachToParent});
    }
    View root = inflater.inflate(R.layout.fragment_search_outer_final_result, parent, false);
    // Done only after inflation, and only with a non-null parent; with attachToParent false, the
    // caller is left to add getRoot itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchOuterFinalResultBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-1805455829")) {
      return (com.mivano.databox.searchpages.databinding.FragmentSearchOuterFinalResultBinding) $surgeonFlag.surgeon$dispatch("-1805455829", new Object[]{rootView});
    }
    int id;
    // The labeled block replaces nested ifs. Each failed lookup breaks to the shared error path
    // below, while success returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.outer_tabLayout;
      TabLayout outerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (outerTabLayout == null) {
        break missingId;
      }

      id = R.id.outer_viewPager;
      ViewPager2 outerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (outerViewPager == null) {
        break missingId;
      }

      return new FragmentSearchOuterFinalResultBinding((LinearLayout) rootView, outerTabLayout,
          outerViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

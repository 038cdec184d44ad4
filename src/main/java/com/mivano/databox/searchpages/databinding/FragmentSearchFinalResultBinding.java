/*
 * Binds the search final result layout, whose LinearLayout root holds a TabLayout and a
 * ViewPager2, into one object with typed fields. The one-argument inflate delegates to the
 * three-argument form with no parent; that form inflates the layout and hands the root to bind.
 * bind finds both children by id, checking the tab layout first, and throws a NullPointerException
 * naming the first one that is missing. getRoot, inflate and bind each first give the
 * InstrumentAPI hook a chance to supply the result.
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

public final class FragmentSearchFinalResultBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentSearchFinalResultBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // When the hook accepts this key, surgeon$dispatch receives this instance packed in an Object
    // array, and its return value is cast to LinearLayout.
    if (InstrumentAPI.support($surgeonFlag, "-1049323893")) {
      return (android.widget.LinearLayout) $surgeonFlag.surgeon$dispatch("-1049323893", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentSearchFinalResultBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "1175668453")) {
      return (com.mivano.databox.searchpages.databinding.FragmentSearchFinalResultBinding) $surgeonFlag.surgeon$dispatch("1175668453", new Object[]{inflater});
    }
    // A null parent with false means the returned root is detached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFinalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "-1957753728")) {
      return (com.mivano.databox.searchpages.databinding.FragmentSearchFinalResultBinding) $surgeonFlag.surgeon$dispatch("-1957753728", new Object[]{inflater, parent, attachToParent});
    }
    View root = inflater.inflate(R.layout.fragment_search_final_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFinalResultBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "187905433")) {
      return (com.mivano.databox.searchpages.databinding.FragmentSearchFinalResultBinding) $surgeonFlag.surgeon$dispatch("187905433", new Object[]{rootView});
    }
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException, after both children were already found.
      return new FragmentSearchFinalResultBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the PDF overview layout, whose root is itself a RecyclerView, so the rootView and
 * recyclerView fields refer to the same object. The inflate overloads inflate the layout detached,
 * add it to the parent when asked and pass it to bind, which casts the view rather than searching
 * for children. Each public method first checks $surgeonFlag through InstrumentAPI.support and
 * returns the surgeon$dispatch result instead when that check accepts its key.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;

public final class FragmentPdfOverviewBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both arguments receive the same view when built by bind.
   */
  public FragmentPdfOverviewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1977293815")) {
      return (RecyclerView) surgeon.surgeon$dispatch("-1977293815", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentPdfOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1775431415")) {
      return (FragmentPdfOverviewBinding) surgeon.surgeon$dispatch("-1775431415",
          new Object[]{inflater});
    }
    // Inflates with no parent and no attaching, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-745255616")) {
      return (FragmentPdfOverviewBinding) surgeon.surgeon$dispatch("-745255616",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflated without attaching so the RecyclerView itself, not the parent, reaches bind; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_pdf_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfOverviewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1915533735")) {
      return (FragmentPdfOverviewBinding) surgeon.surgeon$dispatch("-1915533735",
          new Object[]{rootView});
    }
    // The explicit check names the parameter in the exception; no child lookup follows, because
    // the root is the only view bound.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RecyclerView throws ClassCastException here, and the same
    // reference is then stored as both fields.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentPdfOverviewBinding((RecyclerView) rootView, recyclerView);
  }
}

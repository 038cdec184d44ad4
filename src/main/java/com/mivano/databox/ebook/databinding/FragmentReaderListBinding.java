/*
 * Binds the reader list layout, whose root is an EpoxyRecyclerView, so rootView and recyclerView
 * both end up pointing at that single view. Callers either use an inflate overload, which inflates
 * detached, attaches by hand when asked and then calls bind, or call bind directly on an existing
 * view. Each public method can be taken over by surgeon$dispatch on $surgeonFlag when
 * InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;

public final class FragmentReaderListBinding implements ViewBinding {
  /**
   * Static hook read at the start of getRoot, both inflate overloads and bind.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final EpoxyRecyclerView rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * Receives the same view twice when called from bind.
   */
  public FragmentReaderListBinding(@NonNull EpoxyRecyclerView rootView,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public EpoxyRecyclerView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1558637955")) {
      return (EpoxyRecyclerView) surgeon.surgeon$dispatch("1558637955", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentReaderListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "440222149")) {
      return (FragmentReaderListBinding) surgeon.surgeon$dispatch("440222149",
          new Object[]{inflater});
    }
    // Inflates with no parent and no attaching, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-221130046")) {
      return (FragmentReaderListBinding) surgeon.surgeon$dispatch("-221130046",
          new Object[]{inflater, parent, attachToParent});
    }
    // False keeps inflate returning the EpoxyRecyclerView rather than the parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_reader_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "944411145")) {
      return (FragmentReaderListBinding) surgeon.surgeon$dispatch("944411145",
          new Object[]{rootView});
    }
    // Fails early with the parameter's name in the message, since no child search takes place that
    // could report a missing ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be an EpoxyRecyclerView or this cast throws ClassCastException; no
    // lookup by ID happens.
    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) rootView;

    return new FragmentReaderListBinding((EpoxyRecyclerView) rootView, recyclerView);
  }
}

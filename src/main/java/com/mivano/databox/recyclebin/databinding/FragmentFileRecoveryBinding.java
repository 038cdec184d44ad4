/*
 * Binds the fragment_file_recovery layout, whose root is a RelativeLayout, to typed fields for its
 * empty view, list and swipe-to-refresh container. Both inflate overloads end in bind, which looks
 * up the three children and fails on the first missing one. getRoot, inflate and bind first defer
 * to the static ISurgeon hook when InstrumentAPI.support accepts their key.
 */
package com.mivano.databox.recyclebin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.recyclebin.R;

public final class FragmentFileRecoveryBinding implements ViewBinding {
  /**
   * Static hook checked at the entry of getRoot, inflate and bind; a supported key replaces that
   * method's body with the dispatch result.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * bind fills this by casting the passed view, so the layout root must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Assigns without validation; bind reaches this only after all three lookups return non-null.
   */
  public FragmentFileRecoveryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEmptyView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.llEmptyView = llEmptyView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-865877972")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-865877972", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentFileRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-328451495")) {
      return (FragmentFileRecoveryBinding) surgeon.surgeon$dispatch("-328451495",
              new Object[]{inflater});
    }
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-176719100")) {
      return (FragmentFileRecoveryBinding) surgeon.surgeon$dispatch("-176719100",
              new Object[]{inflater, parent, attachToParent});
    }
    // Inflates detached and attaches afterwards, so bind always gets the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_file_recovery, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileRecoveryBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1303943389")) {
      return (FragmentFileRecoveryBinding) surgeon.surgeon$dispatch("1303943389",
              new Object[]{rootView});
    }
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks out with id still set to the ID being searched; if recyclerView is
    // absent, llEmptyView is found first and the error names R.id.recyclerView.
    missingId: {
      id = R.id.llEmptyView;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentFileRecoveryBinding((RelativeLayout) rootView, llEmptyView, recyclerView,
          swipeRefreshLayout);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_base_file_common_list layout in typed fields: a SwipeRefreshLayout root with
 * a RecyclerView inside it. inflate builds the view tree and passes it to bind, which looks up the
 * required child and throws if it is absent; getRoot then returns the top view. Each public method
 * first passes the static $surgeonFlag and a key to InstrumentAPI.support, and when that accepts,
 * it forwards the call to surgeon$dispatch instead of running its own body.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class FragmentBaseFileCommonListBinding implements ViewBinding {
  /**
   * One static value is shared by every instance and method; each method pairs it with its own
   * key, so forwarding is decided per method.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * This is the same object as rootView, because bind fills it by casting the root itself rather
   * than by a lookup.
   */
  @NonNull
  public final SwipeRefreshLayout pullLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentBaseFileCommonListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout pullLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.pullLayout = pullLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1781518934")) {
      // The argument array holds the receiver, and whatever dispatch returns is cast to the root
      // type.
      return (SwipeRefreshLayout) surgeon.surgeon$dispatch("1781518934", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBaseFileCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-159724635")) {
      return (FragmentBaseFileCommonListBinding) surgeon.surgeon$dispatch("-159724635",
          new Object[]{inflater});
    }
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseFileCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "128413560")) {
      return (FragmentBaseFileCommonListBinding) surgeon.surgeon$dispatch("128413560",
          new Object[]{inflater, parent, attachToParent});
    }
    // The inflater is given the parent but attachToRoot false, so the inflated root, not the
    // parent, is returned and passed to bind. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_base_file_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseFileCommonListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1380958081")) {
      return (FragmentBaseFileCommonListBinding) surgeon.surgeon$dispatch("-1380958081",
          new Object[]{rootView});
    }
    // The root doubles as pullLayout, and this cast throws ClassCastException if the root is not a
    // SwipeRefreshLayout.
    SwipeRefreshLayout pullLayout = (SwipeRefreshLayout) rootView;

    int id;
    // id is set before each lookup, so a break leaves it holding the id of the view that was not
    // found.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentBaseFileCommonListBinding((SwipeRefreshLayout) rootView, pullLayout,
          recyclerView);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

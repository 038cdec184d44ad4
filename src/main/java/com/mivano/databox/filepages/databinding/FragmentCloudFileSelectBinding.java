/*
 * Binds the fragment_cloud_file_select layout, a RelativeLayout root with a send TextView, a
 * SwipeRefreshLayout and a RecyclerView, to typed fields. inflate creates the tree and hands it to
 * bind, which finds the three children in order and throws for the first one it cannot find; the
 * constructor only stores the found views. Each public method first checks InstrumentAPI.support
 * with the static $surgeonFlag and its own key, and when that accepts, it returns what
 * surgeon$dispatch produces.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class FragmentCloudFileSelectBinding implements ViewBinding {
  /**
   * Shared by all instances; each method checks it with a different key.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final SwipeRefreshLayout pullLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentCloudFileSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnSend, @NonNull SwipeRefreshLayout pullLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.pullLayout = pullLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "685512150")) {
      // A forwarded call carries the receiver in the array and casts the result to RelativeLayout.
      return (RelativeLayout) surgeon.surgeon$dispatch("685512150", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentCloudFileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1413559873")) {
      return (FragmentCloudFileSelectBinding) surgeon.surgeon$dispatch("1413559873",
          new Object[]{inflater});
    }
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudFileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "98458048")) {
      return (FragmentCloudFileSelectBinding) surgeon.surgeon$dispatch("98458048",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false, so the inflated root is what bind receives; the addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cloud_file_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudFileSelectBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "277525721")) {
      return (FragmentCloudFileSelectBinding) surgeon.surgeon$dispatch("277525721",
          new Object[]{rootView});
    }
    // Each lookup writes id first. For example, if btnSend and pullLayout exist but recyclerView
    // does not, id holds R.id.recyclerView at the throw.
    int id;
    missingId: {
      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.pullLayout;
      SwipeRefreshLayout pullLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast here only, and the cast throws ClassCastException if it is not a
      // RelativeLayout.
      return new FragmentCloudFileSelectBinding((RelativeLayout) rootView, btnSend, pullLayout,
          recyclerView);
    }
    // getResourceName maps the failed id to its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

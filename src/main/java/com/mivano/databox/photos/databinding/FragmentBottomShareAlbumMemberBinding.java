/*
 * Gives typed access to the three child views of the shared album member layout, whose root is a
 * LinearLayout. The inflate methods produce the root and pass it to bind, which finds the children
 * by ID in a fixed order and either builds the instance or throws an exception naming the first
 * missing ID. getRoot and each static method can be taken over by the static surgeon hook before
 * any of that runs.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.databox.photos.R;

public final class FragmentBottomShareAlbumMemberBinding implements ViewBinding {
  /**
   * Read once into a local on each call; when InstrumentAPI.support approves a method's string
   * key, surgeon$dispatch handles the call with its arguments packed into an Object array.
   */
  private static transient com.alibaba.surgeon.bridge.ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutAction;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAction;

  public FragmentBottomShareAlbumMemberBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutAction, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.layoutAction = layoutAction;
    this.recyclerView = recyclerView;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    com.alibaba.surgeon.bridge.ISurgeon surgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon, "1234865916")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1234865916", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomShareAlbumMemberBinding inflate(@NonNull LayoutInflater inflater) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon, "888060487")) {
      return (com.mivano.databox.photos.databinding.FragmentBottomShareAlbumMemberBinding) surgeon.surgeon$dispatch("888060487", new Object[]{inflater});
    }
    // Same as the three-argument form with parent null and attachToParent false, so the caller
    // attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomShareAlbumMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon, "-1849922588")) {
      return (com.mivano.databox.photos.databinding.FragmentBottomShareAlbumMemberBinding) surgeon.surgeon$dispatch("-1849922588", new Object[]{inflater, parent, attachToParent});
    }
    View root = inflater.inflate(R.layout.fragment_bottom_share_album_member, parent, false);
    // If attachToParent is true and parent is null, addView fails, so a parent is required
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomShareAlbumMemberBinding bind(@NonNull View rootView) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon, "-521977411")) {
      return (com.mivano.databox.photos.databinding.FragmentBottomShareAlbumMemberBinding) surgeon.surgeon$dispatch("-521977411", new Object[]{rootView});
    }
    int id;
    // The order layoutAction, recyclerView, tvAction decides which ID the error names: if
    // recyclerView and tvAction are both absent, only recyclerView is reported.
    missingId: {
      id = R.id.layoutAction;
      FrameLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout, even after all
      // three children were found.
      return new FragmentBottomShareAlbumMemberBinding((LinearLayout) rootView, layoutAction,
          recyclerView, tvAction);
    }
    // id still holds the value set just before the failing break, and getResourceName turns it
    // into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

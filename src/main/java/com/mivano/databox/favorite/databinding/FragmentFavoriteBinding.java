/*
 * Binds the fragment_favorite layout: a RelativeLayout root holding a SwipeRefreshLayout and a
 * RecyclerView. inflate creates the tree and passes it to bind, which looks up both children by id
 * and throws, naming the first one that is absent. Every method can be taken over by the static
 * $surgeonFlag dispatch when InstrumentAPI supports its key.
 */
package com.mivano.databox.favorite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.favorite.R;

public final class FragmentFavoriteBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout favoritePullLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the references without checking them; bind does the checking.
   */
  public FragmentFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout favoritePullLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.favoritePullLayout = favoritePullLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-736256023")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-736256023", new Object[]{ this });
    }
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "186168927")) {
      return (FragmentFavoriteBinding) surgeon.surgeon$dispatch("186168927", new Object[]{ inflater });
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2081368292")) {
      return (FragmentFavoriteBinding) surgeon.surgeon$dispatch("2081368292", new Object[]{ inflater, parent, attachToParent });
    }
    // The layout is inflated without attaching; a given parent only supplies layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    // A true attachToParent needs a non-null parent, or addView cannot be called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "683356989")) {
      return (FragmentFavoriteBinding) surgeon.surgeon$dispatch("683356989", new Object[]{ rootView });
    }
    // Set before each lookup, so once the block is left early, id names the missing view.
    int id;
    missingId: {
      id = R.id.favoritePullLayout;
      SwipeRefreshLayout favoritePullLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoritePullLayout == null) {
        // If the pull layout is missing, the RecyclerView is never looked up, and the error names
        // favoritePullLayout.
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentFavoriteBinding((RelativeLayout) rootView, favoritePullLayout,
          recyclerView);
    }
    // getResourceName turns the int id into its readable name, such as package:id/recyclerView, so
    // the message can identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

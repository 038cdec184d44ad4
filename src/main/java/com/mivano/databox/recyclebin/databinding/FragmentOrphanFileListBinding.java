/*
 * Binds the fragment_orphan_file_list layout to typed fields for two buttons, an empty view and a
 * list under a RelativeLayout root. inflate(LayoutInflater) passes a null parent to the
 * three-argument overload, which inflates detached, attaches on request and calls bind. bind looks
 * up four children in order and throws NullPointerException naming the first one it does not find.
 * getRoot, inflate and bind each defer first to the static ISurgeon hook when
 * InstrumentAPI.support accepts their key.
 */
package com.mivano.databox.recyclebin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.recyclebin.R;

public final class FragmentOrphanFileListBinding implements ViewBinding {
  /**
   * Static hook read at the start of getRoot, inflate and bind; when supported it supplies the
   * method's result and the normal body never runs.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Holds the view passed to bind, cast to RelativeLayout, so a root of another type fails in
   * bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnClean;

  @NonNull
  public final TextView btnClearAll;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Trusts its arguments; bind passes only views whose lookups returned non-null.
   */
  public FragmentOrphanFileListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnClean, @NonNull TextView btnClearAll, @NonNull LinearLayout llEmptyView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnClean = btnClean;
    this.btnClearAll = btnClearAll;
    this.llEmptyView = llEmptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-196277733")) {
      // When supported, the dispatch result is cast to RelativeLayout and returned in place of the
      // stored root.
      return (RelativeLayout) surgeon.surgeon$dispatch("-196277733", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentOrphanFileListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-706094213")) {
      return (FragmentOrphanFileListBinding) surgeon.surgeon$dispatch("-706094213",
              new Object[]{inflater});
    }
    // With a null parent and no attaching, the returned root is detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrphanFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1540835492")) {
      return (FragmentOrphanFileListBinding) surgeon.surgeon$dispatch("1540835492",
              new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attachToRoot false so that the View handed to bind is the layout root even
    // when the caller asked to attach.
    View root = inflater.inflate(R.layout.fragment_orphan_file_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrphanFileListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "333307773")) {
      return (FragmentOrphanFileListBinding) surgeon.surgeon$dispatch("333307773",
              new Object[]{rootView});
    }
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups run in a fixed order and each miss breaks out with id holding the ID just searched;
    // if btnClearAll is absent, btnClean succeeds and the exception names R.id.btnClearAll.
    missingId: {
      id = R.id.btnClean;
      TextView btnClean = ViewBindings.findChildViewById(rootView, id);
      if (btnClean == null) {
        break missingId;
      }

      id = R.id.btnClearAll;
      TextView btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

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

      // Runs only when all four views were found; the root cast requires a RelativeLayout.
      return new FragmentOrphanFileListBinding((RelativeLayout) rootView, btnClean, btnClearAll,
          llEmptyView, recyclerView);
    }
    // getResourceName turns the numeric ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

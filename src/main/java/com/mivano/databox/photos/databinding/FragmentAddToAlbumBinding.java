/*
 * Binds the fragment_add_to_album layout, a LinearLayout holding one RecyclerView, to an object
 * that exposes both views. inflate creates the tree and passes its root to bind. bind requires the
 * recycler_view child and, when it is absent, throws a NullPointerException naming it. Every
 * method first checks the static $surgeonFlag hook and, when InstrumentAPI.support accepts its
 * key, returns what surgeon$dispatch produces instead.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class FragmentAddToAlbumBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Trusts its arguments; use bind or inflate to get a RecyclerView that is guaranteed to be
   * present.
   */
  public FragmentAddToAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "690894270")) {
      return (LinearLayout) surgeon.surgeon$dispatch("690894270", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentAddToAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1023617091")) {
      return (FragmentAddToAlbumBinding) surgeon.surgeon$dispatch("1023617091",
          new Object[]{inflater});
    }
    // A null parent and no attach mean the root is returned without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddToAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "618627876")) {
      return (FragmentAddToAlbumBinding) surgeon.surgeon$dispatch("618627876",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent only supplies layout params; attachment happens through addView so that bind
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_add_to_album, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddToAlbumBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2039912445")) {
      return (FragmentAddToAlbumBinding) surgeon.surgeon$dispatch("2039912445",
          new Object[]{rootView});
    }
    int id;
    // With one lookup the labeled block has a single break, but id is still recorded first so the
    // failure path can name it.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after recycler_view is found; another
      // root type throws ClassCastException.
      return new FragmentAddToAlbumBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of backup_album_fragment: a FrameLayout root with a loading card, a placeholder
 * view and a RecyclerView. inflate builds the layout and hands its root to bind. bind finds the
 * three children in order and either builds the binding or throws a NullPointerException naming
 * the first missing id. getRoot returns the root. Each public method checks the shared
 * $surgeonFlag hook first and returns the hook's result if it accepts that method's key.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;
import com.mivano.databox.uikit.widgets.PlaceholderContentView;

public final class BackupAlbumFragmentBinding implements ViewBinding {
  /**
   * Static and shared; each method reads it once into a local.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView loadingView;

  @NonNull
  public final PlaceholderContentView placeholder;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores references only. The three views are expected to be children of rootView, which bind
   * ensures.
   */
  public BackupAlbumFragmentBinding(@NonNull FrameLayout rootView, @NonNull CardView loadingView,
      @NonNull PlaceholderContentView placeholder, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.placeholder = placeholder;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1192501584")) {
        // A hook accepting this key replaces the return value; that value must be a FrameLayout,
        // or the cast fails.
        return (FrameLayout) surgeon.surgeon$dispatch("1192501584", new Object[]{this});
    }
    
    return rootView;
  }

  @NonNull
  public static BackupAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-135694725")) {
        return (BackupAlbumFragmentBinding) surgeon.surgeon$dispatch("-135694725", new Object[]{inflater});
    }
    
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackupAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1295335584")) {
        return (BackupAlbumFragmentBinding) surgeon.surgeon$dispatch("1295335584", new Object[]{inflater, parent, attachToParent});
    }
    
    // If a parent is given, it supplies LayoutParams to the root. Attaching is done by addView, so
    // the method still returns a binding for the root. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.backup_album_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackupAlbumFragmentBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-585605639")) {
        return (BackupAlbumFragmentBinding) surgeon.surgeon$dispatch("-585605639", new Object[]{rootView});
    }
    
    int id;
    // Example: a layout with loadingView and placeholder but no recyclerView passes two checks,
    // then breaks with id set to R.id.recyclerView, and the message names that id.
    missingId: {
      id = R.id.loadingView;
      CardView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderContentView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a different root class throws a ClassCastException.
      return new BackupAlbumFragmentBinding((FrameLayout) rootView, loadingView, placeholder,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

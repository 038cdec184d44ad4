/*
 * Binds the backup_file_list_fragment layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds the loading card, the placeholder and the recycler view
 * below that root and stores them with the root in a new instance. Each public method first reads
 * $surgeonFlag; when InstrumentAPI.support accepts that method's key for it, the method returns
 * what surgeon$dispatch yields for the call's arguments instead of running its own body.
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

public final class BackupFileListFragmentBinding implements ViewBinding {
  /**
   * Read once into a local at the start of each method, so a single call checks and dispatches
   * through the same handler value.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView loadingView;

  @NonNull
  public final PlaceholderContentView placeholder;

  @NonNull
  public final RecyclerView recycleView;

  public BackupFileListFragmentBinding(@NonNull FrameLayout rootView, @NonNull CardView loadingView,
      @NonNull PlaceholderContentView placeholder, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.placeholder = placeholder;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "-692128091")) {
      return (FrameLayout) $surgeon.surgeon$dispatch("-692128091", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static BackupFileListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "-140816315")) {
      return (BackupFileListFragmentBinding) $surgeon.surgeon$dispatch("-140816315", new Object[]{inflater});
    } else {
      // Same as the three-argument form with a null parent and no attaching, so the returned root
      // has no parent view.
      return inflate(inflater, null, false);
    }
  }

  @NonNull
  public static BackupFileListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "1576906314")) {
      return (BackupFileListFragmentBinding) $surgeon.surgeon$dispatch("1576906314", new Object[]{inflater, parent, attachToParent});
    } else {
      // Inflating with attach false returns the layout's own root rather than the parent, and bind
      // needs that root. Attaching is done by hand below, so attachToParent may only be true when
      // parent is non-null.
      View root = inflater.inflate(R.layout.backup_file_list_fragment, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public static BackupFileListFragmentBinding bind(@NonNull View rootView) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "-929128943")) {
      return (BackupFileListFragmentBinding) $surgeon.surgeon$dispatch("-929128943", new Object[]{rootView});
    } else {
      // Looks up each required child; id keeps the last one tried for the error message.
      int id;
      missingId: {
        id = R.id.loadingView;
        CardView loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
          break missingId;
        }

        id = R.id.placeholder;
        PlaceholderContentView placeholder = ViewBindings.findChildViewById(rootView, id);
        // Leaving the labelled block skips the constructor and reaches the throw. For example,
        // with the loading card present but no placeholder, id holds R.id.placeholder when the
        // break runs, so that resource is the one reported.
        if (placeholder == null) {
          break missingId;
        }

        id = R.id.recycle_view;
        RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
        if (recycleView == null) {
          break missingId;
        }

        // The cast requires the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException here.
        return new BackupFileListFragmentBinding((FrameLayout) rootView, loadingView, placeholder,
            recycleView);
      }
      // getResourceName turns the numeric id left by the failed lookup into its full resource name
      // for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}

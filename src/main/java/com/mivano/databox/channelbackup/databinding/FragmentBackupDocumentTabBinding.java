/*
 * Binds the fragment_backup_document_tab layout, whose FrameLayout root has three FrameLayout
 * views below it: the home action bar container, the main container and a status bar placeholder.
 * inflate creates the tree and hands its root to bind, which finds the three views and builds the
 * instance. If any of them is absent, bind throws a NullPointerException naming it. Each public
 * method first lets the $surgeonFlag handler answer through surgeon$dispatch when
 * InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;

public final class FragmentBackupDocumentTabBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeActionBarContainer;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout statusBarPlaceholder;

  public FragmentBackupDocumentTabBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homeActionBarContainer, @NonNull FrameLayout mainContainer,
      @NonNull FrameLayout statusBarPlaceholder) {
    this.rootView = rootView;
    this.homeActionBarContainer = homeActionBarContainer;
    this.mainContainer = mainContainer;
    this.statusBarPlaceholder = statusBarPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "1168145915")) {
      return (FrameLayout) $surgeon.surgeon$dispatch("1168145915", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBackupDocumentTabBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "431764241")) {
      return (FragmentBackupDocumentTabBinding) $surgeon.surgeon$dispatch("431764241", new Object[]{inflater});
    } else {
      // No parent and no attaching; the caller adds the returned root where it is needed.
      return inflate(inflater, null, false);
    }
  }

  @NonNull
  public static FragmentBackupDocumentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "1381342208")) {
      return (FragmentBackupDocumentTabBinding) $surgeon.surgeon$dispatch("1381342208", new Object[]{inflater, parent, attachToParent});
    } else {
      // Attach is false so inflate returns the layout root itself; when attachToParent is true,
      // the root is added by hand, which requires parent to be non-null.
      View root = inflater.inflate(R.layout.fragment_backup_document_tab, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public static FragmentBackupDocumentTabBinding bind(@NonNull View rootView) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "-247930279")) {
      return (FragmentBackupDocumentTabBinding) $surgeon.surgeon$dispatch("-247930279", new Object[]{rootView});
    } else {
      // Looks up each required child; id keeps the last one tried for the error message.
      int id;
      missingId: {
        id = R.id.home_action_bar_container;
        FrameLayout homeActionBarContainer = ViewBindings.findChildViewById(rootView, id);
        if (homeActionBarContainer == null) {
          break missingId;
        }

        id = R.id.main_container;
        FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
        // Lookups stop at the first null. With home_action_bar_container present but
        // main_container missing, id is R.id.main_container at the break, and that name is
        // reported.
        if (mainContainer == null) {
          break missingId;
        }

        id = R.id.status_bar_placeholder;
        FrameLayout statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
        if (statusBarPlaceholder == null) {
          break missingId;
        }

        // Requires a FrameLayout root; another root type throws ClassCastException here.
        return new FragmentBackupDocumentTabBinding((FrameLayout) rootView, homeActionBarContainer,
            mainContainer, statusBarPlaceholder);
      }
      String missingId = rootView.getResources().getResourceName(id);
      // The message carries the resource name, so the thrown NullPointerException shows which view
      // id the layout lacks.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}

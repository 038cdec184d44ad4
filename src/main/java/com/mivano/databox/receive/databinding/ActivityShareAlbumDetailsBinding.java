/*
 * Binds the share-album details layout: a RelativeLayout root with a save button, its label and a
 * fragment container. inflate builds the tree from R.layout.activity_share_album_details,
 * optionally adds it to a parent and passes the root to bind. bind resolves the three children by
 * ID in order and throws with the first missing ID's name instead of returning a partial binding.
 * Each method first offers its call to the $surgeonFlag dispatcher and returns that result when
 * InstrumentAPI.support accepts the method's key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ActivityShareAlbumDetailsBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Declared as a LinearLayout, so the element under R.id.btnSave must be one; the generic result
   * of findChildViewById is assigned to this type in bind.
   */
  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView tvSave;

  public ActivityShareAlbumDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnSave, @NonNull FrameLayout fragmentContainer,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.fragmentContainer = fragmentContainer;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon __surgeonFlag = $surgeonFlag;
    // When the dispatch is taken, its result replaces rootView and is cast to RelativeLayout, so
    // it must be one.
    if (InstrumentAPI.support(__surgeonFlag, "1786776853")) {
      return (RelativeLayout) __surgeonFlag.surgeon$dispatch("1786776853", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityShareAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon __surgeonFlag = $surgeonFlag;
    if (InstrumentAPI.support(__surgeonFlag, "-1311051709")) {
      return (ActivityShareAlbumDetailsBinding) __surgeonFlag.surgeon$dispatch("-1311051709", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon __surgeonFlag = $surgeonFlag;
    if (InstrumentAPI.support(__surgeonFlag, "538102688")) {
      return (ActivityShareAlbumDetailsBinding) __surgeonFlag.surgeon$dispatch("538102688", new Object[]{inflater, parent, attachToParent});
    }
    // Attach false keeps the returned view as the layout's own root; parent, if given, only shapes
    // its layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_album_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareAlbumDetailsBinding bind(@NonNull View rootView) {
    ISurgeon __surgeonFlag = $surgeonFlag;
    if (InstrumentAPI.support(__surgeonFlag, "-1037095431")) {
      return (ActivityShareAlbumDetailsBinding) __surgeonFlag.surgeon$dispatch("-1037095431", new Object[]{rootView});
    }
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // Lookups run btnSave, fragmentContainer, then tvSave; a break at any step skips the return,
    // leaving id at that step's ID.
    missingId: {
      id = R.id.btnSave;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root cast requires a RelativeLayout.
      return new ActivityShareAlbumDetailsBinding((RelativeLayout) rootView, btnSave,
          fragmentContainer, tvSave);
    }
    // Turns the failed ID into its resource name for the exception message, for example one ending
    // in tvSave when only the label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

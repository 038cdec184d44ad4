/*
 * Binds the shared_album_header layout, a ConstraintLayout root holding a Barrier, three TextViews
 * and an ImageView, and keeps each one in a final field. inflate builds the tree from the layout
 * resource, adds it to a parent on request, and hands the root to bind. bind finds each child by
 * ID and throws naming the first ID that is missing. Before its own work, each method except the
 * constructor lets the static $surgeonFlag hook claim the call.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class SharedAlbumHeaderBinding implements ViewBinding {
  /**
   * One hook for the whole class, read at the start of each method except the constructor.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper, found and required by bind like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView selectType;

  @NonNull
  public final TextView sharedAlbumCount;

  @NonNull
  public final TextView sharedAlbumSpace;

  @NonNull
  public final ImageView tips;

  public SharedAlbumHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView selectType, @NonNull TextView sharedAlbumCount,
      @NonNull TextView sharedAlbumSpace, @NonNull ImageView tips) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.selectType = selectType;
    this.sharedAlbumCount = sharedAlbumCount;
    this.sharedAlbumSpace = sharedAlbumSpace;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When InstrumentAPI.support says the hook handles this key, surgeon$dispatch gets the
    // arguments in an Object array, and its cast result is returned in place of the body.
    if (InstrumentAPI.support(surgeon, "1011516486")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("1011516486", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static SharedAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-672461087")) {
      return (SharedAlbumHeaderBinding) surgeon.surgeon$dispatch("-672461087", new Object[]{inflater});
    }
    // Passing a null parent leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-137612892")) {
      return (SharedAlbumHeaderBinding) surgeon.surgeon$dispatch("-137612892", new Object[]{inflater,parent,Boolean.valueOf(attachToParent)});
    }
    // The root is inflated without attaching so that root is the layout's root and not the parent,
    // and addView below attaches it only when requested.
    View root = inflater.inflate(R.layout.shared_album_header, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedAlbumHeaderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "520658731")) {
      return (SharedAlbumHeaderBinding) surgeon.surgeon$dispatch("520658731", new Object[]{rootView});
    }
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Any missing child breaks out here past the return, with id naming it; for example, if
    // barrier is found but select_type is not, the exception reports select_type.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.select_type;
      TextView selectType = ViewBindings.findChildViewById(rootView, id);
      if (selectType == null) {
        break missingId;
      }

      id = R.id.shared_album_count;
      TextView sharedAlbumCount = ViewBindings.findChildViewById(rootView, id);
      if (sharedAlbumCount == null) {
        break missingId;
      }

      id = R.id.shared_album_space;
      TextView sharedAlbumSpace = ViewBindings.findChildViewById(rootView, id);
      if (sharedAlbumSpace == null) {
        break missingId;
      }

      id = R.id.tips;
      ImageView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new SharedAlbumHeaderBinding((ConstraintLayout) rootView, barrier, selectType,
          sharedAlbumCount, sharedAlbumSpace, tips);
    }
    // The full resource name of the missing ID goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

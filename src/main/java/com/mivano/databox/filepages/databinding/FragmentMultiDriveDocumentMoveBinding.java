/*
 * Binds fragment_multi_drive_document_move into one object. Its ConstraintLayout root holds a
 * LinearLayout path container, a RecyclerView, and an included bottom-action layout that gets its
 * own nested binding. Calls run from inflate(inflater) through the three-argument inflate to bind.
 * bind looks up each child in order and throws, naming the first id it cannot find. Each method
 * checks InstrumentAPI.support against the static ISurgeon with its key; when the key is handled,
 * the method returns the dispatched result instead of running its body.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class FragmentMultiDriveDocumentMoveBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout filePathContainer;

  /**
   * Holds a nested binding rather than a raw view, so the included layout's views are reached
   * through this object.
   */
  @NonNull
  public final LayoutMultiDriveMoveBottomActionBinding layoutBottomAction;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Assigns the four references directly. bind is the caller that has already checked each one for
   * null.
   */
  public FragmentMultiDriveDocumentMoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout filePathContainer,
      @NonNull LayoutMultiDriveMoveBottomActionBinding layoutBottomAction,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.filePathContainer = filePathContainer;
    this.layoutBottomAction = layoutBottomAction;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // A handled key returns the dispatched value cast to ConstraintLayout. Otherwise the stored
    // root is returned.
    if (InstrumentAPI.support(surgeon, "-2144500649")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-2144500649", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentMultiDriveDocumentMoveBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "696381701")) {
      return (FragmentMultiDriveDocumentMoveBinding) surgeon.surgeon$dispatch("696381701",
          new Object[]{inflater});
    }
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiDriveDocumentMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1086517702")) {
      return (FragmentMultiDriveDocumentMoveBinding) surgeon.surgeon$dispatch("1086517702",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false, so parent only supplies layout params, and the returned view is the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_multi_drive_document_move, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiDriveDocumentMoveBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1181170547")) {
      return (FragmentMultiDriveDocumentMoveBinding) surgeon.surgeon$dispatch("-1181170547",
          new Object[]{rootView});
    }
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // id is updated before every lookup, so leaving the block through a break carries the failing
    // id to the exception code below.
    missingId: {
      id = R.id.file_path_container;
      LinearLayout filePathContainer = ViewBindings.findChildViewById(rootView, id);
      if (filePathContainer == null) {
        break missingId;
      }

      id = R.id.layoutBottomAction;
      // Looked up as a plain View because the whole included layout is passed to its own binding's
      // bind method.
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before recycler_view is
      // checked, so it is created even on a pass that later fails.
      LayoutMultiDriveMoveBottomActionBinding binding_layoutBottomAction = LayoutMultiDriveMoveBottomActionBinding.bind(layoutBottomAction);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout here, or the cast throws ClassCastException after all
      // lookups have succeeded.
      return new FragmentMultiDriveDocumentMoveBinding((ConstraintLayout) rootView,
          filePathContainer, binding_layoutBottomAction, recyclerView);
    }
    // If, for example, recycler_view is missing, id still equals R.id.recycler_view, and the
    // message ends with its full package:id/recycler_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_base_document_move_to_file layout: a ConstraintLayout root with a file-path
 * container, a bottom-action layout and a RecyclerView. bind resolves these by id and wraps the
 * bottom-action view in its own LayoutBaseFileMoveBottomActionBinding, so callers reach that
 * layout's children through a nested binding. inflate produces the tree and calls bind. A surgeon
 * dispatcher may take over any method when it supports that method's key.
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

public final class FragmentBaseDocumentMoveToFileBinding implements ViewBinding {
  /**
   * Static hook. Each method copies it to a local, checks support for its key, and if supported
   * returns the dispatch result.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout filePathContainer;

  /**
   * A nested binding, not a View; its root is the view found under R.id.layoutBottomAction.
   */
  @NonNull
  public final LayoutBaseFileMoveBottomActionBinding layoutBottomAction;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentBaseDocumentMoveToFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout filePathContainer,
      @NonNull LayoutBaseFileMoveBottomActionBinding layoutBottomAction,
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
    if (InstrumentAPI.support(surgeon, "-2106651968")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-2106651968", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBaseDocumentMoveToFileBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "794884325")) {
      return (FragmentBaseDocumentMoveToFileBinding) surgeon.surgeon$dispatch("794884325", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseDocumentMoveToFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1744753676")) {
      return (FragmentBaseDocumentMoveToFileBinding) surgeon.surgeon$dispatch("-1744753676", new Object[]{inflater, parent, attachToParent});
    }

      // A parent, if given, only sets layout params because attachToRoot is false. addView then
      // attaches the view when asked, which needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_base_document_move_to_file, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
  public static FragmentBaseDocumentMoveToFileBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1930784773")) {
      return (FragmentBaseDocumentMoveToFileBinding) surgeon.surgeon$dispatch("-1930784773", new Object[]{rootView});
    }

      // Each required child is looked up in turn; the first missing id is reported.
      int id;
      missingId: {
          id = R.id.file_path_container;
          LinearLayout filePathContainer = ViewBindings.findChildViewById(rootView, id);
          if (filePathContainer == null) {
              break missingId;
          }

          id = R.id.layoutBottomAction;
          // Typed as View because it is handed straight to the nested binding's bind.
          View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
          if (layoutBottomAction == null) {
              break missingId;
          }
          // Built before recycler_view is looked up, so whatever the nested bind raises comes
          // ahead of a missing recycler view.
          LayoutBaseFileMoveBottomActionBinding layoutBottomActionBinding = LayoutBaseFileMoveBottomActionBinding.bind(layoutBottomAction);

          id = R.id.recycler_view;
          RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
          if (recyclerView == null) {
              break missingId;
          }

          // Passes the nested binding rather than the raw view. The root must be a
          // ConstraintLayout for the cast to succeed.
          return new FragmentBaseDocumentMoveToFileBinding((ConstraintLayout) rootView,
              filePathContainer, layoutBottomActionBinding, recyclerView);
      }
      // id holds the last id tried, for example R.id.recycler_view when only the recycler view is
      // absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_document_move layout, so screen code can
 * reach them without repeated ID lookups. The two inflate methods build the view tree and hand its
 * root to bind. bind finds each required child by ID, wraps the bottom action include in its own
 * binding and calls the constructor. If a child is missing, it throws a NullPointerException that
 * names that resource. getRoot and each static method first ask InstrumentAPI.support whether the
 * shared static ISurgeon handles that method's key, and if so return the dispatcher's result in
 * place of their own body.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class ActivityDocumentMoveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout filePathContainer;

  @NonNull
  public final ImageView ivBack;

  /**
   * Wrapped in its own binding instead of a plain View, so callers reach the included bottom bar's
   * children through this object's fields.
   */
  @NonNull
  public final LayoutMoveBottomActionBinding layoutBottomAction;

  @NonNull
  public final LinearLayout layoutNav;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvNavTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the references. bind is what checks that none of them is null, so direct callers
   * must pass views they have already located.
   */
  public ActivityDocumentMoveBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull LinearLayout filePathContainer, @NonNull ImageView ivBack,
      @NonNull LayoutMoveBottomActionBinding layoutBottomAction, @NonNull LinearLayout layoutNav,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvAction, @NonNull TextView tvNavTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.filePathContainer = filePathContainer;
    this.ivBack = ivBack;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutNav = layoutNav;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.tvAction = tvAction;
    this.tvNavTitle = tvNavTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The key string only selects this method in the dispatcher. The arguments array carries this
    // instance, so a handler can still read the fields.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1543502519")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-1543502519", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static ActivityDocumentMoveBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1927681595")) {
      return (ActivityDocumentMoveBinding) surgeon.surgeon$dispatch("-1927681595", new Object[]{inflater});
    }

    // Inflates with no parent and no attachment, so the resulting tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1951302878")) {
      return (ActivityDocumentMoveBinding) surgeon.surgeon$dispatch("-1951302878", new Object[]{inflater, parent, attachToParent});
    }

    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent without adding the view, so the addView below is the one place attachment happens.
    View root = inflater.inflate(R.layout.activity_document_move, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null, so that combination needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentMoveBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-74255063")) {
      return (ActivityDocumentMoveBinding) surgeon.surgeon$dispatch("-74255063", new Object[]{rootView});
    }
    // Each lookup records its ID so the failure message can name the missing view.
    int id;
    // A labeled block lets any failed lookup break out to the shared error code below, skipping
    // the constructor.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.file_path_container;
      LinearLayout filePathContainer = ViewBindings.findChildViewById(rootView, id);
      if (filePathContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutBottomAction;
      View layoutBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // Reached only once the include root is found. Its children are then resolved by the nested
      // binding against that root.
      LayoutMoveBottomActionBinding binding_layoutBottomAction = LayoutMoveBottomActionBinding.bind(layoutBottomAction);

      id = R.id.layout_nav;
      LinearLayout layoutNav = ViewBindings.findChildViewById(rootView, id);
      if (layoutNav == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_nav_title;
      TextView tvNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNavTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was handed a root that is not a
      // ConstraintLayout, even when all children were found.
      return new ActivityDocumentMoveBinding((ConstraintLayout) rootView, divider,
          filePathContainer, ivBack, binding_layoutBottomAction, layoutNav, recyclerView,
          titleLayout, tvAction, tvNavTitle, tvTitle);
    }
    // Lookups run in a fixed order, so only the first missing view is reported. Example: divider
    // is present but file_path_container is absent. Then id still holds R.id.file_path_container,
    // ivBack is never searched, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Shared by all instances and read at the start of getRoot, both inflate methods and bind.
   */
  private static transient ISurgeon $surgeonFlag;
}

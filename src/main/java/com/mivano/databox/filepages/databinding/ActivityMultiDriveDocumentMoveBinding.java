/*
 * Holds typed references to the views of the activity_multi_drive_document_move layout, including
 * a FrameLayout container and a TabBar. inflate builds the tree from the layout and passes its
 * root to bind. bind looks up the eight required children in order and constructs the instance, or
 * throws a NullPointerException naming the first one it cannot find. getRoot and the static
 * methods each check the class's static ISurgeon through InstrumentAPI.support before running
 * their own body, and return the dispatcher's result when support reports true.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;
import com.mivano.databox.uikit.widgets.TabBar;

public final class ActivityMultiDriveDocumentMoveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivLayoutNav;

  @NonNull
  public final LinearLayout layoutNav;

  /**
   * Typed as TabBar, so the view at tab_select_view must be that class or a subclass for the
   * assignment in bind to succeed at runtime.
   */
  @NonNull
  public final TabBar tabSelectView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTitle;

  public ActivityMultiDriveDocumentMoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull View divider, @NonNull ImageView ivLayoutNav,
      @NonNull LinearLayout layoutNav, @NonNull TabBar tabSelectView,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvAction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.ivLayoutNav = ivLayoutNav;
    this.layoutNav = layoutNav;
    this.tabSelectView = tabSelectView;
    this.titleLayout = titleLayout;
    this.tvAction = tvAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the dispatcher claims this key, its return value is cast to ConstraintLayout, so a
    // handler must return that type.
    if (InstrumentAPI.support(surgeon, "-1918931912")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-1918931912", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static ActivityMultiDriveDocumentMoveBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1396448795")) {
      return (ActivityMultiDriveDocumentMoveBinding) surgeon.surgeon$dispatch("-1396448795", new Object[]{inflater});
    }

    // Shorthand for a detached view: a null parent and no attachment, so the three-argument
    // overload never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiDriveDocumentMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1981452028")) {
      return (ActivityMultiDriveDocumentMoveBinding) surgeon.surgeon$dispatch("-1981452028", new Object[]{inflater, parent, attachToParent});
    }

    // Inflating with the parent but attach set to false builds the root's layout params from that
    // parent. Attachment is done separately just below.
    View root = inflater.inflate(R.layout.activity_multi_drive_document_move, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. A null parent throws here, before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiDriveDocumentMoveBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "994753291")) {
      return (ActivityMultiDriveDocumentMoveBinding) surgeon.surgeon$dispatch("994753291", new Object[]{rootView});
    }
    // Each lookup records its ID so the failure message can name the missing view.
    int id;
    // Every lookup writes its ID into id before searching, so after a break the variable names
    // exactly the view that failed.
    missingId: {
      id = R.id.container;
      // findChildViewById searches beneath rootView for the ID. A null result, not an exception,
      // signals absence.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_layout_nav;
      ImageView ivLayoutNav = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutNav == null) {
        break missingId;
      }

      id = R.id.layout_nav;
      LinearLayout layoutNav = ViewBindings.findChildViewById(rootView, id);
      if (layoutNav == null) {
        break missingId;
      }

      id = R.id.tab_select_view;
      TabBar tabSelectView = ViewBindings.findChildViewById(rootView, id);
      if (tabSelectView == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views. The cast also requires the
      // root itself to be a ConstraintLayout.
      return new ActivityMultiDriveDocumentMoveBinding((ConstraintLayout) rootView, container,
          divider, ivLayoutNav, layoutNav, tabSelectView, titleLayout, tvAction, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Read at the start of getRoot, both inflate methods and bind. Its value decides whether each
   * call is handed to the dispatcher.
   */
  private static transient ISurgeon $surgeonFlag;
}

/*
 * Binds the move-document screen. A ConstraintLayout root holds a title bar, a panel showing the
 * file being moved, a navigation row and a RecyclerView. inflate builds the layout and passes its
 * root to bind. bind looks up ten views by id, one after another, and exits at the first absent
 * one. The private constructor is reached only after every lookup succeeds, so each public field
 * is non-null from then on. Callers read the fields directly; the binding keeps no other state.
 */
package com.mivano.databox.databinding;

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

import com.mivano.databox.R;

public final class ActivityDocumentMoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Typed as plain View, so bind accepts whatever kind of view carries R.id.divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout fileToMoveLayout;

  @NonNull
  public final ImageView fileThumb;

  @NonNull
  public final LinearLayout navLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView navTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Called only from bind. All eleven arguments have been null-checked there.
   */
  private ActivityDocumentMoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull RelativeLayout fileToMoveLayout,
      @NonNull ImageView fileThumb, @NonNull LinearLayout navLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout titleLayout,
      @NonNull TextView cancelText, @NonNull TextView fileNameText,
      @NonNull TextView navTitleText, @NonNull TextView titleText) {
    this.rootLayout = rootView;
    this.divider = divider;
    this.fileToMoveLayout = fileToMoveLayout;
    this.fileThumb = fileThumb;
    this.navLayout = navLayout;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.cancelText = cancelText;
    this.fileNameText = fileNameText;
    this.navTitleText = navTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityDocumentMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false returns the layout root, which bind needs. If a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_document_move, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentMoveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      // This lookup has no cast, so only a missing view can fail here. Every later lookup can also
      // fail with ClassCastException if the view has the wrong type.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.file_to_move_layout;
      RelativeLayout fileToMoveLayout = (RelativeLayout) rootView.findViewById(id);
      if (fileToMoveLayout == null) {
        break missingId;
      }

      id = R.id.iv_file_thumb;
      ImageView ivFileThumb = (ImageView) rootView.findViewById(id);
      if (ivFileThumb == null) {
        break missingId;
      }

      id = R.id.layout_nav;
      LinearLayout layoutNav = (LinearLayout) rootView.findViewById(id);
      if (layoutNav == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = (TextView) rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_nav_title;
      TextView tvNavTitle = (TextView) rootView.findViewById(id);
      if (tvNavTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Four of them are TextViews, so
      // swapping two would still compile while filling the wrong fields, for example cancelText
      // with the title view.
      return new ActivityDocumentMoveBinding((ConstraintLayout) rootView, divider,
          fileToMoveLayout, ivFileThumb, layoutNav, recyclerView, titleLayout, tvCancel,
          tvFileName, tvNavTitle, tvTitle);
    }
    // Example: if tv_file_name is absent, id holds R.id.tv_file_name and tv_nav_title and tv_title
    // are never checked, so the message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

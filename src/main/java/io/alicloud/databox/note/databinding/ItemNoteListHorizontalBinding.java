/*
 * Gives typed access to the views of one item_note_list_horizontal row: a selection indicator, two
 * images, a content column and two text views in a ConstraintLayout root. inflate builds the tree
 * and passes its root to bind. bind resolves the views in declaration order and throws at the
 * first missing ID. The root fills both rootView and layoutRoot, so those fields name the same
 * object.
 */
package io.alicloud.databox.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.databox.uikit.widgets.CommonIndicator;

import io.alicloud.databox.note.R;

public final class ItemNoteListHorizontalBinding implements ViewBinding {
  /**
   * The same instance as layoutRoot; bind assigns both from the root view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A CommonIndicator from the uikit widgets package, looked up by ID like the plain views.
   */
  @NonNull
  public final CommonIndicator iconSelect;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views without checking them; bind is what guarantees that none is null.
   */
  public ItemNoteListHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonIndicator iconSelect, @NonNull ImageView ivThumbnail,
      @NonNull ImageView ivTop, @NonNull LinearLayout layoutContent,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView tvDuration,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconSelect = iconSelect;
    this.ivThumbnail = ivThumbnail;
    this.ivTop = ivTop;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteListHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteListHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps bind working on the row's own root view.
    View root = inflater.inflate(R.layout.item_note_list_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteListHorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id first, so a break leaves id pointing at the first view that
    // was not found, and no later lookups run.
    missingId: {
      id = R.id.iconSelect;
      CommonIndicator iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups, not searched for. A root that is not
      // a ConstraintLayout fails with ClassCastException once the first four lookups have passed,
      // before tvDuration and tvTitle are checked.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view is passed twice, once for rootView and once through layoutRoot.
      return new ItemNoteListHorizontalBinding((ConstraintLayout) rootView, iconSelect, ivThumbnail,
          ivTop, layoutContent, layoutRoot, tvDuration, tvTitle);
    }
    // For example, a missing tvTitle gives a message ending in id/tvTitle after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the note-list row layout so callers reach its sixteen views through typed final fields
 * instead of repeated id lookups. Both inflate overloads end in bind, which looks up every
 * required child by id and either builds the wrapper or throws naming the first id it could not
 * find. The layout's root view doubles as layoutRoot, so that field and rootView hold the same
 * ConstraintLayout. The fields are fixed at construction and never reassigned.
 */
package io.alicloud.databox.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ItemNoteListVerticalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonIndicator iconSelect;

  @NonNull
  public final ImageView ivLibrary;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivThumbnail1;

  @NonNull
  public final ImageView ivThumbnail2;

  @NonNull
  public final ImageView ivThumbnail3;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final FrameLayout layoutSelect;

  @NonNull
  public final FrameLayout layoutSingleThumbnail;

  @NonNull
  public final LinearLayout layoutThumbnail;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public ItemNoteListVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonIndicator iconSelect, @NonNull ImageView ivLibrary,
      @NonNull ImageView ivThumbnail, @NonNull ImageView ivThumbnail1,
      @NonNull ImageView ivThumbnail2, @NonNull ImageView ivThumbnail3, @NonNull ImageView ivTop,
      @NonNull LinearLayout layoutContent, @NonNull ConstraintLayout layoutRoot,
      @NonNull FrameLayout layoutSelect, @NonNull FrameLayout layoutSingleThumbnail,
      @NonNull LinearLayout layoutThumbnail, @NonNull TextView tvDuration,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconSelect = iconSelect;
    this.ivLibrary = ivLibrary;
    this.ivThumbnail = ivThumbnail;
    this.ivThumbnail1 = ivThumbnail1;
    this.ivThumbnail2 = ivThumbnail2;
    this.ivThumbnail3 = ivThumbnail3;
    this.ivTop = ivTop;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.layoutSelect = layoutSelect;
    this.layoutSingleThumbnail = layoutSingleThumbnail;
    this.layoutThumbnail = layoutThumbnail;
    this.tvDuration = tvDuration;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteListVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // returned view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteListVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so this method adds the view itself; when
    // attachToParent is true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_note_list_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child still fails here even though the view
    // is already in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemNoteListVerticalBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so on any break the variable names the first
    // missing view; later ids are never checked.
    missingId: {
      id = R.id.iconSelect;
      CommonIndicator iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      id = R.id.ivLibrary;
      ImageView ivLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ivLibrary == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ivThumbnail1;
      ImageView ivThumbnail1 = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail1 == null) {
        break missingId;
      }

      id = R.id.ivThumbnail2;
      ImageView ivThumbnail2 = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail2 == null) {
        break missingId;
      }

      id = R.id.ivThumbnail3;
      ImageView ivThumbnail3 = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail3 == null) {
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

      // The root is cast rather than searched; if it is not a ConstraintLayout this throws
      // ClassCastException, and the lookups for layoutSelect onward are never run.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layoutSelect;
      FrameLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.layoutSingleThumbnail;
      FrameLayout layoutSingleThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutThumbnail;
      LinearLayout layoutThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (layoutThumbnail == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, which makes the @NonNull promises
      // on the fields hold.
      return new ItemNoteListVerticalBinding((ConstraintLayout) rootView, iconSelect, ivLibrary,
          ivThumbnail, ivThumbnail1, ivThumbnail2, ivThumbnail3, ivTop, layoutContent, layoutRoot,
          layoutSelect, layoutSingleThumbnail, layoutThumbnail, tvDuration, tvSubTitle, tvTitle);
    }
    // getResourceName returns the full package:type/entry form, for example a missing tvTitle is
    // reported with an "…:id/tvTitle" name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

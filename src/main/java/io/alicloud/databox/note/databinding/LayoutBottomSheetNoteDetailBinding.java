/*
 * Wraps the note-detail bottom-sheet layout, exposing the creation and update detail cells, the
 * star icon, the action rows and the two labels as typed final fields. Both inflate overloads pass
 * through bind, which resolves the ten children in declaration order and either constructs the
 * wrapper or throws for the first id not found. Unlike a lookup per use, each view is found once
 * and held for the life of the object.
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

import com.mivano.databox.uikit.widgets.PreviewDetailCell;

import io.alicloud.databox.note.R;

/**
 * Instances come from bind or the inflate overloads; the constructor takes views that are assumed
 * to belong to rootView.
 */
public final class LayoutBottomSheetNoteDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PreviewDetailCell detailCreateAt;

  @NonNull
  public final PreviewDetailCell detailUpdateAt;

  @NonNull
  public final ImageView iconStar;

  @NonNull
  public final LinearLayout layoutActionContainer;

  @NonNull
  public final LinearLayout layoutActionInfo;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutDetailInfo;

  @NonNull
  public final LinearLayout layoutPutTop;

  @NonNull
  public final TextView tvDetailTips;

  @NonNull
  public final TextView tvPutTop;

  public LayoutBottomSheetNoteDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewDetailCell detailCreateAt, @NonNull PreviewDetailCell detailUpdateAt,
      @NonNull ImageView iconStar, @NonNull LinearLayout layoutActionContainer,
      @NonNull LinearLayout layoutActionInfo, @NonNull LinearLayout layoutDelete,
      @NonNull LinearLayout layoutDetailInfo, @NonNull LinearLayout layoutPutTop,
      @NonNull TextView tvDetailTips, @NonNull TextView tvPutTop) {
    this.rootView = rootView;
    this.detailCreateAt = detailCreateAt;
    this.detailUpdateAt = detailUpdateAt;
    this.iconStar = iconStar;
    this.layoutActionContainer = layoutActionContainer;
    this.layoutActionInfo = layoutActionInfo;
    this.layoutDelete = layoutDelete;
    this.layoutDetailInfo = layoutDetailInfo;
    this.layoutPutTop = layoutPutTop;
    this.tvDetailTips = tvDetailTips;
    this.tvPutTop = tvPutTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetNoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetNoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets layout params be built from the parent without attaching;
    // attaching is done by hand below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_note_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated tree, so a layout lacking any required id fails right
    // after inflation.
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetNoteDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id that was searched for.
    missingId: {
      // Lookup order matters only for error reporting: if both detail_create_at and tv_put_top are
      // missing, only detail_create_at is named.
      id = R.id.detail_create_at;
      PreviewDetailCell detailCreateAt = ViewBindings.findChildViewById(rootView, id);
      if (detailCreateAt == null) {
        break missingId;
      }

      id = R.id.detail_update_at;
      PreviewDetailCell detailUpdateAt = ViewBindings.findChildViewById(rootView, id);
      if (detailUpdateAt == null) {
        break missingId;
      }

      id = R.id.icon_star;
      ImageView iconStar = ViewBindings.findChildViewById(rootView, id);
      if (iconStar == null) {
        break missingId;
      }

      id = R.id.layout_action_container;
      LinearLayout layoutActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionContainer == null) {
        break missingId;
      }

      id = R.id.layout_action_info;
      LinearLayout layoutActionInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionInfo == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_detail_info;
      LinearLayout layoutDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailInfo == null) {
        break missingId;
      }

      id = R.id.layout_put_top;
      LinearLayout layoutPutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutPutTop == null) {
        break missingId;
      }

      id = R.id.tv_detail_tips;
      TextView tvDetailTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTips == null) {
        break missingId;
      }

      id = R.id.tv_put_top;
      TextView tvPutTop = ViewBindings.findChildViewById(rootView, id);
      if (tvPutTop == null) {
        break missingId;
      }

      // The root is cast only here, after all ten children were found, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException rather than the missing-view error.
      return new LayoutBottomSheetNoteDetailBinding((ConstraintLayout) rootView, detailCreateAt,
          detailUpdateAt, iconStar, layoutActionContainer, layoutActionInfo, layoutDelete,
          layoutDetailInfo, layoutPutTop, tvDetailTips, tvPutTop);
    }
    // Reached only through a break; the resource name turns the integer id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds base_bottom_sheet to typed view references rooted at a CardView. inflate builds the tree
 * and hands it to bind. bind looks up five child views by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. sheetCard is the root CardView itself,
 * so it and getRoot() return one object. An instance therefore only exists with every field set.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.DialogDragViewGroup;

public final class BaseBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final DialogDragViewGroup dragViewGroup;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final CardView sheetCard;

  @NonNull
  public final FrameLayout layoutClose;

  @NonNull
  public final LinearLayout llDrag;

  private BaseBottomSheetBinding(@NonNull CardView rootView,
      @NonNull DialogDragViewGroup dragViewGroup, @NonNull FrameLayout flContainer,
      @NonNull ImageView iconClose, @NonNull CardView sheetCard, @NonNull FrameLayout layoutClose,
      @NonNull LinearLayout llDrag) {
    this.rootView = rootView;
    this.dragViewGroup = dragViewGroup;
    this.flContainer = flContainer;
    this.iconClose = iconClose;
    this.sheetCard = sheetCard;
    this.layoutClose = layoutClose;
    this.llDrag = llDrag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so placing the returned root is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and attachment is decided below instead. A true attachToParent
    // with a null parent fails on addView.
    View root = inflater.inflate(R.layout.base_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.drag_view_group;
      // findViewById searches the root and all its descendants, so the drag group may sit at any
      // depth in the layout.
      DialogDragViewGroup dragViewGroup = rootView.findViewById(id);
      if (dragViewGroup == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so it can never be the missing view; the cast
      // requires a CardView root.
      CardView sheetCard = (CardView) rootView;

      id = R.id.layout_close;
      FrameLayout layoutClose = rootView.findViewById(id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.ll_drag;
      LinearLayout llDrag = rootView.findViewById(id);
      if (llDrag == null) {
        break missingId;
      }

      return new BaseBottomSheetBinding((CardView) rootView, dragViewGroup, flContainer, iconClose,
          sheetCard, layoutClose, llDrag);
    }
    // Reached only via a break. For example, if drag_view_group and fl_container resolve but
    // icon_close does not, id is icon_close and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Resolves a layout whose root is a NestedScrollView into ten typed children: two
 * DocBottomSheetGroup containers, four DocBottomSheetCell items, a TabSelectView and three
 * TextViews. inflate builds the view tree and passes its root to bind. bind looks up each child by
 * id and stops at the first missing one with a NullPointerException naming it; otherwise it
 * constructs the binding, so a returned instance has every field set. The custom widget classes
 * serve here only as lookup result types.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.DocBottomSheetCell;
import com.mivano.databox.widgets.DocBottomSheetGroup;
import com.mivano.databox.widgets.TabSelectView;

public final class LayoutBottomVideoRoomMenuBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the only field not found by id.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Group and cell fields are each looked up directly from rootView, so bind does not check that a
   * cell sits inside any particular group.
   */
  @NonNull
  public final DocBottomSheetGroup dgCompilation;

  @NonNull
  public final DocBottomSheetGroup dgDuration;

  @NonNull
  public final DocBottomSheetCell dgDuration5Minutes;

  @NonNull
  public final DocBottomSheetCell dgDurationAll;

  @NonNull
  public final DocBottomSheetCell dgNotUseCompilation;

  @NonNull
  public final DocBottomSheetCell dgUseCompilation;

  @NonNull
  public final TabSelectView tabSelectView;

  @NonNull
  public final TextView tvDurationTips;

  @NonNull
  public final TextView tvSmartCompilation;

  @NonNull
  public final TextView tvViewTips;

  private LayoutBottomVideoRoomMenuBinding(@NonNull NestedScrollView rootView,
      @NonNull DocBottomSheetGroup dgCompilation, @NonNull DocBottomSheetGroup dgDuration,
      @NonNull DocBottomSheetCell dgDuration5Minutes, @NonNull DocBottomSheetCell dgDurationAll,
      @NonNull DocBottomSheetCell dgNotUseCompilation, @NonNull DocBottomSheetCell dgUseCompilation,
      @NonNull TabSelectView tabSelectView, @NonNull TextView tvDurationTips,
      @NonNull TextView tvSmartCompilation, @NonNull TextView tvViewTips) {
    this.rootView = rootView;
    this.dgCompilation = dgCompilation;
    this.dgDuration = dgDuration;
    this.dgDuration5Minutes = dgDuration5Minutes;
    this.dgDurationAll = dgDurationAll;
    this.dgNotUseCompilation = dgNotUseCompilation;
    this.dgUseCompilation = dgUseCompilation;
    this.tabSelectView = tabSelectView;
    this.tvDurationTips = tvDurationTips;
    this.tvSmartCompilation = tvSmartCompilation;
    this.tvViewTips = tvViewTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomVideoRoomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomVideoRoomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is this layout's own root; the optional
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_bottom_video_room_menu, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomVideoRoomMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.dg_compilation;
      // Group lookups come first. A layout missing both dg_compilation and any cell reports only
      // dg_compilation.
      DocBottomSheetGroup dgCompilation = rootView.findViewById(id);
      if (dgCompilation == null) {
        break missingId;
      }

      id = R.id.dg_duration;
      DocBottomSheetGroup dgDuration = rootView.findViewById(id);
      if (dgDuration == null) {
        break missingId;
      }

      id = R.id.dg_duration_5_minutes;
      DocBottomSheetCell dgDuration5Minutes = rootView.findViewById(id);
      if (dgDuration5Minutes == null) {
        break missingId;
      }

      id = R.id.dg_duration_all;
      DocBottomSheetCell dgDurationAll = rootView.findViewById(id);
      if (dgDurationAll == null) {
        break missingId;
      }

      id = R.id.dg_not_use_compilation;
      DocBottomSheetCell dgNotUseCompilation = rootView.findViewById(id);
      if (dgNotUseCompilation == null) {
        break missingId;
      }

      id = R.id.dg_use_compilation;
      DocBottomSheetCell dgUseCompilation = rootView.findViewById(id);
      if (dgUseCompilation == null) {
        break missingId;
      }

      id = R.id.tab_select_view;
      // The cast to TabSelectView happens at this assignment. A view of another class with this id
      // throws a ClassCastException here rather than the missing-id NullPointerException.
      TabSelectView tabSelectView = rootView.findViewById(id);
      if (tabSelectView == null) {
        break missingId;
      }

      id = R.id.tv_duration_tips;
      TextView tvDurationTips = rootView.findViewById(id);
      if (tvDurationTips == null) {
        break missingId;
      }

      id = R.id.tv_smart_compilation;
      TextView tvSmartCompilation = rootView.findViewById(id);
      if (tvSmartCompilation == null) {
        break missingId;
      }

      id = R.id.tv_view_tips;
      TextView tvViewTips = rootView.findViewById(id);
      if (tvViewTips == null) {
        break missingId;
      }

      // The NestedScrollView cast follows all ten lookups and throws a ClassCastException if the
      // top view has another class.
      return new LayoutBottomVideoRoomMenuBinding((NestedScrollView) rootView, dgCompilation,
          dgDuration, dgDuration5Minutes, dgDurationAll, dgNotUseCompilation, dgUseCompilation,
          tabSelectView, tvDurationTips, tvSmartCompilation, tvViewTips);
    }
    // getResourceName turns the int id back into its package:type/entry form. For example, the
    // message ends in id/tv_view_tips when that TextView is missing, so it names the layout id
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_bottom_sheet_local_album layout, whose root is a
 * NestedScrollView. Both inflate overloads build the tree and call bind, which finds the
 * container, the three radio buttons, their group and the tip text by ID, then calls the private
 * constructor. A missing view stops bind with an exception naming it, so every instance holds all
 * six children.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentBottomSheetLocalAlbumBinding implements ViewBinding {
  /**
   * getRoot returns this as a NestedScrollView, matching the cast made in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Found by its own ID, like the other two buttons; bind does not check that they are children of
   * fromGroup.
   */
  @NonNull
  public final RadioButton fromAllButton;

  @NonNull
  public final RadioButton fromCloudOnly;

  @NonNull
  public final RadioButton fromLocalOnly;

  @NonNull
  public final RadioGroup fromGroup;

  @NonNull
  public final TextView fromTips;

  private FragmentBottomSheetLocalAlbumBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout containerLayout, @NonNull RadioButton fromAllButton,
      @NonNull RadioButton fromCloudOnly, @NonNull RadioButton fromLocalOnly,
      @NonNull RadioGroup fromGroup, @NonNull TextView fromTips) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.fromAllButton = fromAllButton;
    this.fromCloudOnly = fromCloudOnly;
    this.fromLocalOnly = fromLocalOnly;
    this.fromGroup = fromGroup;
    this.fromTips = fromTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetLocalAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetLocalAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, never by the inflater; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_local_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetLocalAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment precedes its lookup, so the break leaves id on the view that was missing,
    // for example tb_from_cloud_only if that button is absent.
    missingId: {
      id = R.id.ll_container;
      LinearLayout containerLayout = (LinearLayout) rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.tb_from_all;
      RadioButton fromAllButton = (RadioButton) rootView.findViewById(id);
      if (fromAllButton == null) {
        break missingId;
      }

      id = R.id.tb_from_cloud_only;
      RadioButton fromCloudOnly = (RadioButton) rootView.findViewById(id);
      if (fromCloudOnly == null) {
        break missingId;
      }

      id = R.id.tb_from_local_only;
      RadioButton fromLocalOnly = (RadioButton) rootView.findViewById(id);
      if (fromLocalOnly == null) {
        break missingId;
      }

      id = R.id.tg_from;
      RadioGroup fromGroup = (RadioGroup) rootView.findViewById(id);
      if (fromGroup == null) {
        break missingId;
      }

      id = R.id.tv_from_tips;
      TextView fromTips = (TextView) rootView.findViewById(id);
      if (fromTips == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView makes this cast throw ClassCastException.
      return new FragmentBottomSheetLocalAlbumBinding((NestedScrollView) rootView, containerLayout,
          fromAllButton, fromCloudOnly, fromLocalOnly, fromGroup, fromTips);
    }
    // Reports the full resource name of the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the share-channel bottom sheet layout, whose root must be
 * a NestedScrollView. Both inflate overloads end in bind, which looks up seven required child
 * views by id and throws on the first one absent. The constructor only stores what bind found.
 * Each method first offers its call to the ISurgeon in $surgeonFlag and returns that result when
 * InstrumentAPI.support accepts the method's key.
 */
package com.mivano.databox.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.share.R;
import com.mivano.databox.share.widgets.ShareTypeFlexBoxLayout;

public final class FragmentBottomSheetShareChannelBinding implements ViewBinding {
  /**
   * Nothing in this class assigns it. Each method reads it once into a local, so the support check
   * and the dispatch use the same object.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The inflated layout root itself, returned by getRoot.
   */
  @NonNull public final NestedScrollView rootView;
  @NonNull public final ImageView ivMoreFirst;
  @NonNull public final ImageView ivMoreSecond;
  @NonNull public final ImageView ivMoreThird;
  @NonNull public final LinearLayout layoutMore;
  @NonNull public final ShareTypeFlexBoxLayout shareTypeFlexBoxLayout;
  @NonNull public final TextView tvMoreTitle;
  @NonNull public final TextView tvTitle;
  public FragmentBottomSheetShareChannelBinding(@NonNull androidx.core.widget.NestedScrollView rootView,
      @NonNull ImageView ivMoreFirst, @NonNull ImageView ivMoreSecond, @NonNull ImageView ivMoreThird,
      @NonNull LinearLayout layoutMore, @NonNull ShareTypeFlexBoxLayout shareTypeFlexBoxLayout,
      @NonNull TextView tvMoreTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMoreFirst = ivMoreFirst;
    this.ivMoreSecond = ivMoreSecond;
    this.ivMoreThird = ivMoreThird;
    this.layoutMore = layoutMore;
    this.shareTypeFlexBoxLayout = shareTypeFlexBoxLayout;
    this.tvMoreTitle = tvMoreTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public androidx.core.widget.NestedScrollView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1380979563")) {
      return (NestedScrollView) surgeon.surgeon$dispatch("1380979563", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetShareChannelBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1173395461")) {
      return (FragmentBottomSheetShareChannelBinding) surgeon.surgeon$dispatch("1173395461",
          new Object[]{inflater});
    }
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetShareChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "34368512")) {
      return (FragmentBottomSheetShareChannelBinding) surgeon.surgeon$dispatch("34368512",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passes false and adds the view separately, so the parent still supplies layout params while
    // attaching stays under attachToParent's control. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetShareChannelBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1852688103")) {
      return (FragmentBottomSheetShareChannelBinding) surgeon.surgeon$dispatch("-1852688103",
          new Object[]{rootView});
    }
    int id;
    // Labeled block: any failed lookup breaks out with id still holding the id that failed, which
    // skips the return and reaches the throw below.
    missingId: {
      id = R.id.ivMoreFirst;
      ImageView ivMoreFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreFirst == null) {
        break missingId;
      }

      id = R.id.ivMoreSecond;
      ImageView ivMoreSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreSecond == null) {
        break missingId;
      }

      id = R.id.ivMoreThird;
      ImageView ivMoreThird = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreThird == null) {
        break missingId;
      }

      id = R.id.layoutMore;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.shareTypeFlexBoxLayout;
      ShareTypeFlexBoxLayout shareTypeFlexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareTypeFlexBoxLayout == null) {
        break missingId;
      }

      id = R.id.tvMoreTitle;
      TextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentBottomSheetShareChannelBinding((androidx.core.widget.NestedScrollView) rootView,
          ivMoreFirst, ivMoreSecond, ivMoreThird, layoutMore, shareTypeFlexBoxLayout, tvMoreTitle,
          tvTitle);
    }
    // getResourceName gives the full name of the failing id in the form package:id/entry. For
    // example, if only ivMoreFirst and ivMoreSecond exist, id holds R.id.ivMoreThird, so the
    // message names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

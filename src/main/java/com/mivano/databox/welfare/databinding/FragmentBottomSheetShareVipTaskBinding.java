/*
 * Wraps the bottom sheet layout for the sharing task, made of a LinearLayout root, a close
 * ImageView and a ShareTypeFlexBoxLayout. inflate turns the layout resource into a tree and passes
 * its root to bind. bind finds both children by id, and any that is missing ends in a
 * NullPointerException naming it. The static instrumentation hook is checked first in each public
 * method and can supply the result in place of the body.
 */
package com.mivano.databox.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.share.widgets.ShareTypeFlexBoxLayout;
import com.mivano.databox.welfare.R;

/**
 * 分享任务
 */
public final class FragmentBottomSheetShareVipTaskBinding implements ViewBinding {
  /**
   * Static, so one hook value governs every binding of this type; each method passes it its key
   * and arguments.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShareTypeFlexBoxLayout shareTypeFlexBoxLayout;

  /**
   * Only assigns; bind is the caller that first confirms both children exist.
   */
  public FragmentBottomSheetShareVipTaskBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ShareTypeFlexBoxLayout shareTypeFlexBoxLayout) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.shareTypeFlexBoxLayout = shareTypeFlexBoxLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "612198415")) {
      return (LinearLayout) surgeon.surgeon$dispatch("612198415", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetShareVipTaskBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-189291043")) {
      return (FragmentBottomSheetShareVipTaskBinding) surgeon.surgeon$dispatch("-189291043", new Object[]{inflater});
    }
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetShareVipTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1769146816")) {
      return (FragmentBottomSheetShareVipTaskBinding) surgeon.surgeon$dispatch("-1769146816", new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot stays false so bind sees the inflated root and not the parent; manual addView
    // then attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_vip_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetShareVipTaskBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "465502233")) {
      return (FragmentBottomSheetShareVipTaskBinding) surgeon.surgeon$dispatch("465502233", new Object[]{rootView});
    }
    int id;
    // The close icon is looked up before the share-type view, so when both are missing the error
    // names ivClose.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.shareTypeFlexBoxLayout;
      // The lookup result is cast to the custom share-type view class, so a view with this id of
      // another class throws ClassCastException rather than reaching the null check.
      ShareTypeFlexBoxLayout shareTypeFlexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareTypeFlexBoxLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new FragmentBottomSheetShareVipTaskBinding((LinearLayout) rootView, ivClose,
          shareTypeFlexBoxLayout);
    }
    // id holds the lookup that failed; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

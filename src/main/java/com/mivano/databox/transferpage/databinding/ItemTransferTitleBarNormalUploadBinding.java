/*
 * Binds the item_transfer_title_bar_normal_upload layout, whose root is a RelativeLayout holding
 * five TextViews. inflate creates the tree and passes it to bind, which looks up the five
 * TextViews by id in a fixed order and throws on the first one that is missing. workingTitleBar is
 * not looked up; bind sets it to the root itself, so it and rootView refer to the same object.
 * Every method first checks the static $surgeonFlag through InstrumentAPI.support and returns the
 * dispatched result when its key is supported.
 */
package com.mivano.databox.transferpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.transferpage.R;

@SuppressWarnings("all")
public final class ItemTransferTitleBarNormalUploadBinding implements ViewBinding {
  /**
   * This field is shared by all instances and static methods. A supported key makes the calling
   * method forward its arguments here and return the result cast to its own return type, skipping
   * the rest of its body.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView workListTitle;

  @NonNull
  public final TextView workingAllCancel;

  @NonNull
  public final TextView workingAllPause;

  @NonNull
  public final TextView workingAllResume;

  @NonNull
  public final TextView workingFileCount;

  /**
   * When the binding comes from bind, this is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout workingTitleBar;

  /**
   * Nothing here checks that workingTitleBar and rootView match; only bind ties the two together.
   */
  public ItemTransferTitleBarNormalUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView workListTitle, @NonNull TextView workingAllCancel,
      @NonNull TextView workingAllPause, @NonNull TextView workingAllResume,
      @NonNull TextView workingFileCount, @NonNull RelativeLayout workingTitleBar) {
    this.rootView = rootView;
    this.workListTitle = workListTitle;
    this.workingAllCancel = workingAllCancel;
    this.workingAllPause = workingAllPause;
    this.workingAllResume = workingAllResume;
    this.workingFileCount = workingFileCount;
    this.workingTitleBar = workingTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    if (InstrumentAPI.support(this.$surgeonFlag, "1587078834")) {
      return (RelativeLayout) this.$surgeonFlag.surgeon$dispatch("1587078834", new Object[] {
        this
      });
    }
    return rootView;
  }

  @NonNull
  public static ItemTransferTitleBarNormalUploadBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support(ItemTransferTitleBarNormalUploadBinding.$surgeonFlag, "-828722739")) {
      return (ItemTransferTitleBarNormalUploadBinding) ItemTransferTitleBarNormalUploadBinding.$surgeonFlag.surgeon$dispatch("-828722739", new Object[] {
        inflater
      });
    }
    // A null parent and false mean the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferTitleBarNormalUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support(ItemTransferTitleBarNormalUploadBinding.$surgeonFlag, "830336516")) {
      return (ItemTransferTitleBarNormalUploadBinding) ItemTransferTitleBarNormalUploadBinding.$surgeonFlag.surgeon$dispatch("830336516", new Object[] {
        inflater,
      parent,
      Boolean.valueOf(attachToParent)
      });
    }
    // The view is inflated unattached and added by hand below, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_transfer_title_bar_normal_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferTitleBarNormalUploadBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support(ItemTransferTitleBarNormalUploadBinding.$surgeonFlag, "1603268765")) {
      return (ItemTransferTitleBarNormalUploadBinding) ItemTransferTitleBarNormalUploadBinding.$surgeonFlag.surgeon$dispatch("1603268765", new Object[] {
        rootView
      });
    }

    int id;
    // Only the five TextViews can trigger the break. With working_all_pause and working_file_count
    // both missing, id is left at working_all_pause, which comes first in this order.
    missingId: {
      id = R.id.work_list_title;
      TextView workListTitle = ViewBindings.findChildViewById(rootView, id);
      if (workListTitle == null) {
        break missingId;
      }

      id = R.id.working_all_cancel;
      TextView workingAllCancel = ViewBindings.findChildViewById(rootView, id);
      if (workingAllCancel == null) {
        break missingId;
      }

      id = R.id.working_all_pause;
      TextView workingAllPause = ViewBindings.findChildViewById(rootView, id);
      if (workingAllPause == null) {
        break missingId;
      }

      id = R.id.working_all_resume;
      TextView workingAllResume = ViewBindings.findChildViewById(rootView, id);
      if (workingAllResume == null) {
        break missingId;
      }

      id = R.id.working_file_count;
      TextView workingFileCount = ViewBindings.findChildViewById(rootView, id);
      if (workingFileCount == null) {
        break missingId;
      }

      // The title bar is the root view itself.
      RelativeLayout workingTitleBar = (RelativeLayout) rootView;

      // This line is reached only after all five TextView lookups succeed. If the root is not a
      // RelativeLayout, the cast throws ClassCastException here, since the earlier workingTitleBar
      // line applies the same cast.
      return new ItemTransferTitleBarNormalUploadBinding((RelativeLayout) rootView, workListTitle,
          workingAllCancel, workingAllPause, workingAllResume, workingFileCount, workingTitleBar);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full resource
    // name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

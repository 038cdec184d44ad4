/*
 * Binds the layout_bottom_video_download_menu layout, a LinearLayout root with a FrameLayout list
 * container plus title and subtitle TextViews, to typed final fields. Both inflate overloads pass
 * the new root to bind. bind finds the three children by id and either builds the binding or
 * throws with the first missing name. getRoot and each static method defer to the $surgeonFlag
 * hook whenever it supports their key.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;

public final class LayoutBottomVideoDownloadMenuBinding implements ViewBinding {
  /**
   * When InstrumentAPI.support accepts a method's key, surgeon$dispatch receives that method's
   * arguments and its cast result is returned instead. No code in this class assigns the hook.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  public LayoutBottomVideoDownloadMenuBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout listContainer, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag,"-785557625")) {
      return (LinearLayout) $surgeonFlag.surgeon$dispatch("-785557625",new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutBottomVideoDownloadMenuBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag,"-296877618")) {
      return (LayoutBottomVideoDownloadMenuBinding) $surgeonFlag.surgeon$dispatch("-296877618",new Object[]{inflater});
    }
    // The null parent and false attach flag mean the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomVideoDownloadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag,"-2143209503")) {
      return (LayoutBottomVideoDownloadMenuBinding) $surgeonFlag.surgeon$dispatch("-2143209503",new Object[]{inflater, parent, attachToParent});
    }
    // Inflation uses the parent for layout params without attaching to it. With attachToParent
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_bottom_video_download_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomVideoDownloadMenuBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag,"-1474894086")) {
      return (LayoutBottomVideoDownloadMenuBinding) $surgeonFlag.surgeon$dispatch("-1474894086",new Object[]{rootView});
    }
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookup order is list_container, tv_subtitle, tv_title. For example, with tv_subtitle missing
    // and tv_title present, the block exits at the second check and id names tv_subtitle, so
    // tv_title is never looked up.
    missingId: {
      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This runs only when all three children were found. A root that is not a LinearLayout makes
      // the cast throw ClassCastException.
      return new LayoutBottomVideoDownloadMenuBinding((LinearLayout) rootView, listContainer,
          tvSubtitle, tvTitle);
    }
    // The numeric id is converted to its full resource name, so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

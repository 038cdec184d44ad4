/*
 * Binds the activity_memory layout, whose CoordinatorLayout root holds an app bar, a Banner, a
 * back image, a RecyclerView of details, title and message text views, a mask view, a title frame
 * and an included empty layout. The inflate methods inflate the layout and end in bind, and bind
 * can also take a root inflated elsewhere. bind resolves each child by id in a fixed order and
 * throws on the first one that is absent, so every field of a returned instance is set. Each
 * method first offers the call to the static surgeon hook.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

public final class ActivityMemoryBinding implements ViewBinding {
  /**
   * Static hook read at the start of every method; when InstrumentAPI accepts the method's key,
   * the hook's result is returned in place of the normal body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView btnNormalBack;

  @NonNull
  public final RecyclerView details;

  /**
   * Binding object produced by MemoryEmptyBinding.bind from the child found under id empty, not
   * the view itself.
   */
  @NonNull
  public final MemoryEmptyBinding empty;

  @NonNull
  public final FrameLayout groupTitle;

  @NonNull
  public final View maskView;

  @NonNull
  public final TextView memoryMessage;

  @NonNull
  public final TextView memoryTitle;

  @NonNull
  public final TextView titleMaskTv;

  public ActivityMemoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull Banner banner,
      @NonNull ImageView btnNormalBack, @NonNull RecyclerView details,
      @NonNull MemoryEmptyBinding empty, @NonNull FrameLayout groupTitle, @NonNull View maskView,
      @NonNull TextView memoryMessage, @NonNull TextView memoryTitle,
      @NonNull TextView titleMaskTv) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.banner = banner;
    this.btnNormalBack = btnNormalBack;
    this.details = details;
    this.empty = empty;
    this.groupTitle = groupTitle;
    this.maskView = maskView;
    this.memoryMessage = memoryMessage;
    this.memoryTitle = memoryTitle;
    this.titleMaskTv = titleMaskTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1371011135")) {
      return (CoordinatorLayout) surgeon.surgeon$dispatch("-1371011135", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1006388899")) {
      return (ActivityMemoryBinding) surgeon.surgeon$dispatch("-1006388899", new Object[]{inflater});
    }
    // Passing a null parent and false returns a root that is unattached and has no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-197846396")) {
      return (ActivityMemoryBinding) surgeon.surgeon$dispatch("-197846396",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating without attaching lets the parent supply layout parameters, while addView below
    // does the attaching; that call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_memory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemoryBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "717271581")) {
      return (ActivityMemoryBinding) surgeon.surgeon$dispatch("717271581", new Object[]{rootView});
    }
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    // If appbar_layout is present but banner is absent, the block stops at banner and the message
    // names banner; ids after it are never looked up.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnNormalBack;
      ImageView btnNormalBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNormalBack == null) {
        break missingId;
      }

      id = R.id.details;
      RecyclerView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The nested bind runs before groupTitle and the later ids are looked up.
      MemoryEmptyBinding binding_empty = MemoryEmptyBinding.bind(empty);

      id = R.id.groupTitle;
      FrameLayout groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.maskView;
      // Looked up as a bare View, so any view class under maskView is accepted.
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.memory_message;
      TextView memoryMessage = ViewBindings.findChildViewById(rootView, id);
      if (memoryMessage == null) {
        break missingId;
      }

      id = R.id.memory_title;
      TextView memoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (memoryTitle == null) {
        break missingId;
      }

      id = R.id.titleMaskTv;
      TextView titleMaskTv = ViewBindings.findChildViewById(rootView, id);
      if (titleMaskTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityMemoryBinding((CoordinatorLayout) rootView, appbarLayout, banner,
          btnNormalBack, details, binding_empty, groupTitle, maskView, memoryMessage, memoryTitle,
          titleMaskTv);
    }
    // getResourceName turns the int id into its full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

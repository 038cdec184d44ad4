/*
 * Binds a layout holding five ImageViews, a FrameLayout and a TextView. inflate adds the layout's
 * views into a caller-supplied container, and bind then looks up all seven views beneath that
 * container, throwing a NullPointerException that names the first id not found. The binding only
 * keeps references, which callers read through its public fields. Each method first offers its
 * call to the static $surgeonFlag through InstrumentAPI.support and, when that accepts, returns
 * what surgeon$dispatch gives back instead of running its own body.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class LayoutFiveImageGridViewBinding implements ViewBinding {
  /**
   * Static, so one dispatcher serves every instance; each method checks it under its own key.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final ImageView ivPhoto3;

  @NonNull
  public final ImageView ivPhoto4;

  @NonNull
  public final ImageView ivPhoto5;

  @NonNull
  public final FrameLayout ivPhoto5Container;

  @NonNull
  public final TextView tvPhoto5;

  public LayoutFiveImageGridViewBinding(@NonNull View rootView, @NonNull ImageView ivPhoto1,
      @NonNull ImageView ivPhoto2, @NonNull ImageView ivPhoto3, @NonNull ImageView ivPhoto4,
      @NonNull ImageView ivPhoto5, @NonNull FrameLayout ivPhoto5Container,
      @NonNull TextView tvPhoto5) {
    this.rootView = rootView;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhoto4 = ivPhoto4;
    this.ivPhoto5 = ivPhoto5;
    this.ivPhoto5Container = ivPhoto5Container;
    this.tvPhoto5 = tvPhoto5;
  }

  @Override
  @NonNull
  public View getRoot() {
    if (InstrumentAPI.support(this.$surgeonFlag, "-1348415935")) {
      return (View)$surgeonFlag.surgeon$dispatch("-1348415935", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static LayoutFiveImageGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (InstrumentAPI.support($surgeonFlag, "-2096306354")) {
      return (LayoutFiveImageGridViewBinding)$surgeonFlag.surgeon$dispatch("-2096306354", new Object[]{inflater,parent});
    }

    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the views to parent, so bind(parent) searches
    // parent's subtree and parent, not a new view, becomes rootView; that is why parent may not be
    // null.
    inflater.inflate(R.layout.layout_five_image_grid_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFiveImageGridViewBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-783861319")) {
      return (LayoutFiveImageGridViewBinding)$surgeonFlag.surgeon$dispatch("-783861319", new Object[]{rootView});
    }

    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup so that on a break it names the first missing view; e.g. with
    // ivPhoto1 to ivPhoto4 present and ivPhoto5 absent, id is R.id.ivPhoto5 on exit and the later
    // views go unchecked.
    missingId: {
      id = R.id.ivPhoto1;
      ImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.ivPhoto2;
      ImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.ivPhoto3;
      ImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.ivPhoto4;
      ImageView ivPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto4 == null) {
        break missingId;
      }

      id = R.id.ivPhoto5;
      ImageView ivPhoto5 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto5 == null) {
        break missingId;
      }

      id = R.id.ivPhoto5Container;
      FrameLayout ivPhoto5Container = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto5Container == null) {
        break missingId;
      }

      id = R.id.tvPhoto5;
      TextView tvPhoto5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto5 == null) {
        break missingId;
      }

      return new LayoutFiveImageGridViewBinding(rootView, ivPhoto1, ivPhoto2, ivPhoto3, ivPhoto4,
          ivPhoto5, ivPhoto5Container, tvPhoto5);
    }
    // getResourceName gives the id as package:id/entry text, so the message names the view instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one row of the page menu popup, a LinearLayout root that holds a DotFrameLayout, two
 * ImageViews and a TextView. The inflate overloads inflate page_menu_popup_window_item and then
 * rely on bind. bind looks up the four children in a fixed order and stops at the first one that
 * is missing. Each method hands control to the static surgeon hook when the hook supports that
 * method's key.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;
import com.mivano.databox.uikit.widgets.DotFrameLayout;

public final class PageMenuPopupWindowItemBinding implements ViewBinding {
  /**
   * Checked at the top of every method. A supported key routes the call through surgeon$dispatch,
   * with the arguments packed into an Object array.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DotFrameLayout dotLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView preImageView;

  @NonNull
  public final TextView textView;

  /**
   * Takes already-resolved views and checks none of them. bind performs the presence checks before
   * calling this.
   */
  public PageMenuPopupWindowItemBinding(@NonNull LinearLayout rootView,
      @NonNull DotFrameLayout dotLayout, @NonNull ImageView imageView,
      @NonNull ImageView preImageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.dotLayout = dotLayout;
    this.imageView = imageView;
    this.preImageView = preImageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-372208865")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-372208865", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static PageMenuPopupWindowItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "364750653")) {
      return (PageMenuPopupWindowItemBinding) surgeon.surgeon$dispatch("364750653",
          new Object[]{inflater});
    }
    // Convenience form that inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMenuPopupWindowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1612062592")) {
      return (PageMenuPopupWindowItemBinding) surgeon.surgeon$dispatch("1612062592",
          new Object[]{inflater, parent, attachToParent});
    }
    // The root is inflated unattached, so parent only supplies layout parameters. Attaching
    // happens through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_menu_popup_window_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMenuPopupWindowItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "432324761")) {
      return (PageMenuPopupWindowItemBinding) surgeon.surgeon$dispatch("432324761",
          new Object[]{rootView});
    }
    int id;
    // Lookups run in the order dotLayout, imageView, preImageView, textView. If for instance
    // imageView is absent, the break happens with id still equal to R.id.imageView, and
    // preImageView and textView are never looked up.
    missingId: {
      id = R.id.dotLayout;
      DotFrameLayout dotLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.preImageView;
      ImageView preImageView = ViewBindings.findChildViewById(rootView, id);
      if (preImageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all four children are found. A root that is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new PageMenuPopupWindowItemBinding((LinearLayout) rootView, dotLayout, imageView,
          preImageView, textView);
    }
    // The exception names the first missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

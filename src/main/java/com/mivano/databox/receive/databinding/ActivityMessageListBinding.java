/*
 * Inflates or binds the message list layout, whose root is a FrameLayout, and keeps typed
 * references to twelve children. These include a banner icon view, a notice card with its wrapping
 * layout and close icon, a title bar with back and more icons, a recycler view, and four text
 * views. Both inflate overloads delegate to bind. bind requires every one of the twelve ids to be
 * present and throws on the first absent one. getRoot, both inflate overloads and bind each check
 * the static hook before running their body, and return the hook's result when it supports their
 * key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.banner.BannerIconView;

public final class ActivityMessageListBinding implements ViewBinding {
  /**
   * Static hook consulted by every method except the constructor. Each method reads it into a
   * local once, so the check and the dispatch use the same reference.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BannerIconView bannerIconView;

  @NonNull
  public final CardView cardNotice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseNotice;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlyCardNotice;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCancelAll;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the twelve child views and the FrameLayout root without validation; bind is what
   * ensures each reference exists in the inflated tree.
   */
  public ActivityMessageListBinding(@NonNull FrameLayout rootView,
      @NonNull BannerIconView bannerIconView, @NonNull CardView cardNotice,
      @NonNull ImageView ivBack, @NonNull ImageView ivCloseNotice, @NonNull ImageView ivMore,
      @NonNull RelativeLayout layoutTitle, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlyCardNotice, @NonNull TextView tvAll,
      @NonNull TextView tvCancelAll, @NonNull TextView tvDone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerIconView = bannerIconView;
    this.cardNotice = cardNotice;
    this.ivBack = ivBack;
    this.ivCloseNotice = ivCloseNotice;
    this.ivMore = ivMore;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.rlyCardNotice = rlyCardNotice;
    this.tvAll = tvAll;
    this.tvCancelAll = tvCancelAll;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook supports this key, the call is forwarded with this binding as the only
    // argument and the result is cast to FrameLayout.
    if (InstrumentAPI.support(surgeon, "1988529575")) {
      return (FrameLayout) surgeon.surgeon$dispatch("1988529575", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1941914857")) {
      return (ActivityMessageListBinding) surgeon.surgeon$dispatch("1941914857",
          new Object[]{inflater});
    }
    // Equivalent to calling the three-argument form with a null parent and attachToParent false,
    // which returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    // The hook gets all three arguments, with attachToParent boxed to a Boolean inside the Object
    // array.
    if (InstrumentAPI.support(surgeon, "-1863157632")) {
      return (ActivityMessageListBinding) surgeon.surgeon$dispatch("-1863157632",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passes attach false regardless of the flag; the parent, when given, only supplies layout
    // params here, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2083538087")) {
      return (ActivityMessageListBinding) surgeon.surgeon$dispatch("-2083538087",
          new Object[]{rootView});
    }
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The twelve lookups run in declaration order, and the first null exits this block. For
    // example, if recyclerView is missing, the seven ids before it succeed, id ends as
    // R.id.recyclerView, and the last five ids are never searched.
    missingId: {
      id = R.id.bannerIconView;
      BannerIconView bannerIconView = ViewBindings.findChildViewById(rootView, id);
      if (bannerIconView == null) {
        break missingId;
      }

      id = R.id.cardNotice;
      CardView cardNotice = ViewBindings.findChildViewById(rootView, id);
      if (cardNotice == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCloseNotice;
      ImageView ivCloseNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseNotice == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlyCardNotice;
      RelativeLayout rlyCardNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlyCardNotice == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvCancelAll;
      TextView tvCancelAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAll == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all twelve views were found. The cast requires the layout's root view to
      // be a FrameLayout, or it throws ClassCastException.
      return new ActivityMessageListBinding((FrameLayout) rootView, bannerIconView, cardNotice,
          ivBack, ivCloseNotice, ivMore, layoutTitle, recyclerView, rlyCardNotice, tvAll,
          tvCancelAll, tvDone, tvTitle);
    }
    // getResourceName turns the remembered id into its package-qualified resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than a checked exception, so callers of bind or
    // inflate are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

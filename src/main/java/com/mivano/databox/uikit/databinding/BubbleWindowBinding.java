/*
 * Binds the bubble_window layout, a ConstraintLayout root holding eight arrow images, a container
 * and two text views, to typed fields. inflate parses the layout and passes its root to bind. bind
 * looks up the eleven children one by one and builds the instance only if all are present; the
 * first one absent ends in an exception naming its ID. Every method first offers its call to the
 * handler in the static $surgeonFlag through InstrumentAPI.support and surgeon$dispatch, and
 * returns that result when the key is supported.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class BubbleWindowBinding implements ViewBinding {

  /**
   * Read into a local at the start of every method, so one handler value serves both the support
   * check and the dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The eight arrow fields are all plain ImageViews, one for each position the names give.
   */
  @NonNull
  public final ImageView arrowBottomCenter;

  @NonNull
  public final ImageView arrowBottomLeft;

  @NonNull
  public final ImageView arrowBottomRight;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView arrowTopCenter;

  @NonNull
  public final ImageView arrowTopLeft;

  @NonNull
  public final ImageView arrowTopRight;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  public BubbleWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowBottomCenter, @NonNull ImageView arrowBottomLeft,
      @NonNull ImageView arrowBottomRight, @NonNull ImageView arrowLeft,
      @NonNull ImageView arrowRight, @NonNull ImageView arrowTopCenter,
      @NonNull ImageView arrowTopLeft, @NonNull ImageView arrowTopRight,
      @NonNull LinearLayout layoutContainer, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.arrowBottomCenter = arrowBottomCenter;
    this.arrowBottomLeft = arrowBottomLeft;
    this.arrowBottomRight = arrowBottomRight;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.arrowTopCenter = arrowTopCenter;
    this.arrowTopLeft = arrowTopLeft;
    this.arrowTopRight = arrowTopRight;
    this.layoutContainer = layoutContainer;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // A handler that supports this key replaces the stored root with whatever it returns, cast to
    // ConstraintLayout.
    if (InstrumentAPI.support(surgeon, "-195912318")) {
      return (ConstraintLayout)surgeon.surgeon$dispatch("-195912318", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static BubbleWindowBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1613806949")) {
      return (BubbleWindowBinding)surgeon.surgeon$dispatch("1613806949", new Object[]{inflater});
    }
    // Null parent and false, so the bubble root is returned detached and without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "368464240")) {
      return (BubbleWindowBinding)surgeon.surgeon$dispatch("368464240", new Object[]{inflater, parent, attachToParent});
    }
    // Always inflates with false so the returned View is the bubble root that bind casts, and
    // attaches by hand if asked. Passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.bubble_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleWindowBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1380516663")) {
      return (BubbleWindowBinding)surgeon.surgeon$dispatch("1380516663", new Object[]{rootView});
    }
    // Looks up each required child view; a missing one ends in the exception below.
    int id;
    // Lookups run in this order: the eight arrows, then layout_container, tvHint and tvTitle. If
    // arrow_left and tvTitle are both absent, the exception names arrow_left, because the block is
    // left at the first miss.
    missingId: {
      id = R.id.arrow_bottom_center;
      ImageView arrowBottomCenter = ViewBindings.findChildViewById(rootView, id);
      if (arrowBottomCenter == null) {
        break missingId;
      }

      id = R.id.arrow_bottom_left;
      ImageView arrowBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowBottomLeft == null) {
        break missingId;
      }

      id = R.id.arrow_bottom_right;
      ImageView arrowBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowBottomRight == null) {
        break missingId;
      }

      id = R.id.arrow_left;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.arrow_top_center;
      ImageView arrowTopCenter = ViewBindings.findChildViewById(rootView, id);
      if (arrowTopCenter == null) {
        break missingId;
      }

      id = R.id.arrow_top_left;
      ImageView arrowTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowTopLeft == null) {
        break missingId;
      }

      id = R.id.arrow_top_right;
      ImageView arrowTopRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowTopRight == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // These two IDs are camel-case while the others use underscores. Each lookup uses the exact
      // R.id name, so renaming a view in the layout means renaming it here too.
      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new BubbleWindowBinding((ConstraintLayout) rootView, arrowBottomCenter, arrowBottomLeft,
          arrowBottomRight, arrowLeft, arrowRight, arrowTopCenter, arrowTopLeft, arrowTopRight,
          layoutContainer, tvHint, tvTitle);
    }
    // id still holds the ID whose lookup returned null. getResourceName turns it into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of an inflated item_consume_recently_audio layout: a LinearLayout root holding a
 * CardView, an ImageView and a TextView. The root is exposed both as rootView and as recentRoot.
 * Creation always funnels through bind, either directly or via the inflate overloads, and bind
 * throws when a required child id is missing. The static $surgeonFlag hook may take over any
 * public method before its own body runs.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;

public final class ItemConsumeRecentlyAudioBinding implements ViewBinding {
  // Hot-patch hook; when it supports a method key, the call is dispatched to it instead.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivImg;

  /**
   * Points at the same LinearLayout as rootView; bind fills both from the one root view rather
   * than from a child lookup.
   */
  @NonNull
  public final LinearLayout recentRoot;

  @NonNull
  public final TextView tvName;

  /**
   * Assigns all five references without validation; only bind checks that the views exist.
   */
  public ItemConsumeRecentlyAudioBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivImg, @NonNull LinearLayout recentRoot,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivImg = ivImg;
    this.recentRoot = recentRoot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1570573764")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1570573764", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemConsumeRecentlyAudioBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "120513061")) {
      return (ItemConsumeRecentlyAudioBinding) surgeon.surgeon$dispatch("120513061",
          new Object[]{inflater});
    }
    // Delegates with no parent and attachToParent false, so the result is a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsumeRecentlyAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2121697192")) {
      return (ItemConsumeRecentlyAudioBinding) surgeon.surgeon$dispatch("-2121697192",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent, when given, only supplies layout params during inflation. Attaching is left to
    // the addView call, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_consume_recently_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsumeRecentlyAudioBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "704736607")) {
      return (ItemConsumeRecentlyAudioBinding) surgeon.surgeon$dispatch("704736607",
          new Object[]{rootView});
    }
    int id;
    // Children are found in order: cardView, ivImg, then tvName. A null result breaks out with id
    // set to that child's id, so later children are not searched.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // No lookup is needed here, because the root view itself carries this id. The cast throws
      // ClassCastException if the root is not a LinearLayout, before tvName is even searched.
      LinearLayout recentRoot = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemConsumeRecentlyAudioBinding((LinearLayout) rootView, cardView, ivImg,
          recentRoot, tvName);
    }
    // Only the first missing child is reported, using its resource name from the view's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

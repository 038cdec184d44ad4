/*
 * Keeps typed references to the 21 child views of the activity_book_reader_tts layout under a
 * LinearLayout root. Among them are a CardView, a DotFrameLayout, a ConstraintLayout, a
 * PlayerSpeedView, and several ImageViews, FrameLayouts, LinearLayouts and TextViews. inflate
 * builds the tree from the layout resource and passes the root to bind. bind looks up the children
 * in a fixed order and either builds the binding or throws, naming the first id it could not find.
 * Each method except the constructor first offers its call to the ISurgeon hook and runs its own
 * body only when the hook declines.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;
import com.mivano.databox.uikit.widgets.DotFrameLayout;
import com.mivano.databox.uikit.widgets.playspeed.PlayerSpeedView;

public final class ActivityBookReaderTtsBinding implements ViewBinding {

  /**
   * Shared by all instances. Each method reads it into a local once, so the support check and the
   * dispatch always see the same object.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardCover;

  @NonNull
  public final DotFrameLayout dotVoice;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayPrevious;

  @NonNull
  public final FrameLayout layoutBack;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llBook;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final PlayerSpeedView playerSpeed;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final View vDivider;

  /**
   * Takes the root plus the 21 children in the same order bind looks them up, which here is
   * alphabetical by id. Several parameters share a type, such as ivCover, ivPlay, ivPlayNext and
   * ivPlayPrevious. Swapping two of them still compiles but binds the wrong view, and the
   * constructor itself checks nothing.
   */
  public ActivityBookReaderTtsBinding(@NonNull LinearLayout rootView, @NonNull CardView cardCover,
      @NonNull DotFrameLayout dotVoice, @NonNull ImageView ivCover, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayNext, @NonNull ImageView ivPlayPrevious,
      @NonNull FrameLayout layoutBack, @NonNull ConstraintLayout layoutHeader,
      @NonNull FrameLayout layoutTitle, @NonNull LinearLayout llAction, @NonNull LinearLayout llBook,
      @NonNull LinearLayout llSpeed, @NonNull LinearLayout llVoice,
      @NonNull PlayerSpeedView playerSpeed, @NonNull TextView tvBook,
      @NonNull TextView tvDescription, @NonNull TextView tvSpeed, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull TextView tvVoice, @NonNull View vDivider) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.dotVoice = dotVoice;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPrevious = ivPlayPrevious;
    this.layoutBack = layoutBack;
    this.layoutHeader = layoutHeader;
    this.layoutTitle = layoutTitle;
    this.llAction = llAction;
    this.llBook = llBook;
    this.llSpeed = llSpeed;
    this.llVoice = llVoice;
    this.playerSpeed = playerSpeed;
    this.tvBook = tvBook;
    this.tvDescription = tvDescription;
    this.tvSpeed = tvSpeed;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvVoice = tvVoice;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When InstrumentAPI.support accepts this key for the hook, the call is forwarded with the
    // receiver in an Object array, and the cast result is returned instead of rootView.
    if (InstrumentAPI.support(surgeon, "292948028")) {
      return (LinearLayout) surgeon.surgeon$dispatch("292948028", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static ActivityBookReaderTtsBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    // Same forwarding rule as getRoot, with the inflater as the only packed argument.
    if (InstrumentAPI.support(surgeon, "-414355261")) {
      return (ActivityBookReaderTtsBinding) surgeon.surgeon$dispatch("-414355261", new Object[]{inflater});
    }

    // Passes no parent and no attach, so the returned root is detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookReaderTtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2063364832")) {
      return (ActivityBookReaderTtsBinding) surgeon.surgeon$dispatch("-2063364832", new Object[]{inflater, parent, attachToParent});
    }

    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // at this step. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.activity_book_reader_tts, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent then throws here. This happens
      // before bind, so the root stays attached if bind later fails.
      parent.addView(root);
    }
    // The binding is built from the inflated root, not from parent, so lookups stay inside this
    // layout.
    return bind(root);
  }

  @NonNull
  public static ActivityBookReaderTtsBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1333846471")) {
      return (ActivityBookReaderTtsBinding) surgeon.surgeon$dispatch("-1333846471", new Object[]{rootView});
    }

    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Each null lookup breaks out of this block with id still set to that lookup. For example, if
    // the first nine views are found but llAction is not, the tenth break leaves id equal to
    // R.id.llAction, and that is the name reported below.
    missingId: {
      id = R.id.cardCover;
      CardView cardCover = ViewBindings.findChildViewById(rootView, id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.dotVoice;
      DotFrameLayout dotVoice = ViewBindings.findChildViewById(rootView, id);
      if (dotVoice == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPlayNext;
      ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.ivPlayPrevious;
      ImageView ivPlayPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPrevious == null) {
        break missingId;
      }

      id = R.id.layoutBack;
      FrameLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      // findChildViewById is generic, so the cast to ConstraintLayout happens at this assignment.
      // A view of another type under this id throws ClassCastException instead of taking the
      // missing-id path.
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.llAction;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.llBook;
      LinearLayout llBook = ViewBindings.findChildViewById(rootView, id);
      if (llBook == null) {
        break missingId;
      }

      id = R.id.llSpeed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.llVoice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.playerSpeed;
      // Same typed-assignment rule as above: the view under R.id.playerSpeed must be a
      // PlayerSpeedView, not just any View.
      PlayerSpeedView playerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playerSpeed == null) {
        break missingId;
      }

      id = R.id.tvBook;
      TextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // Declared as plain View, so a view of any type with this id is accepted.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException here
      // even after all 21 lookups succeed.
      return new ActivityBookReaderTtsBinding((LinearLayout) rootView, cardCover, dotVoice,
          ivCover, ivPlay, ivPlayNext, ivPlayPrevious, layoutBack, layoutHeader, layoutTitle,
          llAction, llBook, llSpeed, llVoice, playerSpeed, tvBook, tvDescription, tvSpeed,
          tvSubtitle, tvTitle, tvVoice, vDivider);
    }
    // Reached only through a break. getResourceName turns the int id back into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

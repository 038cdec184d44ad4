/*
 * Wraps the view tree of the dialog_face_directions layout, whose root is a CardView, in an object
 * holding typed references to its button, drag group, close icon, close frame and two text views.
 * Callers normally go through inflate, which inflates the layout and hands the root to bind. bind
 * looks up each child by id and throws on the first one that is absent. Every public method first
 * offers its call to the static $surgeonFlag hook and runs its own body only when
 * InstrumentAPI.support rejects that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class DialogFaceDirectionsBinding implements ViewBinding {
  /**
   * Static hook shared by every method of the class. Each method checks it under its own fixed
   * key, and on a match it forwards the arguments, packed in an Object array, to surgeon$dispatch
   * and returns that cast result.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final RelativeLayout dragViewGroup;

  @NonNull
  public final ImageView iconClose;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than searching for
   * it among the children.
   */
  @NonNull
  public final CardView layoutCard;

  @NonNull
  public final FrameLayout layoutClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each argument
   * was actually found in the inflated layout.
   */
  public DialogFaceDirectionsBinding(@NonNull CardView rootView, @NonNull Button btnFinish,
      @NonNull RelativeLayout dragViewGroup, @NonNull ImageView iconClose,
      @NonNull CardView layoutCard, @NonNull FrameLayout layoutClose, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.dragViewGroup = dragViewGroup;
    this.iconClose = iconClose;
    this.layoutCard = layoutCard;
    this.layoutClose = layoutClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Read once into a local so that the support check and the dispatch both use the same hook
    // value.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1198986314")) {
      return (CardView) surgeon.surgeon$dispatch("-1198986314", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static DialogFaceDirectionsBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "26347759")) {
      return (DialogFaceDirectionsBinding) surgeon.surgeon$dispatch("26347759",
          new Object[]{inflater});
    }
    // Inflates with no parent, so the root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaceDirectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1464282212")) {
      return (DialogFaceDirectionsBinding) surgeon.surgeon$dispatch("1464282212",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false even when attaching, so the parent only supplies layout params; with
    // true, inflate would return the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_face_directions, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaceDirectionsBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1863939709")) {
      return (DialogFaceDirectionsBinding) surgeon.surgeon$dispatch("1863939709",
          new Object[]{rootView});
    }
    // Holds the id of the lookup in progress; each step sets it before searching so that, after a
    // break, the code below the block knows which view was absent.
    int id;
    // The labeled block gives all failures one exit: a break skips the return and lands on the
    // exception, while success returns from inside the block.
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.drag_view_group;
      RelativeLayout dragViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (dragViewGroup == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a CardView throws
      // ClassCastException here, but only after the three lookups above have succeeded.
      CardView layoutCard = (CardView) rootView;

      id = R.id.layout_close;
      FrameLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFaceDirectionsBinding((CardView) rootView, btnFinish, dragViewGroup,
          iconClose, layoutCard, layoutClose, tvMessage, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // tvMessage, for example, is reported by that name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

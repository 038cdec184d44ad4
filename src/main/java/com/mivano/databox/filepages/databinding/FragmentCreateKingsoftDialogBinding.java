/*
 * Binds the views of the fragment_create_kingsoft_dialog layout into one object with public final
 * fields: a ConstraintLayout root, three TextView entries, a close ImageView and a title. Calls
 * run from inflate(inflater) to the three-argument inflate and then to bind(root). bind either
 * builds the binding from every view it finds or throws, naming the first id it could not find.
 * Each method first asks InstrumentAPI whether the static ISurgeon handles its string key; if it
 * does, the method returns the dispatched result and skips its normal body.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

/**
 * Instances are immutable holders: every view field is final and set once in the constructor, and
 * the class cannot be subclassed.
 */
public final class FragmentCreateKingsoftDialogBinding implements ViewBinding {
  /**
   * Shared by every method of the class. Each method reads it once into a local and passes that
   * same local to both InstrumentAPI.support and surgeon$dispatch, so a single call always sees
   * one value.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomDialogKingsoftDoc;

  @NonNull
  public final TextView bottomDialogKingsoftPresent;

  @NonNull
  public final TextView bottomDialogKingsoftSheet;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given, with no null or type checks. bind is the path that confirms each
   * view is present before calling this.
   */
  public FragmentCreateKingsoftDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomDialogKingsoftDoc, @NonNull TextView bottomDialogKingsoftPresent,
      @NonNull TextView bottomDialogKingsoftSheet, @NonNull ImageView close,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomDialogKingsoftDoc = bottomDialogKingsoftDoc;
    this.bottomDialogKingsoftPresent = bottomDialogKingsoftPresent;
    this.bottomDialogKingsoftSheet = bottomDialogKingsoftSheet;
    this.close = close;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the key is handled, this instance is the only element of the argument array and the
    // dispatched value is cast to ConstraintLayout. Otherwise the stored root is returned.
    if (InstrumentAPI.support(surgeon, "1213254223")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("1213254223", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentCreateKingsoftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1364114565")) {
      return (FragmentCreateKingsoftDialogBinding) surgeon.surgeon$dispatch("1364114565",
          new Object[]{inflater});
    }
    // With a null parent, the inflated root gets no layout params from a parent and is returned
    // unattached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateKingsoftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "180986006")) {
      return (FragmentCreateKingsoftDialogBinding) surgeon.surgeon$dispatch("180986006",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false here, so the inflater uses parent only to build layout params.
    // Any attaching is done by the explicit addView below, so the returned view is always the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_create_kingsoft_dialog, parent, false);
    // attachToParent true requires a non-null parent, because parent is dereferenced directly
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateKingsoftDialogBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1650622691")) {
      return (FragmentCreateKingsoftDialogBinding) surgeon.surgeon$dispatch("-1650622691",
          new Object[]{rootView});
    }
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each lookup sets id before it searches, so breaking out leaves id on the view that was not
    // found. Only a pass that finds all five views reaches the return inside this block.
    missingId: {
      id = R.id.bottom_dialog_kingsoft_doc;
      TextView bottomDialogKingsoftDoc = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogKingsoftDoc == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_kingsoft_present;
      TextView bottomDialogKingsoftPresent = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogKingsoftPresent == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_kingsoft_sheet;
      TextView bottomDialogKingsoftSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogKingsoftSheet == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child view was found.
      return new FragmentCreateKingsoftDialogBinding((ConstraintLayout) rootView,
          bottomDialogKingsoftDoc, bottomDialogKingsoftPresent, bottomDialogKingsoftSheet, close,
          title);
    }
    // If, for example, the close lookup fails, id still equals R.id.close here, and
    // getResourceName turns it into the full package:id/close name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so it passes straight through both inflate
    // overloads to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

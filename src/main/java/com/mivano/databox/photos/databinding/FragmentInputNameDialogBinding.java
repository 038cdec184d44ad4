/*
 * Binds the input name dialog layout, whose ConstraintLayout root holds a close button, a confirm
 * label, a title label and a Material text field made of a TextInputLayout and its
 * TextInputEditText. inflate loads R.layout.fragment_input_name_dialog and passes the root to
 * bind, which looks up each child by ID and throws a NullPointerException naming the first one
 * that is missing. Each method first checks InstrumentAPI.support against the static $surgeonFlag
 * with its own key and returns the surgeon$dispatch result when that check passes.
 */
package com.mivano.databox.photos.databinding;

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
import com.mivano.databox.photos.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentInputNameDialogBinding implements ViewBinding {
  /**
   * A single static hook value shared across all instances and both factories.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirm;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextView inputName;

  @NonNull
  public final TextInputLayout textInput;

  /**
   * Takes every view as given without checks; bind supplies rootView twice, once as the root and
   * once as the container.
   */
  public FragmentInputNameDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView confirm,
      @NonNull ConstraintLayout container, @NonNull TextInputEditText editText,
      @NonNull TextView inputName, @NonNull TextInputLayout textInput) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirm = confirm;
    this.container = container;
    this.editText = editText;
    this.inputName = inputName;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // A supported hook takes over and its result is returned as the ConstraintLayout root.
    if (InstrumentAPI.support(surgeon, "261517520")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("261517520", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentInputNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-296142239")) {
      return (FragmentInputNameDialogBinding) surgeon.surgeon$dispatch("-296142239",
          new Object[]{inflater});
    }
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-471330288")) {
      return (FragmentInputNameDialogBinding) surgeon.surgeon$dispatch("-471330288",
          new Object[]{inflater, parent, attachToParent});
    }
    // The inflater does not attach the view; only the addView below does, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_input_name_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputNameDialogBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1826556201")) {
      return (FragmentInputNameDialogBinding) surgeon.surgeon$dispatch("-1826556201",
          new Object[]{rootView});
    }
    // The last looked-up ID is kept so the failure message can name the missing view.
    int id;
    // On each null lookup the block is left by break with id still set to that view's ID, so the
    // throw below names the first missing view in this order.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The container is the root itself, so there is no lookup and no null check, and id is not
      // changed here. If the next lookup fails, the message names edit_text, not the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.input_name;
      TextView inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.text_input;
      // Looked up last, so it is reported only when all the other looked-up views were found.
      TextInputLayout textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // The root is cast again; the layout's top-level element must be a ConstraintLayout or a
      // ClassCastException is thrown.
      return new FragmentInputNameDialogBinding((ConstraintLayout) rootView, closeButton, confirm,
          container, editText, inputName, textInput);
    }
    // Turns the failing ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

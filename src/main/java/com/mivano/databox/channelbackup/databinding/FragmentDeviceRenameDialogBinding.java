/*
 * Binds the device rename dialog layout, whose FrameLayout root holds a confirm TextView, a close
 * ImageView, a Material text input layout with its edit field, and two more TextViews. inflate
 * creates the view tree and passes it to bind. bind resolves six children by ID in order, takes
 * the root itself as container, and only then runs the constructor. A missing child ends bind with
 * a NullPointerException naming its ID. Every public method can instead be answered by
 * surgeon$dispatch when InstrumentAPI.support accepts the static $surgeonFlag for that method's
 * key.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentDeviceRenameDialogBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView closeButton;

  /**
   * Holds the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout textInput;

  @NonNull
  public final TextView tvFill;

  @NonNull
  public final TextView tvHintName;

  /**
   * Takes rootView and container as separate parameters even though bind supplies one view for
   * both.
   */
  public FragmentDeviceRenameDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ImageView closeButton, @NonNull FrameLayout container,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout textInput,
      @NonNull TextView tvFill, @NonNull TextView tvHintName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.closeButton = closeButton;
    this.container = container;
    this.editText = editText;
    this.textInput = textInput;
    this.tvFill = tvFill;
    this.tvHintName = tvHintName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "920222885")) {
      return (FrameLayout) surgeon.surgeon$dispatch("920222885", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentDeviceRenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-493004731")) {
      return (FragmentDeviceRenameDialogBinding) surgeon.surgeon$dispatch("-493004731",
          new Object[]{inflater});
    }
    // Delegates with a null parent and attachToParent false, so nothing is added to any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceRenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1268053962")) {
      return (FragmentDeviceRenameDialogBinding) surgeon.surgeon$dispatch("1268053962",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating unattached returns the root itself; passing parent still lets the root take layout
    // params suited to it.
    View root = inflater.inflate(R.layout.fragment_device_rename_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceRenameDialogBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1439640593")) {
      return (FragmentDeviceRenameDialogBinding) surgeon.surgeon$dispatch("1439640593",
          new Object[]{rootView});
    }
    int id;
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Needs no lookup or null check because it is the root itself; the cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      // The resource IDs here are snake_case and map to camelCase fields.
      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.text_input;
      TextInputLayout textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.tvFill;
      TextView tvFill = ViewBindings.findChildViewById(rootView, id);
      if (tvFill == null) {
        break missingId;
      }

      id = R.id.tvHintName;
      TextView tvHintName = ViewBindings.findChildViewById(rootView, id);
      if (tvHintName == null) {
        break missingId;
      }

      return new FragmentDeviceRenameDialogBinding((FrameLayout) rootView, btnConfirm, closeButton,
          container, editText, textInput, tvFill, tvHintName);
    }
    // Example: with edit_text absent, id still holds R.id.edit_text, so the message names it and
    // text_input, tvFill and tvHintName are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

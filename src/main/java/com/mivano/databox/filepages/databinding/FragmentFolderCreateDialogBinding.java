/*
 * Binds the fragment_folder_create_dialog layout into typed fields: a close ImageView, two
 * TextViews, a Material TextInputLayout with its TextInputEditText, and the ConstraintLayout root.
 * inflate(inflater) delegates to the three-argument inflate, which inflates without attaching and
 * passes the root to bind. bind looks up each required child in a fixed order, and the first
 * missing one aborts with an exception naming its id. Every method is first offered to the static
 * ISurgeon through InstrumentAPI.support under its own string key. A handled call returns the
 * dispatched result instead.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentFolderCreateDialogBinding implements ViewBinding {
  /**
   * Read once per call into a local before the support check, in the same way in every method
   * here.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * When built by bind, this holds the same ConstraintLayout object as rootView, so changes
   * through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView createFolder;

  @NonNull
  public final TextView createFolderTitle;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout textInput;

  /**
   * Makes no checks. A caller other than bind must itself supply views that belong to the same
   * inflated layout.
   */
  public FragmentFolderCreateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ConstraintLayout container,
      @NonNull TextView createFolder, @NonNull TextView createFolderTitle,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout textInput) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.createFolder = createFolder;
    this.createFolderTitle = createFolderTitle;
    this.editText = editText;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // A handled key returns the dispatched value cast to ConstraintLayout. Otherwise rootView is
    // returned unchanged.
    if (InstrumentAPI.support(surgeon, "2044469890")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("2044469890", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentFolderCreateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2064724261")) {
      return (FragmentFolderCreateDialogBinding) surgeon.surgeon$dispatch("2064724261",
          new Object[]{inflater});
    }
    // Passes a null parent and false, so the result comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFolderCreateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1391365744")) {
      return (FragmentFolderCreateDialogBinding) surgeon.surgeon$dispatch("1391365744",
          new Object[]{inflater, parent, attachToParent});
    }
    // The inflater never attaches the view itself (false). Attaching happens only through the
    // addView below, so the returned root is the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_folder_create_dialog, parent, false);
    // Calling with attachToParent true and a null parent fails here, because parent is used
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderCreateDialogBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "195378295")) {
      return (FragmentFolderCreateDialogBinding) surgeon.surgeon$dispatch("195378295",
          new Object[]{rootView});
    }
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each lookup sets id first, so a break from any check leaves id on the view that was not
    // found. The exception code after the block uses that id.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // container is not searched for. The root view itself is cast and id is left unchanged, so a
      // non-ConstraintLayout root fails with ClassCastException instead of the missing-view
      // message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.create_folder;
      TextView createFolder = ViewBindings.findChildViewById(rootView, id);
      if (createFolder == null) {
        break missingId;
      }

      id = R.id.create_folder_title;
      TextView createFolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (createFolderTitle == null) {
        break missingId;
      }

      id = R.id.edit_text;
      // The generic lookup result is cast to the declared type on assignment, so a view of another
      // class under edit_text throws ClassCastException rather than breaking to the missing-id
      // path.
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.text_input;
      TextInputLayout textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      return new FragmentFolderCreateDialogBinding((ConstraintLayout) rootView, closeButton,
          container, createFolder, createFolderTitle, editText, textInput);
    }
    // If, for example, edit_text is absent, id still equals R.id.edit_text here, and the message
    // ends with its package:id/edit_text resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

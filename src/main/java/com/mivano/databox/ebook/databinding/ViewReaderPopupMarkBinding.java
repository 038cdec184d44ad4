/*
 * Gives typed access to the four children of the popup mark layout and to its ConstraintLayout
 * root. bind resolves the children by ID, both inflate overloads build the tree and pass it to
 * bind, and getRoot returns the stored root. The static methods and getRoot first let the static
 * $surgeonFlag hook take over when InstrumentAPI.support accepts the method's key.
 */
package com.mivano.databox.ebook.databinding;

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
import com.mivano.databox.ebook.R;

public final class ViewReaderPopupMarkBinding implements ViewBinding {

  /**
   * Read at the start of bind, both inflate overloads and getRoot; each passes its own key and
   * argument array to the hook.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icEdit;

  @NonNull
  public final ImageView icTrash;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ConstraintLayout rootView;

  public ViewReaderPopupMarkBinding(
      @NonNull final ConstraintLayout rootView,
      @NonNull final View divider,
      @NonNull final ImageView icEdit,
      @NonNull final ImageView icTrash,
      @NonNull final TextView noteText) {
    this.rootView = rootView;
    this.divider = divider;
    this.icEdit = icEdit;
    this.icTrash = icTrash;
    this.noteText = noteText;
  }

  /**
   * Finds divider, ic_edit, ic_trash and note_text in that order and stops at the first one
   * missing.
   */
  @NonNull
  public static ViewReaderPopupMarkBinding bind(@NonNull final View view) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1509230105")) {
      return (ViewReaderPopupMarkBinding) surgeon.surgeon$dispatch("1509230105", new Object[]{view});
    }
    // viewId always holds the ID being searched, so the exception below names the child that was
    // not found.
    int viewId = R.id.divider;
    View divider = ViewBindings.findChildViewById(view, viewId);
    if (divider != null) {
      viewId = R.id.ic_edit;
      ImageView icEdit = ViewBindings.findChildViewById(view, viewId);
      if (icEdit != null) {
        viewId = R.id.ic_trash;
        ImageView icTrash = ViewBindings.findChildViewById(view, viewId);
        if (icTrash != null) {
          viewId = R.id.note_text;
          TextView noteText = ViewBindings.findChildViewById(view, viewId);
          if (noteText != null) {
            // The root view must be a ConstraintLayout, or this cast throws even though all four
            // children were found.
            return new ViewReaderPopupMarkBinding((ConstraintLayout) view, divider, icEdit, icTrash, noteText);
          }
        }
      }
    }
    // For example, if divider and ic_edit are present but ic_trash is absent, the message ends
    // with the resource name of R.id.ic_trash.
    String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ViewReaderPopupMarkBinding inflate(@NonNull final LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2100354741")) {
      return (ViewReaderPopupMarkBinding) surgeon.surgeon$dispatch("2100354741", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReaderPopupMarkBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "735075712")) {
      return (ViewReaderPopupMarkBinding) surgeon.surgeon$dispatch("735075712", new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attach false even when a parent is given, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.view_reader_popup_mark, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "33918765")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("33918765", new Object[]{this});
    }
    return rootView;
  }
}

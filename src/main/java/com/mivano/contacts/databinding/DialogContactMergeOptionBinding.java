/*
 * Binds the dialog_contact_merge_option layout: a RelativeLayout root holding a CheckBox and a
 * message TextView. inflate creates the view tree unattached and adds it to parent only on
 * request, then calls bind. bind looks up both children and throws NullPointerException naming the
 * first one missing.
 */
package com.mivano.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.contacts.R;

public final class DialogContactMergeOptionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbKeepOption;

  @NonNull
  public final TextView tvMessage;

  public DialogContactMergeOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbKeepOption, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.cbKeepOption = cbKeepOption;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactMergeOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactMergeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_contact_merge_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactMergeOptionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Lookup order sets the error text: if both views are missing, the message names cbKeepOption,
    // since it is checked first.
    missingId: {
      id = R.id.cbKeepOption;
      CheckBox cbKeepOption = ViewBindings.findChildViewById(rootView, id);
      if (cbKeepOption == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogContactMergeOptionBinding((RelativeLayout) rootView, cbKeepOption, tvMessage);
    }
    // Converts the failed numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

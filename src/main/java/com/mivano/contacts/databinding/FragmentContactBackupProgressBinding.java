/*
 * Binds the fragment_contact_backup_progress layout: a RelativeLayout root with five text or image
 * children and a MigrationProgressBar. inflate builds the view tree unattached, optionally adds it
 * to parent, then calls bind. bind resolves the six children one by one and stops at the first
 * absent ID, reporting it by resource name. Only a complete set of views reaches the constructor.
 */
package com.mivano.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.contacts.R;
import com.mivano.contacts.widgets.MigrationProgressBar;

public final class FragmentContactBackupProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ImageView nextButton;

  /**
   * Custom widget found the same way as the platform views; if the view at this ID is of another
   * class, assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final MigrationProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView titleTextView;

  public FragmentContactBackupProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageTextView, @NonNull ImageView nextButton,
      @NonNull MigrationProgressBar progressBar, @NonNull TextView progressText,
      @NonNull TextView retryText, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.retryText = retryText;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBackupProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBackupProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout parameters; attaching needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_contact_backup_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBackupProgressBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Views are checked in the order written, so with several missing the error names the
    // earliest. For example, a layout lacking both nextButton and retryText reports nextButton.
    missingId: {
      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MigrationProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.retryText;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentContactBackupProgressBinding((RelativeLayout) rootView, messageTextView,
          nextButton, progressBar, progressText, retryText, titleTextView);
    }
    // id still holds the ID whose lookup failed when the block was left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

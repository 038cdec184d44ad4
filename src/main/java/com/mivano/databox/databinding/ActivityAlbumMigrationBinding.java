/*
 * Binds the album migration screen, whose RelativeLayout root holds a message text, a
 * MigrationProgressBar, an image used as the next button, a progress text, a retry text and a
 * title text. inflate and bind share one path: six ids are searched under the root in a fixed
 * order. The binding is created only when all six resolve; otherwise a NullPointerException
 * carries the first missing id's name.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.MigrationProgressBar;

public final class ActivityAlbumMigrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All six public fields are final and set once by the private constructor, so a binding never
   * points at a different view later.
   */
  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final MigrationProgressBar migrationProgressBar;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView titleTextView;

  private ActivityAlbumMigrationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageTextView, @NonNull MigrationProgressBar migrationProgressBar,
      @NonNull ImageView nextButton, @NonNull TextView progressText, @NonNull TextView retryText,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.migrationProgressBar = migrationProgressBar;
    this.nextButton = nextButton;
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
  public static ActivityAlbumMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters. Attachment
    // waits for the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_album_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The private constructor is called only from here, so every binding comes from a root whose six
   * lookups all succeeded. For a layout missing retryText, the first four views are found, the
   * fifth lookup returns null, and the message names the retryText id.
   */
  @NonNull
  public static ActivityAlbumMigrationBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so it can be reported by name.
    int id;
    missingId: {
      id = R.id.messageTextView;
      TextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.migrationProgressBar;
      MigrationProgressBar migrationProgressBar = rootView.findViewById(id);
      if (migrationProgressBar == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.retryText;
      TextView retryText = rootView.findViewById(id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root; any other root type throws a ClassCastException
      // here.
      return new ActivityAlbumMigrationBinding((RelativeLayout) rootView, messageTextView,
          migrationProgressBar, nextButton, progressText, retryText, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

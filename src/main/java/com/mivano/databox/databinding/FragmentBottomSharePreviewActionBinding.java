/*
 * Binds the fragment_bottom_share_preview_action layout, whose root is a LinearLayout, to seven
 * typed fields. A caller either inflates through an inflate overload or passes an existing root to
 * bind. In both cases bind resolves every child by id and throws if any is missing, so a returned
 * instance has all seven fields set. The four layoutAction fields are LinearLayouts, so click
 * listeners or child changes can be applied to them directly.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentBottomSharePreviewActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutActionDownload;

  @NonNull
  public final LinearLayout layoutActionDownloadAlbum;

  @NonNull
  public final LinearLayout layoutActionReport;

  @NonNull
  public final LinearLayout layoutActionSave;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this. The four LinearLayout parameters share a type, so their order must match
   * the field names or the wrong views would be bound.
   */
  private FragmentBottomSharePreviewActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout layoutActionDownload,
      @NonNull LinearLayout layoutActionDownloadAlbum, @NonNull LinearLayout layoutActionReport,
      @NonNull LinearLayout layoutActionSave, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutActionDownload = layoutActionDownload;
    this.layoutActionDownloadAlbum = layoutActionDownloadAlbum;
    this.layoutActionReport = layoutActionReport;
    this.layoutActionSave = layoutActionSave;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that was passed to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentBottomSharePreviewActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSharePreviewActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, and parent is used only to build
    // LayoutParams. If attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_bottom_share_preview_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSharePreviewActionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // For example, if only tvTitle is absent, the six earlier lookups pass, the seventh breaks out
    // with id set to R.id.tvTitle, and no binding is created.
    missingId: {
      id = R.id.ivAvatar;
      // The assignment casts the found view, so a view with this id that is not an ImageView
      // throws ClassCastException before the null check.
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layoutActionDownload;
      LinearLayout layoutActionDownload = rootView.findViewById(id);
      if (layoutActionDownload == null) {
        break missingId;
      }

      id = R.id.layoutActionDownloadAlbum;
      LinearLayout layoutActionDownloadAlbum = rootView.findViewById(id);
      if (layoutActionDownloadAlbum == null) {
        break missingId;
      }

      id = R.id.layoutActionReport;
      LinearLayout layoutActionReport = rootView.findViewById(id);
      if (layoutActionReport == null) {
        break missingId;
      }

      id = R.id.layoutActionSave;
      LinearLayout layoutActionSave = rootView.findViewById(id);
      if (layoutActionSave == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException if the layout's root is
      // another type.
      return new FragmentBottomSharePreviewActionBinding((LinearLayout) rootView, ivAvatar,
          layoutActionDownload, layoutActionDownloadAlbum, layoutActionReport, layoutActionSave,
          tvSubTitle, tvTitle);
    }
    // The message carries the full resource name of the missing child, for example one ending in
    // id/tvTitle in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

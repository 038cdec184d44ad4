/*
 * Binds the album header layout: a relative layout holding a select-all indicator and three texts
 * for title, tips and backups. Either inflate overload inflates the layout and passes the root to
 * bind. bind resolves the four children by id, in a fixed order, into public final fields. The
 * first child it cannot find makes it throw instead of building the binding.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.CommonIndicator;

public final class ItemAlbumHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonIndicator selectAllIndicator;

  @NonNull
  public final TextView backupsText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  private ItemAlbumHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonIndicator selectAllIndicator, @NonNull TextView backupsText,
      @NonNull TextView tipsText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.selectAllIndicator = selectAllIndicator;
    this.backupsText = backupsText;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the header root rather than the parent, and the
    // parent still supplies layout params. The manual addView that follows needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_album_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so leaving this block through break carries the id of
    // the missing view to the error below. Lookups stop at the first miss, so later ids are never
    // checked.
    missingId: {
      id = R.id.icon_select_all;
      CommonIndicator selectAllIndicator = (CommonIndicator) rootView.findViewById(id);
      if (selectAllIndicator == null) {
        break missingId;
      }

      id = R.id.tv_album_item_header_backups;
      TextView backupsText = (TextView) rootView.findViewById(id);
      if (backupsText == null) {
        break missingId;
      }

      id = R.id.tv_album_item_header_tips;
      TextView tipsText = (TextView) rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_album_item_header_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemAlbumHeaderBinding((RelativeLayout) rootView, selectAllIndicator, backupsText,
          tipsText, titleText);
    }
    // getResourceName turns the numeric id into its full resource name, in the package:id/entry
    // form, so the exception message names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

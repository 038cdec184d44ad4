/*
 * Binds the share-list row layout: inflate loads it and passes the root to bind, which looks up
 * seven children by id and keeps them with the RelativeLayout root. One field, container, is the
 * root itself rather than a looked-up child. Lookups run in a fixed order, and the first one that
 * comes back null aborts with a NullPointerException naming that id, so a returned binding has
 * every field set.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.CommonIndicator;

public final class ItemShareListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonIndicator indicator;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout fileInfo;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView expireTime;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView shareTime;

  @NonNull
  public final View splitDot;

  private ItemShareListBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonIndicator indicator, @NonNull ImageView logo,
      @NonNull LinearLayout fileInfo, @NonNull RelativeLayout container,
      @NonNull TextView expireTime, @NonNull TextView fileName, @NonNull TextView shareTime,
      @NonNull View splitDot) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.logo = logo;
    this.fileInfo = fileInfo;
    this.container = container;
    this.expireTime = expireTime;
    this.fileName = fileName;
    this.shareTime = shareTime;
    this.splitDot = splitDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; adding happens below so that bind receives the
    // layout root, not the parent. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iconSelect;
      CommonIndicator indicator = (CommonIndicator) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView logo = (ImageView) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.layoutFileInfo;
      LinearLayout fileInfo = (LinearLayout) rootView.findViewById(id);
      if (fileInfo == null) {
        break missingId;
      }

      // There is no lookup and no null check: container is the root cast to RelativeLayout, so it
      // is the same object getRoot returns. A root of the wrong type fails here with
      // ClassCastException before the later lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tvExpireTime;
      TextView expireTime = (TextView) rootView.findViewById(id);
      if (expireTime == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView fileName = (TextView) rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.tvShareTime;
      TextView shareTime = (TextView) rootView.findViewById(id);
      if (shareTime == null) {
        break missingId;
      }

      id = R.id.vSplitDot;
      // Kept as a plain View, so any view type with this id passes; the other children are cast
      // and would throw ClassCastException on a type mismatch.
      View splitDot = rootView.findViewById(id);
      if (splitDot == null) {
        break missingId;
      }

      return new ItemShareListBinding((RelativeLayout) rootView, indicator, logo, fileInfo,
          container, expireTime, fileName, shareTime, splitDot);
    }
    // id still holds the id whose lookup failed, for example tvFileName when the earlier lookups
    // all succeeded, and getResourceName renders it as a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

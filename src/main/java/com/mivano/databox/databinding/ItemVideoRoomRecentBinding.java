/*
 * Holds direct references to the eight child views of the item_video_room_recent layout and to its
 * LinearLayout root. The root is exposed twice, through getRoot and the public rootLayout field,
 * and both are the same object. The inflate overloads end in bind, which checks every child before
 * constructing, so no field is ever null.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.RadialGradientView;

public final class ItemVideoRoomRecentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RadialGradientView radialGradientView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  private ItemVideoRoomRecentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlay,
      @NonNull ImageView ivVideo, @NonNull LinearLayout layoutAction, @NonNull ProgressBar progress,
      @NonNull RadialGradientView radialGradientView, @NonNull LinearLayout rootView2,
      @NonNull RelativeLayout rlImg, @NonNull TextView tvDuration, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivVideo = ivVideo;
    this.layoutAction = layoutAction;
    this.progress = progress;
    this.radialGradientView = radialGradientView;
    this.rootLayout = rootView2;
    this.rlImg = rlImg;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoRoomRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoRoomRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root. Attaching happens afterwards
    // only when asked, and then parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_video_room_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRoomRecentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Children are searched in this order, and the first one not found stops the search and
      // becomes the subject of the error message.
      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = rootView.findViewById(id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.radialGradientView;
      RadialGradientView radialGradientView = rootView.findViewById(id);
      if (radialGradientView == null) {
        break missingId;
      }

      // This cast sits between lookups. If the root is not a LinearLayout, a missing ivPlay
      // through radialGradientView is still reported as a missing view. With those five present,
      // the cast throws ClassCastException before rlImg, tvDuration and tvName are checked.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.rlImg;
      RelativeLayout rlImg = rootView.findViewById(id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // This is the same cast as rootView2, so the binding's root and rootLayout refer to one
      // object.
      return new ItemVideoRoomRecentBinding((LinearLayout) rootView, ivPlay, ivVideo, layoutAction,
          progress, radialGradientView, rootView2, rlImg, tvDuration, tvName);
    }
    // id here belongs to the first missing view; for example, it is R.id.rlImg if only rlImg was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_discovery_quick_access layout, a LinearLayout root, in an object holding
 * fourteen required children. There are seven RelativeLayout entries, five DtIconFontTextView
 * icons and two ImageView icons. Both inflate methods end in bind, which checks every child by id
 * before it builds the object. If any id is missing, bind leaves its labeled block at the first
 * such id and throws a NullPointerException naming it. This way a caller never receives a binding
 * with a null field. The fields are plain references to views in the inflated tree, so changing
 * them changes what is on screen.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class FragmentDiscoveryQuickAccessBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DtIconFontTextView audioIcon;

  @NonNull
  public final DtIconFontTextView docIcon;

  @NonNull
  public final DtIconFontTextView favoriteIcon;

  /**
   * An ImageView, unlike the DtIconFontTextView icons around it, so code that sets its content has
   * to use image calls and not text calls.
   */
  @NonNull
  public final ImageView idIcon;

  @NonNull
  public final DtIconFontTextView imagesIcon;

  /**
   * The RelativeLayout entries are bound apart from the icons, and bind does not check which icon
   * sits inside which entry.
   */
  @NonNull
  public final RelativeLayout quickAccessFavorite;

  @NonNull
  public final RelativeLayout quickAccessId;

  @NonNull
  public final RelativeLayout quickAccessRecentAudios;

  @NonNull
  public final RelativeLayout quickAccessRecentDocs;

  @NonNull
  public final RelativeLayout quickAccessRecentImages;

  @NonNull
  public final RelativeLayout quickAccessRecentVideos;

  @NonNull
  public final RelativeLayout quickAccessScreenshots;

  /**
   * The second of the two ImageView icons, next to idIcon.
   */
  @NonNull
  public final ImageView screenshotsIcon;

  @NonNull
  public final DtIconFontTextView videosIcon;

  /**
   * Private, so instances come only from bind; the parameter order must match the argument order
   * in the call at the end of bind, and both follow the fields.
   */
  private FragmentDiscoveryQuickAccessBinding(@NonNull LinearLayout rootView,
      @NonNull DtIconFontTextView audioIcon, @NonNull DtIconFontTextView docIcon,
      @NonNull DtIconFontTextView favoriteIcon, @NonNull ImageView idIcon,
      @NonNull DtIconFontTextView imagesIcon, @NonNull RelativeLayout quickAccessFavorite,
      @NonNull RelativeLayout quickAccessId, @NonNull RelativeLayout quickAccessRecentAudios,
      @NonNull RelativeLayout quickAccessRecentDocs,
      @NonNull RelativeLayout quickAccessRecentImages,
      @NonNull RelativeLayout quickAccessRecentVideos,
      @NonNull RelativeLayout quickAccessScreenshots, @NonNull ImageView screenshotsIcon,
      @NonNull DtIconFontTextView videosIcon) {
    this.rootView = rootView;
    this.audioIcon = audioIcon;
    this.docIcon = docIcon;
    this.favoriteIcon = favoriteIcon;
    this.idIcon = idIcon;
    this.imagesIcon = imagesIcon;
    this.quickAccessFavorite = quickAccessFavorite;
    this.quickAccessId = quickAccessId;
    this.quickAccessRecentAudios = quickAccessRecentAudios;
    this.quickAccessRecentDocs = quickAccessRecentDocs;
    this.quickAccessRecentImages = quickAccessRecentImages;
    this.quickAccessRecentVideos = quickAccessRecentVideos;
    this.quickAccessScreenshots = quickAccessScreenshots;
    this.screenshotsIcon = screenshotsIcon;
    this.videosIcon = videosIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryQuickAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryQuickAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; the addView below
    // attaches it, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_discovery_quick_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryQuickAccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, from audio_icon to videos_icon, so
      // if both audio_icon and videos_icon are absent, the error names audio_icon.
      id = R.id.audio_icon;
      // Each cast needs the view under that id to be of the stated class; a mismatch throws a
      // ClassCastException and ends bind without the missing-view message.
      DtIconFontTextView audioIcon = (DtIconFontTextView) rootView.findViewById(id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.doc_icon;
      DtIconFontTextView docIcon = (DtIconFontTextView) rootView.findViewById(id);
      if (docIcon == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      DtIconFontTextView favoriteIcon = (DtIconFontTextView) rootView.findViewById(id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.id_icon;
      // The cast here is to ImageView, so the view with the id_icon id must be an ImageView or a
      // subclass.
      ImageView idIcon = (ImageView) rootView.findViewById(id);
      if (idIcon == null) {
        break missingId;
      }

      id = R.id.images_icon;
      DtIconFontTextView imagesIcon = (DtIconFontTextView) rootView.findViewById(id);
      if (imagesIcon == null) {
        break missingId;
      }

      // From here on, the seven quick_access_ ids are checked before the last two icons, following
      // the alphabetical order of the names.
      id = R.id.quick_access_favorite;
      RelativeLayout quickAccessFavorite = (RelativeLayout) rootView.findViewById(id);
      if (quickAccessFavorite == null) {
        break missingId;
      }

      id = R.id.quick_access_id;
      RelativeLayout quickAccessId = (RelativeLayout) rootView.findViewById(id);
      if (quickAccessId == null) {
        break missingId;
      }

      id = R.id.quick_access_recent_audios;
      RelativeLayout quickAccessRecentAudios = (RelativeLayout) rootView.findViewById(id);
      if (quickAccessRecentAudios == null) {
        break missingId;
      }

      id = R.id.quick_access_recent_docs;
      RelativeLayout quickAccessRecentDocs = (RelativeLayout) rootView.findViewById(id);
      if (quickAccessRecentDocs == null) {
        break missingId;
      }

      id = R.id.quick_access_recent_images;
      RelativeLayout quickAccessRecentImages = (RelativeLayout) rootView.findViewById(id);
      if (quickAccessRecentImages == null) {
        break missingId;
      }

      id = R.id.quick_access_recent_videos;
      RelativeLayout quickAccessRecentVideos = (RelativeLayout) rootView.findViewById(id);
      if (quickAccessRecentVideos == null) {
        break missingId;
      }

      id = R.id.quick_access_screenshots;
      RelativeLayout quickAccessScreenshots = (RelativeLayout) rootView.findViewById(id);
      if (quickAccessScreenshots == null) {
        break missingId;
      }

      id = R.id.screenshots_icon;
      ImageView screenshotsIcon = (ImageView) rootView.findViewById(id);
      if (screenshotsIcon == null) {
        break missingId;
      }

      // Last check: reaching the constructor below means all fourteen lookups returned non-null.
      id = R.id.videos_icon;
      DtIconFontTextView videosIcon = (DtIconFontTextView) rootView.findViewById(id);
      if (videosIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, after all lookups, so a root of
      // another type fails with a ClassCastException after every child has been found.
      return new FragmentDiscoveryQuickAccessBinding((LinearLayout) rootView, audioIcon, docIcon,
          favoriteIcon, idIcon, imagesIcon, quickAccessFavorite, quickAccessId,
          quickAccessRecentAudios, quickAccessRecentDocs, quickAccessRecentImages,
          quickAccessRecentVideos, quickAccessScreenshots, screenshotsIcon, videosIcon);
    }
    // getResourceName gives the full package:type/name form, for example
    // com.mivano.databox:id/videos_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

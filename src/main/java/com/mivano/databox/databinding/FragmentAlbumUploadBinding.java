/*
 * Binds a RelativeLayout root with eleven views inside it: two RelativeLayouts, a LinearLayout,
 * six TextViews, a DtIconFontTextView and a RecyclerView. The inflate overloads build the tree
 * from R.layout.fragment_album_upload and pass it to bind. bind checks the eleven ids one after
 * another, in the order of the fields, and gives up at the first missing one. An instance
 * therefore exists only when every view was found, and its public final fields stay fixed for its
 * lifetime.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class FragmentAlbumUploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout albumUploadTitleBar;

  @NonNull
  public final TextView bottomAlbumFolderDate;

  @NonNull
  public final TextView bottomAlbumFolderName;

  @NonNull
  public final TextView bottomAlbumFolderSelectAll;

  @NonNull
  public final TextView bottomAlbumSelectedInfo;

  @NonNull
  public final LinearLayout bottomAlbumUploadTitle;

  @NonNull
  public final TextView bottomDialogAlbumUploadFinish;

  /**
   * Typed as DtIconFontTextView, and the lookup result in bind is assigned to this type. A view of
   * an unrelated class under folder_name_chevron therefore fails there with ClassCastException.
   */
  @NonNull
  public final DtIconFontTextView folderNameChevron;

  @NonNull
  public final RecyclerView fragmentRecyclerView;

  @NonNull
  public final RelativeLayout stickySectionBar;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Receives views already checked by bind. It copies the references into the final fields and
   * performs no checks of its own.
   */
  private FragmentAlbumUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout albumUploadTitleBar, @NonNull TextView bottomAlbumFolderDate,
      @NonNull TextView bottomAlbumFolderName, @NonNull TextView bottomAlbumFolderSelectAll,
      @NonNull TextView bottomAlbumSelectedInfo, @NonNull LinearLayout bottomAlbumUploadTitle,
      @NonNull TextView bottomDialogAlbumUploadFinish,
      @NonNull DtIconFontTextView folderNameChevron, @NonNull RecyclerView fragmentRecyclerView,
      @NonNull RelativeLayout stickySectionBar, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.albumUploadTitleBar = albumUploadTitleBar;
    this.bottomAlbumFolderDate = bottomAlbumFolderDate;
    this.bottomAlbumFolderName = bottomAlbumFolderName;
    this.bottomAlbumFolderSelectAll = bottomAlbumFolderSelectAll;
    this.bottomAlbumSelectedInfo = bottomAlbumSelectedInfo;
    this.bottomAlbumUploadTitle = bottomAlbumUploadTitle;
    this.bottomDialogAlbumUploadFinish = bottomDialogAlbumUploadFinish;
    this.folderNameChevron = folderNameChevron;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.stickySectionBar = stickySectionBar;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root have nothing to build
    // LayoutParams from until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the next step, while a non-null parent still supplies
    // LayoutParams. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_album_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumUploadBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each lookup searches the whole tree under rootView, so these views may sit at any depth.
      // Only their ids and types matter.
      RelativeLayout albumUploadTitleBar = rootView.findViewById(R.id.album_upload_title_bar);
      if (albumUploadTitleBar == null) {
        id = R.id.album_upload_title_bar;
        break missingId;
      }
      TextView bottomAlbumFolderDate = rootView.findViewById(R.id.bottom_album_folder_date);
      if (bottomAlbumFolderDate == null) {
        id = R.id.bottom_album_folder_date;
        break missingId;
      }
      TextView bottomAlbumFolderName = rootView.findViewById(R.id.bottom_album_folder_name);
      if (bottomAlbumFolderName == null) {
        id = R.id.bottom_album_folder_name;
        break missingId;
      }
      TextView bottomAlbumFolderSelectAll = rootView.findViewById(R.id.bottom_album_folder_select_all);
      if (bottomAlbumFolderSelectAll == null) {
        id = R.id.bottom_album_folder_select_all;
        break missingId;
      }
      TextView bottomAlbumSelectedInfo = rootView.findViewById(R.id.bottom_album_selected_info);
      if (bottomAlbumSelectedInfo == null) {
        id = R.id.bottom_album_selected_info;
        break missingId;
      }
      LinearLayout bottomAlbumUploadTitle = rootView.findViewById(R.id.bottom_album_upload_title);
      if (bottomAlbumUploadTitle == null) {
        id = R.id.bottom_album_upload_title;
        break missingId;
      }
      TextView bottomDialogAlbumUploadFinish = rootView.findViewById(R.id.bottom_dialog_album_upload_finish);
      if (bottomDialogAlbumUploadFinish == null) {
        id = R.id.bottom_dialog_album_upload_finish;
        break missingId;
      }
      // Example: every view before this one is present but folder_name_chevron is missing. Then id
      // is set here, and the message names folder_name_chevron's resource, not any later view that
      // may also be missing.
      DtIconFontTextView folderNameChevron = rootView.findViewById(R.id.folder_name_chevron);
      if (folderNameChevron == null) {
        id = R.id.folder_name_chevron;
        break missingId;
      }
      RecyclerView fragmentRecyclerView = rootView.findViewById(R.id.fragment_recycler_view);
      if (fragmentRecyclerView == null) {
        id = R.id.fragment_recycler_view;
        break missingId;
      }
      RelativeLayout stickySectionBar = rootView.findViewById(R.id.sticky_section_bar);
      if (stickySectionBar == null) {
        id = R.id.sticky_section_bar;
        break missingId;
      }
      TextView tvSelectAll = rootView.findViewById(R.id.tv_select_all);
      if (tvSelectAll == null) {
        id = R.id.tv_select_all;
        break missingId;
      }
      // Runs only when all eleven lookups were non-null. The arguments follow the constructor's
      // order, and the cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentAlbumUploadBinding((RelativeLayout) rootView, albumUploadTitleBar,
          bottomAlbumFolderDate, bottomAlbumFolderName, bottomAlbumFolderSelectAll,
          bottomAlbumSelectedInfo, bottomAlbumUploadTitle, bottomDialogAlbumUploadFinish,
          folderNameChevron, fragmentRecyclerView, stickySectionBar, tvSelectAll);
    }
    // The local String shares its name with the label above without conflict, since Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

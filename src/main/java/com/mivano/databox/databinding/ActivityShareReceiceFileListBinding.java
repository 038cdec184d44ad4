/*
 * Binds the share-receive file list layout to typed fields, so callers reach its toolbar, title
 * texts, list and two included sub-layouts without repeated lookups. Either inflate overload
 * builds R.layout.activity_share_receice_file_list and hands the root to bind. bind resolves each
 * required view by id and builds the holder through the private constructor. The bottom action bar
 * and the error panel are wrapped in their own binding types, so their inner views are resolved by
 * those types' bind methods during this same call. The resulting object holds final references and
 * does no work after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ActivityShareReceiceFileListBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChangeViewType;

  @NonNull
  public final ImageView ivClose;

  /**
   * Nested binding for the view with id layoutBottomAction; its own fields give access to the
   * views inside that sub-layout.
   */
  @NonNull
  public final LayoutShareBottomActionBinding layoutBottomAction;

  /**
   * Found under the snake_case id layout_error rather than layoutError, and wrapped in its own
   * binding type.
   */
  @NonNull
  public final ItemShareReceiveEmptyBinding layoutError;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityShareReceiceFileListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChangeViewType, @NonNull ImageView ivClose,
      @NonNull LayoutShareBottomActionBinding layoutBottomAction,
      @NonNull ItemShareReceiveEmptyBinding layoutError, @NonNull LinearLayout layoutLeft,
      @NonNull LinearLayout layoutToolbar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvFolderName, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivChangeViewType = ivChangeViewType;
    this.ivClose = ivClose;
    this.layoutBottomAction = layoutBottomAction;
    this.layoutError = layoutError;
    this.layoutLeft = layoutLeft;
    this.layoutToolbar = layoutToolbar;
    this.recyclerView = recyclerView;
    this.tvFolderName = tvFolderName;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the stored root typed as RelativeLayout, narrowing the ViewBinding return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareReceiceFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareReceiceFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params for the root
    // from the parent, while the attach step is left to the lines below, so bind sees the same
    // tree either way.
    View root = inflater.inflate(R.layout.activity_share_receice_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareReceiceFileListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id on the first view not found; checks run in field order, which decides the reported
    // id when several views are absent.
    missingId: {
      id = R.id.ivChangeViewType;
      ImageView ivChangeViewType = (ImageView) rootView.findViewById(id);
      if (ivChangeViewType == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutBottomAction;
      View layoutBottomAction = rootView.findViewById(id);
      if (layoutBottomAction == null) {
        break missingId;
      }
      // Binding the sub-layout here means a view missing inside it fails within
      // LayoutShareBottomActionBinding.bind, before the remaining lookups of this method run.
      LayoutShareBottomActionBinding binding_layoutBottomAction = LayoutShareBottomActionBinding.bind(layoutBottomAction);

      id = R.id.layout_error;
      View layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }
      ItemShareReceiveEmptyBinding binding_layoutError = ItemShareReceiveEmptyBinding.bind(layoutError);

      id = R.id.layoutLeft;
      LinearLayout layoutLeft = (LinearLayout) rootView.findViewById(id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      LinearLayout layoutToolbar = (LinearLayout) rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      TextView tvFolderName = (TextView) rootView.findViewById(id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the layout's top element to
      // be a RelativeLayout and throws ClassCastException otherwise.
      return new ActivityShareReceiceFileListBinding((RelativeLayout) rootView, ivChangeViewType,
          ivClose, binding_layoutBottomAction, binding_layoutError, layoutLeft, layoutToolbar,
          recyclerView, tvFolderName, tvSubTitle, tvTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // one ending in id/tvTitle when the title text is absent, so the exception names the element
    // to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

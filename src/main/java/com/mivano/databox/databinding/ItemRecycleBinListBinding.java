/*
 * Gives typed access to one row of R.layout.item_recycle_bin_list: its selection indicator, logo,
 * file info container, creation time, file name, file size and split dot view. Either inflate
 * creates the row and passes it to bind, or a caller hands an existing root straight to bind. bind
 * looks up each required child once, and the private constructor stores them in final fields. If a
 * child is absent, bind throws instead of returning a partial object, so every public field is
 * non-null once a binding exists.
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

public final class ItemRecycleBinListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CommonIndicator selectIndicator;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout fileInfoLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final View splitDotView;

  private ItemRecycleBinListBinding(@NonNull RelativeLayout root,
      @NonNull CommonIndicator selectIndicator, @NonNull ImageView logoImage,
      @NonNull LinearLayout fileInfoLayout, @NonNull RelativeLayout rootLayout,
      @NonNull TextView createTimeText, @NonNull TextView fileNameText,
      @NonNull TextView fileSizeText, @NonNull View splitDotView) {
    this.root = root;
    this.selectIndicator = selectIndicator;
    this.logoImage = logoImage;
    this.fileInfoLayout = fileInfoLayout;
    this.rootLayout = rootLayout;
    this.createTimeText = createTimeText;
    this.fileNameText = fileNameText;
    this.fileSizeText = fileSizeText;
    this.splitDotView = splitDotView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecycleBinListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is not attached and gets no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleBinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and attaching
    // is done by the addView below; parent must therefore be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_recycle_bin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleBinListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each findViewById, so a break leaves id holding the first missing ID in the
    // order checked. For example, if iconSelect is found but ivLogo is absent, id equals
    // R.id.ivLogo when control reaches the throw.
    missingId: {
      id = R.id.iconSelect;
      CommonIndicator selectIndicator = (CommonIndicator) rootView.findViewById(id);
      if (selectIndicator == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView logoImage = (ImageView) rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.layoutFileInfo;
      LinearLayout fileInfoLayout = (LinearLayout) rootView.findViewById(id);
      if (fileInfoLayout == null) {
        break missingId;
      }

      // The root is reused here rather than looked up, so id is not updated and this step has no
      // missing-ID case; the cast throws ClassCastException if the layout's root is not a
      // RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvCreateTime;
      TextView createTimeText = (TextView) rootView.findViewById(id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView fileNameText = (TextView) rootView.findViewById(id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView fileSizeText = (TextView) rootView.findViewById(id);
      if (fileSizeText == null) {
        break missingId;
      }

      id = R.id.vSplitDot;
      View splitDotView = rootView.findViewById(id);
      if (splitDotView == null) {
        break missingId;
      }

      return new ItemRecycleBinListBinding((RelativeLayout) rootView, selectIndicator, logoImage,
          fileInfoLayout, rootLayout, createTimeText, fileNameText, fileSizeText, splitDotView);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

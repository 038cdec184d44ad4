/*
 * Binds the safe box screen layout to typed view references. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each required child by id and either
 * builds a binding holding all of them or throws, naming the first id it could not find. The
 * constructor is private, so instances come only from these static factories. Every field is
 * final, so a binding keeps one fixed set of views from one tree.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ActivitySafeBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final SwipeRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView folderNameText;

  @NonNull
  public final TextView selectedText;

  private ActivitySafeBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImage,
      @NonNull ImageView closeImage, @NonNull ImageView moreImage,
      @NonNull RelativeLayout toolbarLayout, @NonNull SwipeRefreshLayout pullRefreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView folderNameText,
      @NonNull TextView selectedText) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.closeImage = closeImage;
    this.moreImage = moreImage;
    this.toolbarLayout = toolbarLayout;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
    this.folderNameText = folderNameText;
    this.selectedText = selectedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root's layout_ attributes are then not turned
    // into LayoutParams, and the caller must set or add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the parent's
    // type without adding the view. Attaching happens below, so attachToParent true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_safe_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeBoxBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labeled block it still holds the
    // id of the view that was not found. Lookups run in field order and stop at the first miss, so
    // one call reports only one missing id.
    int id;
    missingId: {
      id = R.id.ivAdd;
      ImageView addImage = (ImageView) rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView moreImage = (ImageView) rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout toolbarLayout = (RelativeLayout) rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.safeBoxPullLayout;
      SwipeRefreshLayout pullRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.safeBoxRecyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      TextView folderNameText = (TextView) rootView.findViewById(id);
      if (folderNameText == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView selectedText = (TextView) rootView.findViewById(id);
      if (selectedText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ActivitySafeBoxBinding((LinearLayout) rootView, addImage, closeImage, moreImage,
          toolbarLayout, pullRefreshLayout, recyclerView, folderNameText, selectedText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

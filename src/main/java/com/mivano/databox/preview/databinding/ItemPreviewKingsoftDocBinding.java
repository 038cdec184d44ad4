/*
 * Binds the item_preview_kingsoft_doc layout: a ConstraintLayout root with eight required
 * children. They are an icon button, an image view, an action RelativeLayout, a button
 * LinearLayout and four TextViews for button text, file size, tip title and tip subtitle. inflate
 * builds the tree and passes it to bind, which resolves every child by ID into the public final
 * fields. If any lookup fails, bind throws a NullPointerException naming the first ID it could not
 * find. Every method first checks the static $surgeonFlag hook and, when InstrumentAPI.support
 * accepts that method's key, returns surgeon$dispatch's result instead of its own.
 */
package com.mivano.databox.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.preview.R;

public final class ItemPreviewKingsoftDocBinding implements ViewBinding {
  /**
   * Each method copies this into a local before testing it, so the support check and the dispatch
   * see the same hook.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DtIconFontTextView iconButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout layoutAction;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final TextView tvButtonText;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvTipsSubTitle;

  @NonNull
  public final TextView tvTipsTitle;

  /**
   * Stores its arguments as given. Only bind guarantees they are real descendants of rootView.
   */
  public ItemPreviewKingsoftDocBinding(@NonNull ConstraintLayout rootView,
      @NonNull DtIconFontTextView iconButton, @NonNull ImageView imageView,
      @NonNull RelativeLayout layoutAction, @NonNull LinearLayout llButton,
      @NonNull TextView tvButtonText, @NonNull TextView tvFileSize,
      @NonNull TextView tvTipsSubTitle, @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.imageView = imageView;
    this.layoutAction = layoutAction;
    this.llButton = llButton;
    this.tvButtonText = tvButtonText;
    this.tvFileSize = tvFileSize;
    this.tvTipsSubTitle = tvTipsSubTitle;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1198174366")) {
      // A dispatched result that is not a ConstraintLayout throws ClassCastException at this cast.
      return (ConstraintLayout) surgeon.surgeon$dispatch("-1198174366", new Object[]{this});
    }
    return this.rootView;
  }

  @NonNull
  public static ItemPreviewKingsoftDocBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "9457253")) {
      return (ItemPreviewKingsoftDocBinding) surgeon.surgeon$dispatch("9457253", new Object[]{inflater});
    }
    // With no parent, the root's layout_ attributes have nothing to build layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewKingsoftDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-967896528")) {
      return (ItemPreviewKingsoftDocBinding) surgeon.surgeon$dispatch("-967896528",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false here, so inflate returns the layout root, not parent. parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.item_preview_kingsoft_doc, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewKingsoftDocBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "828828023")) {
      return (ItemPreviewKingsoftDocBinding) surgeon.surgeon$dispatch("828828023", new Object[]{rootView});
    }
    // Updated before each lookup so that, after a break, it holds the ID of the view that was
    // missing.
    int id;
    // Any lookup that returns null breaks out of this block to the error path below. Reaching the
    // return inside means all eight views were found.
    missingId: {
      // The order of lookups decides which ID is reported. If icon_button and tv_tips_title are
      // both absent, for example, only icon_button is named.
      id = R.id.icon_button;
      DtIconFontTextView iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_action;
      RelativeLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.tv_button_text;
      TextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_tips_sub_title;
      TextView tvTipsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // The root is cast after all lookups. A non-ConstraintLayout root therefore fails here with
      // ClassCastException, not with the missing-view message.
      return new ItemPreviewKingsoftDocBinding((ConstraintLayout) rootView, iconButton, imageView,
          layoutAction, llButton, tvButtonText, tvFileSize, tvTipsSubTitle, tvTipsTitle);
    }
    // Converts the numeric ID into its package:type/name resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

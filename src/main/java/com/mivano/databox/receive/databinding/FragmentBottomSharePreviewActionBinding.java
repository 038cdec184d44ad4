/*
 * Inflates or binds the fragment_bottom_share_preview_action layout and keeps each of its sixteen
 * named child views in a typed final field, so callers do not need their own findViewById calls.
 * Both inflate overloads end in bind, and bind can also be called on a root that is already
 * inflated. bind looks up every child ID in a fixed order and builds an instance only when all of
 * them resolve, so an instance made this way has no null fields. getRoot, inflate and bind each
 * first ask InstrumentAPI whether the shared static $surgeonFlag supports that method's key, and
 * if it does they return the dispatched result instead of running their own body.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class FragmentBottomSharePreviewActionBinding implements ViewBinding {
  /**
   * Shared by every instance and by the static methods. Each method copies it into a local first,
   * so the support check and the dispatch use the same object even if the field is reassigned
   * between them.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The root of the inflated layout: the same view that bind received, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DtIconFontTextView iconDownload;

  @NonNull
  public final ImageView ivActionFileDownload;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout layoutActionCopyUrl;

  @NonNull
  public final LinearLayout layoutActionCopyUrlForFile;

  @NonNull
  public final LinearLayout layoutActionDownload;

  @NonNull
  public final LinearLayout layoutActionFileDownload;

  @NonNull
  public final LinearLayout layoutActionFileSave;

  @NonNull
  public final LinearLayout layoutActionReport;

  @NonNull
  public final LinearLayout layoutActionSave;

  @NonNull
  public final LinearLayout layoutShareAction;

  @NonNull
  public final LinearLayout layoutShareFileAction;

  @NonNull
  public final TextView tvActionFileDownload;

  @NonNull
  public final TextView tvActionSave;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the given views. It does no lookup and no null checks, so the guarantee that no
   * field is null holds only for instances built by bind.
   */
  public FragmentBottomSharePreviewActionBinding(@NonNull LinearLayout rootView,
      @NonNull DtIconFontTextView iconDownload, @NonNull ImageView ivActionFileDownload,
      @NonNull ImageView ivThumbnail, @NonNull LinearLayout layoutActionCopyUrl,
      @NonNull LinearLayout layoutActionCopyUrlForFile, @NonNull LinearLayout layoutActionDownload,
      @NonNull LinearLayout layoutActionFileDownload, @NonNull LinearLayout layoutActionFileSave,
      @NonNull LinearLayout layoutActionReport, @NonNull LinearLayout layoutActionSave,
      @NonNull LinearLayout layoutShareAction, @NonNull LinearLayout layoutShareFileAction,
      @NonNull TextView tvActionFileDownload, @NonNull TextView tvActionSave,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconDownload = iconDownload;
    this.ivActionFileDownload = ivActionFileDownload;
    this.ivThumbnail = ivThumbnail;
    this.layoutActionCopyUrl = layoutActionCopyUrl;
    this.layoutActionCopyUrlForFile = layoutActionCopyUrlForFile;
    this.layoutActionDownload = layoutActionDownload;
    this.layoutActionFileDownload = layoutActionFileDownload;
    this.layoutActionFileSave = layoutActionFileSave;
    this.layoutActionReport = layoutActionReport;
    this.layoutActionSave = layoutActionSave;
    this.layoutShareAction = layoutShareAction;
    this.layoutShareFileAction = layoutShareFileAction;
    this.tvActionFileDownload = tvActionFileDownload;
    this.tvActionSave = tvActionSave;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // The same key string goes to surgeon$dispatch. When support accepts it, the dispatched object
    // is cast to LinearLayout and returned instead of rootView.
    if (InstrumentAPI.support(surgeon, "-1300794565")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1300794565", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSharePreviewActionBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1943058629")) {
      return (FragmentBottomSharePreviewActionBinding) surgeon.surgeon$dispatch("1943058629",
          new Object[]{inflater});
    }
    // Passes a null parent and false, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSharePreviewActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "289492458")) {
      return (FragmentBottomSharePreviewActionBinding) surgeon.surgeon$dispatch("289492458",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false here. Passing parent still lets the inflater build the root's
    // layout params from it, and attaching is done on its own below.
    View root = inflater.inflate(R.layout.fragment_bottom_share_preview_action, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true. bind
      // runs only after this step, so a missing child throws after the root has already been added
      // to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSharePreviewActionBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2006146609")) {
      return (FragmentBottomSharePreviewActionBinding) surgeon.surgeon$dispatch("2006146609",
          new Object[]{rootView});
    }
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor. Views are
    // checked in declaration order, so if both ivThumbnail and tvTitle are absent, the error names
    // ivThumbnail.
    missingId: {
      id = R.id.iconDownload;
      // findChildViewById is generic and its result is cast to the declared type at this
      // assignment. If the layout gives this ID a different view class, the result is a
      // ClassCastException, not the missing-view error.
      DtIconFontTextView iconDownload = ViewBindings.findChildViewById(rootView, id);
      if (iconDownload == null) {
        break missingId;
      }

      id = R.id.ivActionFileDownload;
      ImageView ivActionFileDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivActionFileDownload == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutActionCopyUrl;
      LinearLayout layoutActionCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionCopyUrl == null) {
        break missingId;
      }

      id = R.id.layoutActionCopyUrlForFile;
      LinearLayout layoutActionCopyUrlForFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionCopyUrlForFile == null) {
        break missingId;
      }

      id = R.id.layoutActionDownload;
      LinearLayout layoutActionDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionDownload == null) {
        break missingId;
      }

      id = R.id.layoutActionFileDownload;
      LinearLayout layoutActionFileDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionFileDownload == null) {
        break missingId;
      }

      id = R.id.layoutActionFileSave;
      LinearLayout layoutActionFileSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionFileSave == null) {
        break missingId;
      }

      id = R.id.layoutActionReport;
      LinearLayout layoutActionReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionReport == null) {
        break missingId;
      }

      id = R.id.layoutActionSave;
      LinearLayout layoutActionSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionSave == null) {
        break missingId;
      }

      id = R.id.layoutShareAction;
      LinearLayout layoutShareAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareAction == null) {
        break missingId;
      }

      id = R.id.layoutShareFileAction;
      LinearLayout layoutShareFileAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareFileAction == null) {
        break missingId;
      }

      id = R.id.tvActionFileDownload;
      TextView tvActionFileDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvActionFileDownload == null) {
        break missingId;
      }

      id = R.id.tvActionSave;
      TextView tvActionSave = ViewBindings.findChildViewById(rootView, id);
      if (tvActionSave == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException even when all sixteen children are present.
      return new FragmentBottomSharePreviewActionBinding((LinearLayout) rootView, iconDownload,
          ivActionFileDownload, ivThumbnail, layoutActionCopyUrl, layoutActionCopyUrlForFile,
          layoutActionDownload, layoutActionFileDownload, layoutActionFileSave, layoutActionReport,
          layoutActionSave, layoutShareAction, layoutShareFileAction, tvActionFileDownload,
          tvActionSave, tvSubTitle, tvTitle);
    }
    // Converts the numeric ID into its full resource name for the message, so a missing tvTitle is
    // reported by its package:id/tvTitle name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so code that wants to recover from a failed
    // bind has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

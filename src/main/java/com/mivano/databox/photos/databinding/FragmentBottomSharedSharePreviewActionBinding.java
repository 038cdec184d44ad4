/*
 * Holds typed references to the ten child views of the shared share-preview action layout plus its
 * LinearLayout root. Both inflate methods inflate that layout and hand the root to bind, and bind
 * can also be called directly on a view inflated elsewhere. Bind resolves each child by ID in
 * field order; a missing child stops the search and raises a NullPointerException naming its
 * resource, otherwise the returned instance's final fields stay fixed. getRoot and all three
 * static methods first offer the call to the static surgeon hook and return its result if it
 * accepts.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.databox.photos.R;

public final class FragmentBottomSharedSharePreviewActionBinding implements ViewBinding {
  /**
   * Copied into a local at the start of each method so the support check and the dispatch use the
   * same hook reference.
   */
  private static transient com.alibaba.surgeon.bridge.ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnSavePhotos;

  @NonNull
  public final ImageView icSave;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout layoutActionDetail;

  @NonNull
  public final FrameLayout layoutAdd;

  @NonNull
  public final FrameLayout layoutReport;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubscriptionStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Performs no checks of its own; the NonNull annotations are not enforced here, so only views
   * obtained through bind are known to be present.
   */
  public FragmentBottomSharedSharePreviewActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnSavePhotos, @NonNull ImageView icSave,
      @NonNull ImageView ivThumbnail, @NonNull LinearLayout layoutActionDetail,
      @NonNull FrameLayout layoutAdd, @NonNull FrameLayout layoutReport, @NonNull TextView tvSave,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSubscriptionStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSavePhotos = btnSavePhotos;
    this.icSave = icSave;
    this.ivThumbnail = ivThumbnail;
    this.layoutActionDetail = layoutActionDetail;
    this.layoutAdd = layoutAdd;
    this.layoutReport = layoutReport;
    this.tvSave = tvSave;
    this.tvSubTitle = tvSubTitle;
    this.tvSubscriptionStatus = tvSubscriptionStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    com.alibaba.surgeon.bridge.ISurgeon surgeon = $surgeonFlag;
    // If support accepts the hook for this key, the hook's result replaces rootView and must be a
    // LinearLayout or the cast throws.
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon, "1544362114")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1544362114", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSharedSharePreviewActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon, "-2014707653")) {
      return (com.mivano.databox.photos.databinding.FragmentBottomSharedSharePreviewActionBinding) surgeon.surgeon$dispatch("-2014707653", new Object[]{inflater});
    }
    // Shorthand for inflating with no parent and no attachment; the caller places the returned
    // root into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSharedSharePreviewActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon, "-1062638940")) {
      return (com.mivano.databox.photos.databinding.FragmentBottomSharedSharePreviewActionBinding) surgeon.surgeon$dispatch("-1062638940", new Object[]{inflater, parent, attachToParent});
    }
    // The parent is given only so the inflater can build matching layout params; attaching is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_bottom_shared_share_preview_action, parent, false);
    // A true attachToParent with a null parent throws at addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSharedSharePreviewActionBinding bind(@NonNull View rootView) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon, "867634173")) {
      return (com.mivano.databox.photos.databinding.FragmentBottomSharedSharePreviewActionBinding) surgeon.surgeon$dispatch("867634173", new Object[]{rootView});
    }
    // Updated before every lookup so that, after any break, it names the view whose search just
    // failed.
    int id;
    // Lookups follow field order and stop at the first failure; for example, if tvSave (seventh)
    // and tvTitle (tenth) are both missing, the exception names only tvSave, and fixing it then
    // exposes tvTitle on the next bind.
    missingId: {
      id = R.id.btnSavePhotos;
      // The typed local forces a cast, so a view with this ID but another class throws
      // ClassCastException instead of a missing-view error.
      LinearLayout btnSavePhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePhotos == null) {
        break missingId;
      }

      id = R.id.icSave;
      ImageView icSave = ViewBindings.findChildViewById(rootView, id);
      if (icSave == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutActionDetail;
      LinearLayout layoutActionDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionDetail == null) {
        break missingId;
      }

      id = R.id.layoutAdd;
      FrameLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.layoutReport;
      FrameLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionStatus;
      TextView tvSubscriptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root itself must be a LinearLayout or this
      // cast throws.
      return new FragmentBottomSharedSharePreviewActionBinding((LinearLayout) rootView,
          btnSavePhotos, icSave, ivThumbnail, layoutActionDetail, layoutAdd, layoutReport, tvSave,
          tvSubTitle, tvSubscriptionStatus, tvTitle);
    }
    // Maps the stored numeric ID to its full resource name so the message identifies which layout
    // entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so neither bind nor the inflate methods ever hand back an
    // instance with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

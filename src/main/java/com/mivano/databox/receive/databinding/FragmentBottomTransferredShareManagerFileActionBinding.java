/*
 * Binds the views of the file-action layout to typed final fields, either by inflating the layout
 * or by wrapping a root that is already inflated. Both inflate overloads end in bind, which looks
 * up eleven child views by id in a fixed order and builds the binding only when every one is
 * found; the first one not found stops the search and raises a NullPointerException naming that
 * id. Each of getRoot, inflate and bind first consults the static $surgeonFlag hook and, when it
 * reports support for that method's key, returns the hook's dispatched result instead of running
 * its own body.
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

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class FragmentBottomTransferredShareManagerFileActionBinding implements ViewBinding {
  /**
   * Shared by every instance and static method of the class; each method reads it once and, when
   * the support check accepts it for that method's key, hands its work to it.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The layout's own root as passed to bind; getRoot returns it unless the hook answers first.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout fileActionRemoveRecord;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout layoutActionSave;

  @NonNull
  public final LinearLayout layoutShareAction;

  @NonNull
  public final LinearLayout shareActionShareLink;

  @NonNull
  public final TextView tvActionRemoveRecord;

  @NonNull
  public final TextView tvActionSave;

  @NonNull
  public final TextView tvActionShareLink;

  @NonNull
  public final TextView tvShareStatus;

  @NonNull
  public final TextView tvShareTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views exactly as given and checks nothing, so only bind guarantees that each field
   * was actually found in the layout; a direct caller must supply matching views itself.
   */
  public FragmentBottomTransferredShareManagerFileActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fileActionRemoveRecord, @NonNull ImageView ivThumbnail,
      @NonNull LinearLayout layoutActionSave, @NonNull LinearLayout layoutShareAction,
      @NonNull LinearLayout shareActionShareLink, @NonNull TextView tvActionRemoveRecord,
      @NonNull TextView tvActionSave, @NonNull TextView tvActionShareLink,
      @NonNull TextView tvShareStatus, @NonNull TextView tvShareTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fileActionRemoveRecord = fileActionRemoveRecord;
    this.ivThumbnail = ivThumbnail;
    this.layoutActionSave = layoutActionSave;
    this.layoutShareAction = layoutShareAction;
    this.shareActionShareLink = shareActionShareLink;
    this.tvActionRemoveRecord = tvActionRemoveRecord;
    this.tvActionSave = tvActionSave;
    this.tvActionShareLink = tvActionShareLink;
    this.tvShareStatus = tvShareStatus;
    this.tvShareTime = tvShareTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The static field is copied into a local so the support check and the dispatch below act on
    // the same object.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "740682644")) {
      // Arguments travel as an Object array with the receiver first, and the dispatched result is
      // cast back to the declared return type.
      return (LinearLayout) surgeon.surgeon$dispatch("740682644", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomTransferredShareManagerFileActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1103026963")) {
      return (FragmentBottomTransferredShareManagerFileActionBinding) surgeon.surgeon$dispatch("1103026963", new Object[]{ inflater });
    }
    // With a null parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomTransferredShareManagerFileActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-777250912")) {
      return (FragmentBottomTransferredShareManagerFileActionBinding) surgeon.surgeon$dispatch("-777250912", new Object[]{ inflater, parent, Boolean.valueOf(attachToParent) });
    }
    // The inflater is always told not to attach, so the parent only supplies layout params here;
    // attaching is a separate step below, which keeps root as the layout's own top view for bind
    // instead of the parent an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_bottom_transferred_share_manager_file_action, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomTransferredShareManagerFileActionBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1958102215")) {
      return (FragmentBottomTransferredShareManagerFileActionBinding) surgeon.surgeon$dispatch("-1958102215", new Object[]{ rootView });
    }
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step sets id before it searches, so a break leaves id on the first view not found: if
    // tvActionSave is absent, the six earlier lookups succeed, id ends as R.id.tvActionSave and
    // the four later views are never searched.
    missingId: {
      id = R.id.fileActionRemoveRecord;
      // findChildViewById returns null rather than throwing when no descendant of rootView has the
      // id, and that null is what triggers the break.
      LinearLayout fileActionRemoveRecord = ViewBindings.findChildViewById(rootView, id);
      if (fileActionRemoveRecord == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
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

      id = R.id.shareActionShareLink;
      LinearLayout shareActionShareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareActionShareLink == null) {
        break missingId;
      }

      id = R.id.tvActionRemoveRecord;
      TextView tvActionRemoveRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvActionRemoveRecord == null) {
        break missingId;
      }

      id = R.id.tvActionSave;
      TextView tvActionSave = ViewBindings.findChildViewById(rootView, id);
      if (tvActionSave == null) {
        break missingId;
      }

      id = R.id.tvActionShareLink;
      TextView tvActionShareLink = ViewBindings.findChildViewById(rootView, id);
      if (tvActionShareLink == null) {
        break missingId;
      }

      id = R.id.tvShareStatus;
      TextView tvShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStatus == null) {
        break missingId;
      }

      id = R.id.tvShareTime;
      TextView tvShareTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new FragmentBottomTransferredShareManagerFileActionBinding((LinearLayout) rootView,
          fileActionRemoveRecord, ivThumbnail, layoutActionSave, layoutShareAction,
          shareActionShareLink, tvActionRemoveRecord, tvActionSave, tvActionShareLink,
          tvShareStatus, tvShareTime, tvTitle);
    }
    // Turns the numeric id into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

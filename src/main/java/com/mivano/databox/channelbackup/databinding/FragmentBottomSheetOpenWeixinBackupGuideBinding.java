/*
 * Binds the guide bottom sheet layout: a LinearLayout root holding an ImageView and three
 * TextViews, one of them the positive action. inflate turns the layout resource into a view tree
 * and hands it to bind. bind looks up the four children in a fixed order and builds the holder, or
 * throws if any child is absent. Each public method, getRoot included, may instead return the
 * result of surgeon$dispatch when InstrumentAPI.support accepts the static $surgeonFlag for that
 * method's key.
 */
package com.mivano.databox.channelbackup.databinding;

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
import com.mivano.databox.channelbackup.R;

public final class FragmentBottomSheetOpenWeixinBackupGuideBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvActionPositive;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps the given references as they are; bind is the path that confirms each one was found
   * first.
   */
  public FragmentBottomSheetOpenWeixinBackupGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView tvActionPositive,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvActionPositive = tvActionPositive;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1869438029")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1869438029", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetOpenWeixinBackupGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "795818629")) {
      return (FragmentBottomSheetOpenWeixinBackupGuideBinding) surgeon.surgeon$dispatch(
          "795818629", new Object[]{inflater});
    }
    // Same as calling the three-argument form with no parent, which leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetOpenWeixinBackupGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1976779014")) {
      return (FragmentBottomSheetOpenWeixinBackupGuideBinding) surgeon.surgeon$dispatch(
          "1976779014", new Object[]{inflater, parent, attachToParent});
    }
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_open_weixin_backup_guide, parent,
        false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; bind still runs on the root, not
      // on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetOpenWeixinBackupGuideBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1017742451")) {
      return (FragmentBottomSheetOpenWeixinBackupGuideBinding) surgeon.surgeon$dispatch(
          "-1017742451", new Object[]{rootView});
    }
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The resource ID is snake_case while the field is camelCase; renaming the ID in the layout
      // means changing this reference too.
      id = R.id.tv_action_positive;
      TextView tvActionPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvActionPositive == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FragmentBottomSheetOpenWeixinBackupGuideBinding((LinearLayout) rootView, imageView,
          tvActionPositive, tvDescription, tvTitle);
    }
    // Example: if tv_action_positive is missing but imageView was found, id still holds
    // R.id.tv_action_positive and the exception names that resource; tvDescription and tv_title
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

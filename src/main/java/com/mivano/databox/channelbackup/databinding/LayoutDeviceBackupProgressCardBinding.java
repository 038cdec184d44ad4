/*
 * Holds typed references to the backup progress card's root FrameLayout and its nine required
 * children: a hint card, a CardView, a progress indicator and six text views. inflate turns the
 * layout resource into a view tree and hands it to bind, which looks up every child by id and
 * builds the binding only when all of them are present, otherwise throwing. Every public method
 * first asks the surgeon hook whether it supports that method's key and, if so, returns the
 * dispatched result in place of its own body.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;
import com.mivano.databox.channelbackup.widget.ChannelBackupHintCardView;
import com.mivano.databox.uikit.widgets.CircularGradientProgressBar;

public final class LayoutDeviceBackupProgressCardBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ChannelBackupHintCardView hintCard;

  @NonNull
  public final CardView progressBar;

  @NonNull
  public final CircularGradientProgressBar progressIndicator;

  @NonNull
  public final TextView tvBackupPauseReason;

  @NonNull
  public final TextView tvBackupPercentage;

  @NonNull
  public final TextView tvBackupPercentageDesc;

  @NonNull
  public final TextView tvContinueBackup;

  @NonNull
  public final TextView tvNotBackupContent;

  @NonNull
  public final TextView tvRecentBackupTime;

  /**
   * Stores the views exactly as given and does no checks; bind is the path that ensures none of
   * them is null.
   */
  public LayoutDeviceBackupProgressCardBinding(@NonNull FrameLayout rootView,
      @NonNull ChannelBackupHintCardView hintCard, @NonNull CardView progressBar,
      @NonNull CircularGradientProgressBar progressIndicator,
      @NonNull TextView tvBackupPauseReason, @NonNull TextView tvBackupPercentage,
      @NonNull TextView tvBackupPercentageDesc, @NonNull TextView tvContinueBackup,
      @NonNull TextView tvNotBackupContent, @NonNull TextView tvRecentBackupTime) {
    this.rootView = rootView;
    this.hintCard = hintCard;
    this.progressBar = progressBar;
    this.progressIndicator = progressIndicator;
    this.tvBackupPauseReason = tvBackupPauseReason;
    this.tvBackupPercentage = tvBackupPercentage;
    this.tvBackupPercentageDesc = tvBackupPercentageDesc;
    this.tvContinueBackup = tvContinueBackup;
    this.tvNotBackupContent = tvNotBackupContent;
    this.tvRecentBackupTime = tvRecentBackupTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The static hook is read once into a local, so the support check and the dispatch use the
    // same reference.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1211449384")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-1211449384",new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutDeviceBackupProgressCardBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1006861605")) {
      return (LayoutDeviceBackupProgressCardBinding) surgeon.surgeon$dispatch("1006861605",new Object[]{inflater});
    }
    // Delegates with no parent and no attachment, so the returned root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceBackupProgressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2045067280")) {
      return (LayoutDeviceBackupProgressCardBinding) surgeon.surgeon$dispatch("-2045067280",new Object[]{inflater, parent, attachToParent});
    }
    // attach is always false here so that inflate returns the card's own root rather than parent,
    // while parent still supplies layout params; attaching is done by hand, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_device_backup_progress_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceBackupProgressCardBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2133743881")) {
      return (LayoutDeviceBackupProgressCardBinding) surgeon.surgeon$dispatch("-2133743881",new Object[]{rootView});
    }
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path with id
    // still holding the id that failed. For example, if hintCard and progressBar are found but
    // progressIndicator is not, id equals R.id.progressIndicator when the block exits.
    missingId: {
      id = R.id.hintCard;
      // findChildViewById searches the children of rootView and their descendants, so a view
      // nested inside another container is still found.
      ChannelBackupHintCardView hintCard = ViewBindings.findChildViewById(rootView, id);
      if (hintCard == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CardView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularGradientProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tvBackupPauseReason;
      TextView tvBackupPauseReason = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupPauseReason == null) {
        break missingId;
      }

      id = R.id.tvBackupPercentage;
      TextView tvBackupPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupPercentage == null) {
        break missingId;
      }

      id = R.id.tvBackupPercentageDesc;
      TextView tvBackupPercentageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupPercentageDesc == null) {
        break missingId;
      }

      id = R.id.tvContinueBackup;
      TextView tvContinueBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueBackup == null) {
        break missingId;
      }

      id = R.id.tvNotBackupContent;
      TextView tvNotBackupContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotBackupContent == null) {
        break missingId;
      }

      id = R.id.tvRecentBackupTime;
      TextView tvRecentBackupTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentBackupTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new LayoutDeviceBackupProgressCardBinding((FrameLayout) rootView, hintCard,
          progressBar, progressIndicator, tvBackupPauseReason, tvBackupPercentage,
          tvBackupPercentageDesc, tvContinueBackup, tvNotBackupContent, tvRecentBackupTime);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

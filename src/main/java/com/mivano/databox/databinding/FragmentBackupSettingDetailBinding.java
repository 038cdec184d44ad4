/*
 * Holds direct references to the views of the fragment_backup_setting_detail layout, so callers
 * can reach them without repeated lookups. A caller either calls an inflate overload, which builds
 * the view tree and hands its root to bind, or calls bind on a root that is already inflated. bind
 * finds each required child by id and calls the private constructor only if all twenty-two are
 * found, so every public field of an instance is non-null. The instance keeps no other state, and
 * getRoot returns the same root that was passed in.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

/**
 * Implements ViewBinding so code that knows only the interface can still reach the root through
 * getRoot. Instances come only from bind, because the constructor is private.
 */
public final class FragmentBackupSettingDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It must be a ConstraintLayout, because bind casts
   * the passed root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: a change to its visibility applies to every view it references in
   * the layout, so one call can show or hide several views together.
   */
  @NonNull
  public final Group allBackupInfo;

  @NonNull
  public final DtIconFontTextView buttonBack;

  /**
   * Declared as a plain View, so only View methods, such as setting a click listener, are
   * available without a cast.
   */
  @NonNull
  public final View buttonSwitchAuto;

  @NonNull
  public final TextView hintSwitchAuto;

  @NonNull
  public final View layoutBackupInfo;

  @NonNull
  public final View layoutSwitchAuto;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * The only field typed as Switch, so the checked state is read or changed here. buttonSwitchAuto
   * and layoutSwitchAuto are plain Views.
   */
  @NonNull
  public final Switch switchAuto;

  @NonNull
  public final TextView textBackupInfoCheckFile;

  @NonNull
  public final TextView textBackupInfoCountBackup;

  @NonNull
  public final TextView textBackupInfoCountUnBackup;

  @NonNull
  public final TextView textBackupInfoStatus;

  @NonNull
  public final TextView textBackupInfoTime;

  @NonNull
  public final TextView textSwitchAuto;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View topBackground;

  @NonNull
  public final TextView valueBackupCountBackup;

  @NonNull
  public final TextView valueBackupCountUnBackup;

  @NonNull
  public final TextView valueBackupInfoStatus;

  @NonNull
  public final TextView valueBackupTime;

  /**
   * Only bind calls this, after confirming that each argument is non-null. Most parameters share
   * the TextView or View type, so swapping two arguments would still compile and would bind the
   * wrong view; the order must match the field names.
   */
  private FragmentBackupSettingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group allBackupInfo, @NonNull DtIconFontTextView buttonBack,
      @NonNull View buttonSwitchAuto, @NonNull TextView hintSwitchAuto,
      @NonNull View layoutBackupInfo, @NonNull View layoutSwitchAuto, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull Switch switchAuto,
      @NonNull TextView textBackupInfoCheckFile, @NonNull TextView textBackupInfoCountBackup,
      @NonNull TextView textBackupInfoCountUnBackup, @NonNull TextView textBackupInfoStatus,
      @NonNull TextView textBackupInfoTime, @NonNull TextView textSwitchAuto,
      @NonNull TextView textTitle, @NonNull View topBackground,
      @NonNull TextView valueBackupCountBackup, @NonNull TextView valueBackupCountUnBackup,
      @NonNull TextView valueBackupInfoStatus, @NonNull TextView valueBackupTime) {
    this.rootView = rootView;
    this.allBackupInfo = allBackupInfo;
    this.buttonBack = buttonBack;
    this.buttonSwitchAuto = buttonSwitchAuto;
    this.hintSwitchAuto = hintSwitchAuto;
    this.layoutBackupInfo = layoutBackupInfo;
    this.layoutSwitchAuto = layoutSwitchAuto;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.switchAuto = switchAuto;
    this.textBackupInfoCheckFile = textBackupInfoCheckFile;
    this.textBackupInfoCountBackup = textBackupInfoCountBackup;
    this.textBackupInfoCountUnBackup = textBackupInfoCountUnBackup;
    this.textBackupInfoStatus = textBackupInfoStatus;
    this.textBackupInfoTime = textBackupInfoTime;
    this.textSwitchAuto = textSwitchAuto;
    this.textTitle = textTitle;
    this.topBackground = topBackground;
    this.valueBackupCountBackup = valueBackupCountBackup;
    this.valueBackupCountUnBackup = valueBackupCountUnBackup;
    this.valueBackupInfoStatus = valueBackupInfoStatus;
    this.valueBackupTime = valueBackupTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, typed as ConstraintLayout rather than the
    // View that the interface declares.
    return rootView;
  }

  @NonNull
  public static FragmentBackupSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes have no parent to build
    // LayoutParams from. Whoever later adds the view must supply the LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches the view. Passing parent still lets the
    // inflater build LayoutParams of the parent's type from the root's layout_* attributes.
    View root = inflater.inflate(R.layout.fragment_backup_setting_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The view is added before bind runs, so if bind then throws, the view
    // stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both cases, so a layout that lacks a required id fails here
    // with NullPointerException.
    return bind(root);
  }

  @NonNull
  public static FragmentBackupSettingDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break on the first null lookup leaves this labeled block, and the block otherwise ends in
    // a return. id is declared outside the block so it still holds the failing id afterwards. For
    // example, if allBackupInfo and buttonBack are found but buttonSwitchAuto is not, id stays
    // R.id.buttonSwitchAuto and no later lookup runs.
    missingId: {
      id = R.id.allBackupInfo;
      // findViewById searches rootView and all its descendants, so a view with this id anywhere in
      // the tree passes the check.
      Group allBackupInfo = rootView.findViewById(id);
      if (allBackupInfo == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      // The assignment casts the generic result of findViewById. A view with this id but a
      // different class throws ClassCastException here and never reaches the null check.
      DtIconFontTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonSwitchAuto;
      View buttonSwitchAuto = rootView.findViewById(id);
      if (buttonSwitchAuto == null) {
        break missingId;
      }

      id = R.id.hintSwitchAuto;
      TextView hintSwitchAuto = rootView.findViewById(id);
      if (hintSwitchAuto == null) {
        break missingId;
      }

      id = R.id.layoutBackupInfo;
      View layoutBackupInfo = rootView.findViewById(id);
      if (layoutBackupInfo == null) {
        break missingId;
      }

      id = R.id.layoutSwitchAuto;
      View layoutSwitchAuto = rootView.findViewById(id);
      if (layoutSwitchAuto == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.switchAuto;
      Switch switchAuto = rootView.findViewById(id);
      if (switchAuto == null) {
        break missingId;
      }

      id = R.id.textBackupInfoCheckFile;
      TextView textBackupInfoCheckFile = rootView.findViewById(id);
      if (textBackupInfoCheckFile == null) {
        break missingId;
      }

      id = R.id.textBackupInfoCountBackup;
      TextView textBackupInfoCountBackup = rootView.findViewById(id);
      if (textBackupInfoCountBackup == null) {
        break missingId;
      }

      id = R.id.textBackupInfoCountUnBackup;
      TextView textBackupInfoCountUnBackup = rootView.findViewById(id);
      if (textBackupInfoCountUnBackup == null) {
        break missingId;
      }

      id = R.id.textBackupInfoStatus;
      TextView textBackupInfoStatus = rootView.findViewById(id);
      if (textBackupInfoStatus == null) {
        break missingId;
      }

      id = R.id.textBackupInfoTime;
      TextView textBackupInfoTime = rootView.findViewById(id);
      if (textBackupInfoTime == null) {
        break missingId;
      }

      id = R.id.textSwitchAuto;
      TextView textSwitchAuto = rootView.findViewById(id);
      if (textSwitchAuto == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topBackground;
      View topBackground = rootView.findViewById(id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.valueBackupCountBackup;
      TextView valueBackupCountBackup = rootView.findViewById(id);
      if (valueBackupCountBackup == null) {
        break missingId;
      }

      id = R.id.valueBackupCountUnBackup;
      TextView valueBackupCountUnBackup = rootView.findViewById(id);
      if (valueBackupCountUnBackup == null) {
        break missingId;
      }

      id = R.id.valueBackupInfoStatus;
      TextView valueBackupInfoStatus = rootView.findViewById(id);
      if (valueBackupInfoStatus == null) {
        break missingId;
      }

      id = R.id.valueBackupTime;
      TextView valueBackupTime = rootView.findViewById(id);
      if (valueBackupTime == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout, even though every child was found.
      return new FragmentBackupSettingDetailBinding((ConstraintLayout) rootView, allBackupInfo,
          buttonBack, buttonSwitchAuto, hintSwitchAuto, layoutBackupInfo, layoutSwitchAuto, line1,
          line2, line3, switchAuto, textBackupInfoCheckFile, textBackupInfoCountBackup,
          textBackupInfoCountUnBackup, textBackupInfoStatus, textBackupInfoTime, textSwitchAuto,
          textTitle, topBackground, valueBackupCountBackup, valueBackupCountUnBackup,
          valueBackupInfoStatus, valueBackupTime);
    }
    // getResourceName gives the full "package:type/entry" form. For example, if line2 is absent
    // the message ends in "com.mivano.databox:id/line2", naming the layout id rather than the
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so a caller never gets a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

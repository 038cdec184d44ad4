/*
 * Gives typed access to the eleven required views of the fragment_backup_setting_entry layout,
 * whose root is a ConstraintLayout. The inflate overloads build the tree and pass its root to
 * bind. bind looks up every child by id and creates an instance only when all of them are present,
 * so no field is ever null. The button, icon, name and status fields form two parallel sets, one
 * for each of the QQ and WeiXin suffixes.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class FragmentBackupSettingEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DtIconFontTextView buttonBack;

  @NonNull
  public final View buttonLayout;

  @NonNull
  public final View buttonQQ;

  @NonNull
  public final View buttonWeiXin;

  @NonNull
  public final ImageView iconQQ;

  @NonNull
  public final ImageView iconWeiXin;

  @NonNull
  public final TextView nameQQ;

  @NonNull
  public final TextView nameWeiXin;

  @NonNull
  public final TextView statusQQ;

  @NonNull
  public final TextView statusWeiXin;

  @NonNull
  public final View topBackground;

  /**
   * The parameters follow the field order. The name and status parameters are all TextViews, so
   * swapping two of them would compile and bind the wrong view.
   */
  private FragmentBackupSettingEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull DtIconFontTextView buttonBack, @NonNull View buttonLayout, @NonNull View buttonQQ,
      @NonNull View buttonWeiXin, @NonNull ImageView iconQQ, @NonNull ImageView iconWeiXin,
      @NonNull TextView nameQQ, @NonNull TextView nameWeiXin, @NonNull TextView statusQQ,
      @NonNull TextView statusWeiXin, @NonNull View topBackground) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonLayout = buttonLayout;
    this.buttonQQ = buttonQQ;
    this.buttonWeiXin = buttonWeiXin;
    this.iconQQ = iconQQ;
    this.iconWeiXin = iconWeiXin;
    this.nameQQ = nameQQ;
    this.nameWeiXin = nameWeiXin;
    this.statusQQ = statusQQ;
    this.statusWeiXin = statusWeiXin;
    this.topBackground = topBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentBackupSettingEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupSettingEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater build LayoutParams for the parent's
    // type without attaching the view. The addView call below does the attaching.
    View root = inflater.inflate(R.layout.fragment_backup_setting_entry, parent, false);
    // If parent is null and attachToParent is true, addView throws NullPointerException. The view
    // is added before bind, so it stays attached if bind then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupSettingEntryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // For example, if buttonBack is present and buttonLayout is missing, the second check breaks
    // out with id equal to R.id.buttonLayout, and the nine later lookups are skipped.
    missingId: {
      id = R.id.buttonBack;
      DtIconFontTextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      View buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.buttonQQ;
      View buttonQQ = rootView.findViewById(id);
      if (buttonQQ == null) {
        break missingId;
      }

      id = R.id.buttonWeiXin;
      View buttonWeiXin = rootView.findViewById(id);
      if (buttonWeiXin == null) {
        break missingId;
      }

      id = R.id.iconQQ;
      ImageView iconQQ = rootView.findViewById(id);
      if (iconQQ == null) {
        break missingId;
      }

      id = R.id.iconWeiXin;
      ImageView iconWeiXin = rootView.findViewById(id);
      if (iconWeiXin == null) {
        break missingId;
      }

      id = R.id.nameQQ;
      TextView nameQQ = rootView.findViewById(id);
      if (nameQQ == null) {
        break missingId;
      }

      id = R.id.nameWeiXin;
      TextView nameWeiXin = rootView.findViewById(id);
      if (nameWeiXin == null) {
        break missingId;
      }

      id = R.id.statusQQ;
      TextView statusQQ = rootView.findViewById(id);
      if (statusQQ == null) {
        break missingId;
      }

      id = R.id.statusWeiXin;
      TextView statusWeiXin = rootView.findViewById(id);
      if (statusWeiXin == null) {
        break missingId;
      }

      id = R.id.topBackground;
      View topBackground = rootView.findViewById(id);
      if (topBackground == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if bind is given a root of
      // another type.
      return new FragmentBackupSettingEntryBinding((ConstraintLayout) rootView, buttonBack,
          buttonLayout, buttonQQ, buttonWeiXin, iconQQ, iconWeiXin, nameQQ, nameWeiXin, statusQQ,
          statusWeiXin, topBackground);
    }
    // Turns the id kept from the failed lookup into its full resource name. In the case above, the
    // name ends in id/buttonLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the auto-backup dialog layout to typed fields: a ConstraintLayout root holding a Button, a
 * Switch, three TextViews, a DrawableTextView and a plain View. inflate turns the layout resource
 * into a view tree and passes its root to bind. bind resolves the seven children by id in
 * declaration order and throws a NullPointerException naming the first one it cannot find. Before
 * doing their own work, getRoot, both inflate methods and bind hand the call to the static
 * ISurgeon hook whenever it reports support for their key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.DrawableTextView;

public final class DialogAutoBackupBinding implements ViewBinding {

  /**
   * Shared by every instance and static method; each method copies it into a local before the
   * check.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final Switch switchBackstage;

  @NonNull
  public final TextView tvBackstage;

  @NonNull
  public final TextView tvBackstageMessage;

  @NonNull
  public final DrawableTextView tvBackupSafe;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as View, so bind accepts any view class under this id and the field offers only View
   * methods.
   */
  @NonNull
  public final View vBackstage;

  /**
   * Public, so callers can skip bind; nothing here checks the arguments for null.
   */
  public DialogAutoBackupBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOpen,
      @NonNull Switch switchBackstage, @NonNull TextView tvBackstage,
      @NonNull TextView tvBackstageMessage, @NonNull DrawableTextView tvBackupSafe,
      @NonNull TextView tvTitle, @NonNull View vBackstage) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.switchBackstage = switchBackstage;
    this.tvBackstage = tvBackstage;
    this.tvBackstageMessage = tvBackstageMessage;
    this.tvBackupSafe = tvBackupSafe;
    this.tvTitle = tvTitle;
    this.vBackstage = vBackstage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // On support, the hook receives this binding in a one-element array and its result is cast to
    // ConstraintLayout.
    if (InstrumentAPI.support(surgeon, "-817652654")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-817652654", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static DialogAutoBackupBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-791787537")) {
      return (DialogAutoBackupBinding) surgeon.surgeon$dispatch("-791787537", new Object[]{inflater});
    }
    // No parent and no attaching, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1343175268")) {
      return (DialogAutoBackupBinding) surgeon.surgeon$dispatch("1343175268",
          new Object[]{inflater, parent, attachToParent});
    }
    View root = inflater.inflate(R.layout.dialog_auto_backup, parent, false);
    if (attachToParent) {
      // Runs only after inflating with attachToRoot false, so the view is added to parent exactly
      // once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoBackupBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-41670403")) {
      return (DialogAutoBackupBinding) surgeon.surgeon$dispatch("-41670403", new Object[]{rootView});
    }
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.btnOpen;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.switchBackstage;
      Switch switchBackstage = ViewBindings.findChildViewById(rootView, id);
      if (switchBackstage == null) {
        break missingId;
      }

      id = R.id.tvBackstage;
      TextView tvBackstage = ViewBindings.findChildViewById(rootView, id);
      if (tvBackstage == null) {
        break missingId;
      }

      id = R.id.tvBackstageMessage;
      TextView tvBackstageMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBackstageMessage == null) {
        break missingId;
      }

      id = R.id.tvBackupSafe;
      // The lookup is generic and the declared type drives the cast, so a view of another class
      // under this id fails with ClassCastException rather than a null return.
      DrawableTextView tvBackupSafe = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupSafe == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBackstage;
      // If only vBackstage is absent, all six earlier lookups pass and the message names
      // R.id.vBackstage.
      View vBackstage = ViewBindings.findChildViewById(rootView, id);
      if (vBackstage == null) {
        break missingId;
      }

      return new DialogAutoBackupBinding((ConstraintLayout) rootView, btnOpen, switchBackstage,
          tvBackstage, tvBackstageMessage, tvBackupSafe, tvTitle, vBackstage);
    }
    // Reached only by break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

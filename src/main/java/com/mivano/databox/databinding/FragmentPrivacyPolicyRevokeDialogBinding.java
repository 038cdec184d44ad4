/*
 * Binds the fragment_privacy_policy_revoke_dialog layout, a CardView root holding a negative and a
 * positive TextView, to typed final fields. Both inflate overloads end in bind, and callers that
 * already hold an inflated root can call bind directly. bind looks up both buttons and throws if
 * either is absent. getRoot and each static method first consult the static $surgeonFlag hook, and
 * return its dispatched result when it supports that method's key.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;

public final class FragmentPrivacyPolicyRevokeDialogBinding implements ViewBinding {
  /**
   * Nothing in this class assigns the hook. When InstrumentAPI.support accepts a key, the method's
   * arguments (this, for getRoot) go to surgeon$dispatch, and that result is cast and returned.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  public FragmentPrivacyPolicyRevokeDialogBinding(@NonNull CardView rootView,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    if (InstrumentAPI.support($surgeonFlag,"1496100746")) {
      return (CardView) $surgeonFlag.surgeon$dispatch("1496100746",new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyRevokeDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag,"1486391076")) {
      return (FragmentPrivacyPolicyRevokeDialogBinding) $surgeonFlag.surgeon$dispatch("1486391076",new Object[]{inflater});
    }
    // The no-parent, no-attach delegation returns a root that belongs to no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyRevokeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag,"-138668287")) {
      return (FragmentPrivacyPolicyRevokeDialogBinding) $surgeonFlag.surgeon$dispatch("-138668287",new Object[]{inflater, parent, attachToParent});
    }
    // The layout is inflated against parent with attachToRoot false, so the parent can supply
    // layout params while the add stays explicit below. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_privacy_policy_revoke_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyRevokeDialogBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag,"-130078374")) {
      return (FragmentPrivacyPolicyRevokeDialogBinding) $surgeonFlag.surgeon$dispatch("-130078374",new Object[]{rootView});
    }
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // This cast runs only after both lookups succeed, and it throws ClassCastException if the
      // root is not a CardView.
      return new FragmentPrivacyPolicyRevokeDialogBinding((CardView) rootView, negativeButton,
          positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

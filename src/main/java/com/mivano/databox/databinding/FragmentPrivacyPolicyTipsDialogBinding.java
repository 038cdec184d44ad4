/*
 * Binds the fragment_privacy_policy_tips_dialog layout, a CardView root with an action
 * LinearLayout and four TextViews, to typed final fields. Both inflate overloads create the view
 * tree and pass its root to bind. bind finds each required child by id and either builds the
 * binding or throws, naming the first view it could not find. getRoot and the static methods defer
 * to the $surgeonFlag hook whenever it supports their key.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;

public final class FragmentPrivacyPolicyTipsDialogBinding implements ViewBinding {
  /**
   * When InstrumentAPI.support accepts a method's key, that method's arguments go to
   * surgeon$dispatch and its cast result replaces the method's own body. No code here sets the
   * hook.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView title;

  public FragmentPrivacyPolicyTipsDialogBinding(@NonNull CardView rootView,
      @NonNull LinearLayout layoutAction, @NonNull TextView negativeButton,
      @NonNull TextView positiveButton, @NonNull TextView privacyPolicy, @NonNull TextView title) {
    this.rootView = rootView;
    this.layoutAction = layoutAction;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.privacyPolicy = privacyPolicy;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    if (InstrumentAPI.support($surgeonFlag,"-954956904")) {
      return (CardView) $surgeonFlag.surgeon$dispatch("-954956904",new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag,"-1382025848")) {
      return (FragmentPrivacyPolicyTipsDialogBinding) $surgeonFlag.surgeon$dispatch("-1382025848",new Object[]{inflater});
    }
    // This overload delegates with a null parent and attach false, so the returned root is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag,"-19578239")) {
      return (FragmentPrivacyPolicyTipsDialogBinding) $surgeonFlag.surgeon$dispatch("-19578239",new Object[]{inflater, parent, attachToParent});
    }
    // The layout is inflated against the parent without attaching, which lets layout params come
    // from the parent. Passing attachToParent true together with a null parent makes the addView
    // call below throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_privacy_policy_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyTipsDialogBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag,"-403197542")) {
      return (FragmentPrivacyPolicyTipsDialogBinding) $surgeonFlag.surgeon$dispatch("-403197542",new Object[]{rootView});
    }
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run in the order layoutAction, negativeButton, positiveButton, privacyPolicy, title,
    // and the first null ends the block. For example, if privacyPolicy and title are both missing,
    // id still holds R.id.privacyPolicy, so only that name is reported.
    missingId: {
      id = R.id.layoutAction;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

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

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only when all five children were found. The root must be a CardView,
      // or the cast throws ClassCastException.
      return new FragmentPrivacyPolicyTipsDialogBinding((CardView) rootView, layoutAction,
          negativeButton, positiveButton, privacyPolicy, title);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the vault unlock layout, which has a password field, a confirm area and three text views
 * but no toolbar or close icon, to typed fields. inflate inflates the layout and passes the root
 * to bind. bind resolves six children and either returns the holder or throws, naming the first
 * missing view. Every public method defers its whole call to the static ISurgeon hook whenever
 * InstrumentAPI.support accepts that hook for the method's key.
 */
package com.mivano.databox.safebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.safebox.R;
import com.mivano.databox.safebox.widgets.PasswordView;

public final class FragmentValutUnlockBinding implements ViewBinding {
  /**
   * Single static hook read at the start of each method. A local copy keeps the check and the
   * dispatch consistent within one call.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Comes from the view given to bind and is cast to RelativeLayout there only after all six
   * children are found, so a differently typed root causes ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final FrameLayout layoutSure;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOperateHint;

  @NonNull
  public final TextView tvPasswordHint;

  /**
   * Performs no null checks. bind is the path that ensures each view exists before calling this.
   */
  public FragmentValutUnlockBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutPassword, @NonNull FrameLayout layoutSure,
      @NonNull PasswordView passwordView, @NonNull TextView tvHint, @NonNull TextView tvOperateHint,
      @NonNull TextView tvPasswordHint) {
    this.rootView = rootView;
    this.layoutPassword = layoutPassword;
    this.layoutSure = layoutSure;
    this.passwordView = passwordView;
    this.tvHint = tvHint;
    this.tvOperateHint = tvOperateHint;
    this.tvPasswordHint = tvPasswordHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1564903255")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-1564903255", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentValutUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-53539493")) {
      return (FragmentValutUnlockBinding) surgeon.surgeon$dispatch("-53539493", new Object[]{inflater});
    }
    // Supplies no parent, so the returned root carries no container LayoutParams and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValutUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1370340384")) {
      return (FragmentValutUnlockBinding) surgeon.surgeon$dispatch("1370340384", new Object[]{inflater,parent,attachToParent});
    }
    // attachToParent is kept out of this call, so the result is always the layout root, and parent
    // contributes only LayoutParams.
    View root = inflater.inflate(R.layout.fragment_valut_unlock, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValutUnlockBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-262331335")) {
      return (FragmentValutUnlockBinding) surgeon.surgeon$dispatch("-262331335", new Object[]{rootView});
    }
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The order of lookups decides which view is reported. If layoutPassword and layoutSure exist
    // but passwordView does not, id still holds the passwordView id at the break, and the three
    // text views are never searched.
    missingId: {
      id = R.id.layoutPassword;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layoutSure;
      FrameLayout layoutSure = ViewBindings.findChildViewById(rootView, id);
      if (layoutSure == null) {
        break missingId;
      }

      id = R.id.passwordView;
      PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvOperateHint;
      TextView tvOperateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateHint == null) {
        break missingId;
      }

      id = R.id.tvPasswordHint;
      TextView tvPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      // Only reachable once all six lookups have found their views.
      return new FragmentValutUnlockBinding((RelativeLayout) rootView, layoutPassword, layoutSure,
          passwordView, tvHint, tvOperateHint, tvPasswordHint);
    }
    // Converts id to its full package:type/entry resource name. An unknown id makes this throw
    // Resources.NotFoundException before the intended message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

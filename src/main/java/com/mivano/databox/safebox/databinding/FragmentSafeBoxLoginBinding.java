/*
 * Binds the safe-box login layout to typed view fields. inflate loads the layout and passes its
 * root to bind. bind looks up eight child views by id and stores them in an immutable holder, and
 * it fails fast with the resource name of the first view it cannot find. Each public method first
 * checks the static ISurgeon hook. When InstrumentAPI.support accepts the hook for that method's
 * key, the method returns the hook's dispatch result instead of running its own body.
 */
package com.mivano.databox.safebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class FragmentSafeBoxLoginBinding implements ViewBinding {
  /**
   * Static hook shared by every instance and method of this class. Each method reads it once into
   * a local before testing it, so one call always works with a single consistent value.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Root of the inflated layout. bind casts whatever view it receives to RelativeLayout, so a
   * layout with a different root type fails with ClassCastException, and only after all child
   * lookups have succeeded.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final FrameLayout layoutSure;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOperateHint;

  @NonNull
  public final TextView tvPasswordHint;

  /**
   * Stores the views without any checks. Only bind guarantees that each argument was actually
   * found, so direct callers of this constructor must supply non-null views themselves.
   */
  public FragmentSafeBoxLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutPassword, @NonNull FrameLayout layoutSure,
      @NonNull RelativeLayout layoutToolbar, @NonNull PasswordView passwordView,
      @NonNull TextView tvHint, @NonNull TextView tvOperateHint,
      @NonNull TextView tvPasswordHint) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutPassword = layoutPassword;
    this.layoutSure = layoutSure;
    this.layoutToolbar = layoutToolbar;
    this.passwordView = passwordView;
    this.tvHint = tvHint;
    this.tvOperateHint = tvOperateHint;
    this.tvPasswordHint = tvPasswordHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The dispatch pattern repeated in each method works like this: the key string selects this
    // method, the arguments travel in an Object array (here just this), and the result is cast
    // back to the declared return type.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1925176590")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1925176590", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentSafeBoxLoginBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1372041595")) {
      return (FragmentSafeBoxLoginBinding) surgeon.surgeon$dispatch("-1372041595", new Object[]{inflater});
    }
    // Inflates with no parent, so the root view gets no LayoutParams from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafeBoxLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "665186358")) {
      return (FragmentSafeBoxLoginBinding) surgeon.surgeon$dispatch("665186358", new Object[]{inflater,parent,attachToParent});
    }
    // Passes false even when attaching. The parent therefore only supplies LayoutParams during
    // inflation, and the returned view is the layout root rather than the parent. Attaching
    // happens separately just below.
    View root = inflater.inflate(R.layout.fragment_safe_box_login, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafeBoxLoginBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1036853379")) {
      return (FragmentSafeBoxLoginBinding) surgeon.surgeon$dispatch("-1036853379", new Object[]{rootView});
    }
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step stores its id before searching, so on a break id names exactly the missing view.
    // For example, if ivClose is found but layoutPassword is not, the message names
    // layoutPassword, and the remaining six views are never looked up.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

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

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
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

      // Reached only when all eight lookups returned a view, which is why every constructor
      // argument here is non-null.
      return new FragmentSafeBoxLoginBinding((RelativeLayout) rootView, ivClose, layoutPassword,
          layoutSure, layoutToolbar, passwordView, tvHint, tvOperateHint, tvPasswordHint);
    }
    // getResourceName throws Resources.NotFoundException if id has no resource entry. Otherwise it
    // returns the full package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

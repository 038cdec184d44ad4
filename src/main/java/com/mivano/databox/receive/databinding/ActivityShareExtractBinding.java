/*
 * Inflates activity_share_extract, or wraps a given root, and gathers its RelativeLayout root, ten
 * views under it and one nested binding into an object whose fields never change. The view with id
 * layoutError is not kept as a plain view. bind finds it, passes it to
 * ItemShareReceiveEmptyBinding.bind, and stores that nested binding in its place. Calls flow from
 * inflate to the three-argument inflate and then to bind. getRoot, both inflate overloads and bind
 * may each be taken over first by surgeon$dispatch when InstrumentAPI supports the static
 * $surgeonFlag for that method's key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.CleanableEditTextView;

public final class ActivityShareExtractBinding implements ViewBinding {
  /**
   * This field is shared by all instances and is read by getRoot, both inflate overloads and bind.
   * Each passes it to InstrumentAPI.support with its own key before running its own body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btAction;

  @NonNull
  public final CleanableEditTextView etPwd;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout layoutContent;

  /**
   * Holds the binding built from the view with id layoutError, not the view itself. That layout's
   * views are reached through this object.
   */
  @NonNull
  public final ItemShareReceiveEmptyBinding layoutError;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvShareDesc;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Copies each reference unchecked. bind calls it only after every lookup has succeeded and the
   * nested binding has been built.
   */
  public ActivityShareExtractBinding(@NonNull RelativeLayout rootView, @NonNull Button btAction,
      @NonNull CleanableEditTextView etPwd, @NonNull ImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull RelativeLayout layoutContent, @NonNull ItemShareReceiveEmptyBinding layoutError,
      @NonNull RelativeLayout layoutToolbar, @NonNull TextView tvExpiration,
      @NonNull TextView tvShareDesc, @NonNull TextView tvShareTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.etPwd = etPwd;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.layoutContent = layoutContent;
    this.layoutError = layoutError;
    this.layoutToolbar = layoutToolbar;
    this.tvExpiration = tvExpiration;
    this.tvShareDesc = tvShareDesc;
    this.tvShareTitle = tvShareTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1746816643")) {
      // The dispatched result must be a RelativeLayout, or the cast throws ClassCastException.
      return (RelativeLayout) surgeon.surgeon$dispatch("-1746816643", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityShareExtractBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1684536795")) {
      return (ActivityShareExtractBinding) surgeon.surgeon$dispatch("-1684536795",
          new Object[]{inflater});
    }
    // A null parent and false give a detached root with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1530551080")) {
      return (ActivityShareExtractBinding) surgeon.surgeon$dispatch("-1530551080",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent only supplies layout parameters here. Attaching is done below so that bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.activity_share_extract, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareExtractBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-894754593")) {
      return (ActivityShareExtractBinding) surgeon.surgeon$dispatch("-894754593",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves the failing id in it. For example, if etPwd
    // is absent, the btAction lookup succeeds and the message names etPwd.
    missingId: {
      id = R.id.btAction;
      Button btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.etPwd;
      // The result is cast to CleanableEditTextView, so a view with this id of another class
      // throws ClassCastException instead of breaking out of the block.
      CleanableEditTextView etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutError;
      // Looked up as a plain View because it is only handed on to the nested bind.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The nested bind runs as soon as layoutError is found. Anything it throws therefore
      // propagates before layoutToolbar and the later ids are checked.
      ItemShareReceiveEmptyBinding binding_layoutError = ItemShareReceiveEmptyBinding.bind(layoutError);

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.tvExpiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      // This id and the next one are tv_share_desc and tv_share_title, which do not match their
      // field names, so the layout must keep exactly those resource names.
      id = R.id.tv_share_desc;
      TextView tvShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDesc == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only once every lookup has succeeded. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityShareExtractBinding((RelativeLayout) rootView, btAction, etPwd, ivAvatar,
          ivClose, layoutContent, binding_layoutError, layoutToolbar, tvExpiration, tvShareDesc,
          tvShareTitle, tvTitle);
    }
    // Runs only after a break. getResourceName turns the id into its full name for the message and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

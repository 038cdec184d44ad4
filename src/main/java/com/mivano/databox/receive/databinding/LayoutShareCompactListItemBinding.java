/*
 * Binds the views of the layout_share_compact_list_item layout, with a ConstraintLayout root, to
 * typed final fields: a logo, name, share status and time, delete and expire icons, a selection
 * indicator and two "more" frames. The inflate overloads inflate the layout and pass the root to
 * bind, and bind can also be called on a root inflated elsewhere. bind finds each child by id in
 * declaration order and stops at the first one that is absent, throwing with that id's resource
 * name, so any binding it returns holds a found view in every field. Each method first offers its
 * call to the ISurgeon hook in $surgeonFlag.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class LayoutShareCompactListItemBinding implements ViewBinding {

  /**
   * When InstrumentAPI.support accepts a method's string key for this hook, that method returns
   * the surgeon$dispatch result for its packed arguments, cast to its return type, and skips its
   * own body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fileMore;

  @NonNull
  public final FrameLayout fileMoreAction;

  @NonNull
  public final CommonIndicator iconSelect;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivExpire;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutFileInfo;

  /**
   * This refers to the same object as rootView, because bind sets both from the root.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShareStatus;

  @NonNull
  public final TextView tvShareTime;

  @NonNull
  public final View vSplitDot;

  /**
   * The views are stored as given, with no checks; bind is the path that makes sure each one was
   * found.
   */
  public LayoutShareCompactListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fileMore, @NonNull FrameLayout fileMoreAction,
      @NonNull CommonIndicator iconSelect, @NonNull ImageView ivDelete,
      @NonNull ImageView ivExpire, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layoutFileInfo, @NonNull ConstraintLayout layoutRoot,
      @NonNull TextView tvName, @NonNull TextView tvShareStatus, @NonNull TextView tvShareTime,
      @NonNull View vSplitDot) {
    this.rootView = rootView;
    this.fileMore = fileMore;
    this.fileMoreAction = fileMoreAction;
    this.iconSelect = iconSelect;
    this.ivDelete = ivDelete;
    this.ivExpire = ivExpire;
    this.ivLogo = ivLogo;
    this.layoutFileInfo = layoutFileInfo;
    this.layoutRoot = layoutRoot;
    this.tvName = tvName;
    this.tvShareStatus = tvShareStatus;
    this.tvShareTime = tvShareTime;
    this.vSplitDot = vSplitDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1931084640")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("1931084640", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutShareCompactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1989207205")) {
      return (LayoutShareCompactListItemBinding) surgeon.surgeon$dispatch("1989207205", new Object[]{inflater});
    }
    // With a null parent, the layout_* attributes on the root produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareCompactListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1068777036")) {
      return (LayoutShareCompactListItemBinding) surgeon.surgeon$dispatch("-1068777036", new Object[]{inflater, parent, attachToParent});
    }
    // Inflates without attaching so that the inflated root, not parent, is returned; the view is
    // added by hand afterwards. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_share_compact_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareCompactListItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1319239941")) {
      return (LayoutShareCompactListItemBinding) surgeon.surgeon$dispatch("-1319239941", new Object[]{rootView});
    }
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.fileMore;
      FrameLayout fileMore = ViewBindings.findChildViewById(rootView, id);
      if (fileMore == null) {
        break missingId;
      }

      id = R.id.fileMoreAction;
      FrameLayout fileMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (fileMoreAction == null) {
        break missingId;
      }

      id = R.id.iconSelect;
      // findChildViewById is generic, so the view under this id must be a CommonIndicator, or the
      // assignment throws ClassCastException rather than breaking out.
      CommonIndicator iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivExpire;
      ImageView ivExpire = ViewBindings.findChildViewById(rootView, id);
      if (ivExpire == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layoutFileInfo;
      LinearLayout layoutFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileInfo == null) {
        break missingId;
      }

      // The root is used for layoutRoot instead of being looked up, since findChildViewById
      // searches only below the root; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvShareStatus;
      TextView tvShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStatus == null) {
        break missingId;
      }

      id = R.id.tvShareTime;
      TextView tvShareTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTime == null) {
        break missingId;
      }

      id = R.id.vSplitDot;
      // This field is typed as a plain View, so any view type under this id is accepted.
      View vSplitDot = ViewBindings.findChildViewById(rootView, id);
      if (vSplitDot == null) {
        break missingId;
      }

      return new LayoutShareCompactListItemBinding((ConstraintLayout) rootView, fileMore,
          fileMoreAction, iconSelect, ivDelete, ivExpire, ivLogo, layoutFileInfo, layoutRoot,
          tvName, tvShareStatus, tvShareTime, vSplitDot);
    }
    // Reached only after a break; for example, if tvShareStatus is missing, the three lookups
    // before it succeeded, and id still equals R.id.tvShareStatus when its name is resolved for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_inward_share layout into final fields: a back icon, a file icon,
 * text views for file name, file size, title and upload, all under a LinearLayout root. Callers
 * either inflate the layout through one of the two inflate overloads, which both end in bind, or
 * pass an already inflated view to bind directly. bind looks up each child by id in a fixed order
 * and throws on the first one that is absent. Each public method first checks an instrumentation
 * hook and, when the hook supports that method's key, returns the dispatcher's result instead.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;

public final class ActivityInwardShareBinding implements ViewBinding {
  /**
   * Each method reads this hook, and InstrumentAPI.support decides from it and the method's key
   * whether to divert the call. Nothing in this class assigns it.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DtIconFontTextView icBack;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpload;

  /**
   * Stores the resolved views as given, with no lookup or null check, so a caller other than bind
   * must supply the matching views itself.
   */
  public ActivityInwardShareBinding(@NonNull LinearLayout rootView,
      @NonNull DtIconFontTextView icBack, @NonNull ImageView ivFileIcon,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvTitle,
      @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.ivFileIcon = ivFileIcon;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook supports this key, the dispatcher's result is cast to LinearLayout and
    // returned in place of the stored root.
    if (InstrumentAPI.support(surgeon, "324212677")) {
      return (LinearLayout) surgeon.surgeon$dispatch("324212677", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityInwardShareBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1549007378")) {
      return (ActivityInwardShareBinding) surgeon.surgeon$dispatch("1549007378", new Object[]{inflater});
    }
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInwardShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1899479329")) {
      return (ActivityInwardShareBinding) surgeon.surgeon$dispatch("1899479329", new Object[]{inflater, parent, attachToParent});
    }
    // Passing attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which bind needs. The parent still supplies layout params. With attachToParent true
    // and a null parent, the addView call fails, so that case requires a parent.
    View root = inflater.inflate(R.layout.activity_inward_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInwardShareBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2105338362")) {
      return (ActivityInwardShareBinding) surgeon.surgeon$dispatch("2105338362", new Object[]{rootView});
    }
    // id always holds the id of the view currently being looked up, so after a break it names the
    // first missing one. For example, if tvFileSize and tvTitle are both absent, the message names
    // tvFileSize and tvTitle is never searched.
    int id;
    missingId: {
      id = R.id.icBack;
      DtIconFontTextView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ivFileIcon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityInwardShareBinding((LinearLayout) rootView, icBack, ivFileIcon,
          tvFileName, tvFileSize, tvTitle, tvUpload);
    }
    // Reached only through a break. The resource name of the missing id is placed in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the inflated backup-setting-session layout: its RelativeLayout root and the FrameLayout
 * child fragmentContainer. inflate builds the view tree and passes it to bind. bind looks up the
 * child and throws a NullPointerException naming the missing id if the child is absent.
 */
package com.mivano.databox.transferpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.transferpage.R;

public final class ActivityBackupSettingSessionBinding implements ViewBinding {
    /**
     * When InstrumentAPI supports a method's key for this field, that call is dispatched through
     * it and the method body below is skipped.
     */
    private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivityBackupSettingSessionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
      ISurgeon iSurgeon = $surgeonFlag;
      if (InstrumentAPI.support(iSurgeon, "-996454276")) {
          return (RelativeLayout) iSurgeon.surgeon$dispatch("-996454276", new Object[]{this});
      }
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityBackupSettingSessionBinding inflate(@NonNull LayoutInflater inflater) {
      ISurgeon iSurgeon = $surgeonFlag;
      if (InstrumentAPI.support(iSurgeon, "1797737273")) {
          return (ActivityBackupSettingSessionBinding) iSurgeon.surgeon$dispatch("1797737273", new Object[]{inflater});
      }
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached and then added by hand when attachToParent is true. As
   * a result the returned root is the layout's own root, not the parent. When attachToParent is
   * true, parent must be non-null.
   */
  @NonNull
  public static ActivityBackupSettingSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      ISurgeon iSurgeon = $surgeonFlag;
      if (InstrumentAPI.support(iSurgeon, "113640644")) {
          return (ActivityBackupSettingSessionBinding) iSurgeon.surgeon$dispatch("113640644", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
      }
    View root = inflater.inflate(R.layout.activity_backup_setting_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, so breaking out of the labeled block leaves id
   * naming the view that was not found, and getResourceName turns it into the exception message.
   * rootView is cast to RelativeLayout, so any other root type throws.
   */
  @NonNull
  public static ActivityBackupSettingSessionBinding bind(@NonNull View rootView) {
      ISurgeon iSurgeon = $surgeonFlag;
      if (InstrumentAPI.support(iSurgeon, "1008935773")) {
          return (ActivityBackupSettingSessionBinding) iSurgeon.surgeon$dispatch("1008935773", new Object[]{rootView});
      }
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityBackupSettingSessionBinding((RelativeLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

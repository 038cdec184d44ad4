/*
 * Binds the sleep backup screen's inflated layout to typed fields: a ScrollView root, a title bar
 * with close and history icons, a status image, a shadow image and four nested bindings for the
 * status blocks. inflate creates the view tree and hands it to bind. bind looks up every required
 * child by ID and either builds the binding or throws, naming the first ID not found. Each public
 * method first asks InstrumentAPI whether the $surgeonFlag hook supports it and, if so, returns
 * the hook's result instead of running its own body.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ActivitySleepBackupBinding implements ViewBinding {
  // Hotpatch hook; when set, supported methods are dispatched through it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView backupStatusIv;

  @NonNull
  public final DtIconFontTextView close;

  @NonNull
  public final ImageView history;

  @NonNull
  public final ImageView shadowView;

  /**
   * The four status fields are bindings of included sub-layouts. bind builds each one by calling
   * that sub-binding's own bind on the child view found under the include's ID.
   */
  @NonNull
  public final SleepBackupCompleteBinding statusComplete;

  @NonNull
  public final SleepBackupComplete2Binding statusComplete2;

  @NonNull
  public final SleepBackupDefaultBinding statusDefault;

  @NonNull
  public final SleepBackupRunningBinding statusRunning;

  @NonNull
  public final FrameLayout titleBar;

  public ActivitySleepBackupBinding(@NonNull ScrollView rootView,
      @NonNull ImageView backupStatusIv, @NonNull DtIconFontTextView close,
      @NonNull ImageView history, @NonNull ImageView shadowView,
      @NonNull SleepBackupCompleteBinding statusComplete,
      @NonNull SleepBackupComplete2Binding statusComplete2,
      @NonNull SleepBackupDefaultBinding statusDefault,
      @NonNull SleepBackupRunningBinding statusRunning, @NonNull FrameLayout titleBar) {
    this.rootView = rootView;
    this.backupStatusIv = backupStatusIv;
    this.close = close;
    this.history = history;
    this.shadowView = shadowView;
    this.statusComplete = statusComplete;
    this.statusComplete2 = statusComplete2;
    this.statusDefault = statusDefault;
    this.statusRunning = statusRunning;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook supports this method, its dispatched result replaces the stored root. The
    // instance is passed as the only array element so the hook can reach its fields.
    if (InstrumentAPI.support(surgeon, "-2092334298")) {
      return (ScrollView) surgeon.surgeon$dispatch("-2092334298", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivitySleepBackupBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "232864193")) {
      return (ActivitySleepBackupBinding) surgeon.surgeon$dispatch("232864193",
          new Object[]{inflater});
    }
    // Delegates with no parent and no attachment, so the root is inflated without layout
    // parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1853145098")) {
      return (ActivitySleepBackupBinding) surgeon.surgeon$dispatch("1853145098",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is passed as false so inflate returns the layout's own root rather than the
    // parent. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_sleep_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepBackupBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1510671889")) {
      return (ActivitySleepBackupBinding) surgeon.surgeon$dispatch("1510671889",
          new Object[]{rootView});
    }
    int id;
    // id is reassigned just before each lookup, so when a lookup returns null and breaks out of
    // this block, id still holds the ID that failed. Lookups run in a fixed order, so only the
    // first missing view is reported and later ones are never checked.
    missingId: {
      id = R.id.backup_status_iv;
      ImageView backupStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (backupStatusIv == null) {
        break missingId;
      }

      id = R.id.close;
      DtIconFontTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.history;
      ImageView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      ImageView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.status_complete;
      View statusComplete = ViewBindings.findChildViewById(rootView, id);
      if (statusComplete == null) {
        break missingId;
      }
      // Each nested bind runs as soon as its container is found. A view missing inside an included
      // layout therefore throws from that sub-binding before the later IDs here are checked.
      SleepBackupCompleteBinding binding_statusComplete = SleepBackupCompleteBinding.bind(statusComplete);

      id = R.id.status_complete2;
      View statusComplete2 = ViewBindings.findChildViewById(rootView, id);
      if (statusComplete2 == null) {
        break missingId;
      }
      SleepBackupComplete2Binding binding_statusComplete2 = SleepBackupComplete2Binding.bind(statusComplete2);

      id = R.id.status_default;
      View statusDefault = ViewBindings.findChildViewById(rootView, id);
      if (statusDefault == null) {
        break missingId;
      }
      SleepBackupDefaultBinding binding_statusDefault = SleepBackupDefaultBinding.bind(statusDefault);

      id = R.id.status_running;
      View statusRunning = ViewBindings.findChildViewById(rootView, id);
      if (statusRunning == null) {
        break missingId;
      }
      SleepBackupRunningBinding binding_statusRunning = SleepBackupRunningBinding.bind(statusRunning);

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ScrollView.
      return new ActivitySleepBackupBinding((ScrollView) rootView, backupStatusIv, close, history,
          shadowView, binding_statusComplete, binding_statusComplete2, binding_statusDefault,
          binding_statusRunning, titleBar);
    }
    // For example, if history is absent, the first two lookups pass and id is R.id.history.
    // getResourceName turns it into its package:type/entry name, so the message ends in
    // id/history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_upload_trace layout, whose root is a CoordinatorLayout, to typed fields for
 * its eleven required views. The inflate overloads create the view tree, optionally add it to a
 * parent, and hand it to bind. bind resolves each id in order and either returns the filled
 * instance or throws for the first one that is absent. getRoot and the three static factories
 * first offer the call to the static $surgeonFlag handler and return its dispatched result when
 * InstrumentAPI.support accepts the key.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityUploadTraceBinding implements ViewBinding {
  /**
   * This static handler is consulted before each method body runs. When support is refused, the
   * layout-based path below is used.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText etAppVersion;

  @NonNull
  public final TextInputEditText etDeviceId;

  @NonNull
  public final EditText etLog;

  @NonNull
  public final TextInputEditText etSysVersion;

  @NonNull
  public final TextInputEditText etUid;

  @NonNull
  public final TextInputEditText etUtdid;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHttpRepair;

  @NonNull
  public final AppCompatTextView tvLog;

  @NonNull
  public final TextView tvMediaScan;

  @NonNull
  public final TextView tvUpload;

  public ActivityUploadTraceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText etAppVersion, @NonNull TextInputEditText etDeviceId,
      @NonNull EditText etLog, @NonNull TextInputEditText etSysVersion,
      @NonNull TextInputEditText etUid, @NonNull TextInputEditText etUtdid,
      @NonNull Toolbar toolbar, @NonNull TextView tvHttpRepair, @NonNull AppCompatTextView tvLog,
      @NonNull TextView tvMediaScan, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.etAppVersion = etAppVersion;
    this.etDeviceId = etDeviceId;
    this.etLog = etLog;
    this.etSysVersion = etSysVersion;
    this.etUid = etUid;
    this.etUtdid = etUtdid;
    this.toolbar = toolbar;
    this.tvHttpRepair = tvHttpRepair;
    this.tvLog = tvLog;
    this.tvMediaScan = tvMediaScan;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "757062735")) {
      // When dispatched, the handler receives this binding as its single argument and must return
      // a CoordinatorLayout, or the cast throws.
      return (CoordinatorLayout) surgeon.surgeon$dispatch("757062735", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityUploadTraceBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1955200030")) {
      return (ActivityUploadTraceBinding) surgeon.surgeon$dispatch("1955200030",
          new Object[]{inflater});
    }
    // This overload fixes parent to null and attachToParent to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadTraceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "113778401")) {
      return (ActivityUploadTraceBinding) surgeon.surgeon$dispatch("113778401",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflation never attaches by itself. parent is used only to derive layout params, and the
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_upload_trace, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent ends in a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadTraceBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1594172218")) {
      return (ActivityUploadTraceBinding) surgeon.surgeon$dispatch("1594172218",
          new Object[]{rootView});
    }
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Field names and ids do not line up one to one. For example, et_app_version fills
      // etAppVersion and tv_log fills tvLog, while etLog uses its own id. A renamed layout id
      // therefore needs the matching R.id reference changed here.
      id = R.id.et_app_version;
      // The search covers the children of rootView, so an id placed on the root itself would count
      // as missing.
      TextInputEditText etAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (etAppVersion == null) {
        break missingId;
      }

      id = R.id.et_deviceId;
      TextInputEditText etDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceId == null) {
        break missingId;
      }

      id = R.id.etLog;
      EditText etLog = ViewBindings.findChildViewById(rootView, id);
      if (etLog == null) {
        break missingId;
      }

      id = R.id.et_sys_version;
      TextInputEditText etSysVersion = ViewBindings.findChildViewById(rootView, id);
      if (etSysVersion == null) {
        break missingId;
      }

      id = R.id.et_uid;
      TextInputEditText etUid = ViewBindings.findChildViewById(rootView, id);
      if (etUid == null) {
        break missingId;
      }

      id = R.id.et_utdid;
      TextInputEditText etUtdid = ViewBindings.findChildViewById(rootView, id);
      if (etUtdid == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHttpRepair;
      TextView tvHttpRepair = ViewBindings.findChildViewById(rootView, id);
      if (tvHttpRepair == null) {
        break missingId;
      }

      id = R.id.tv_log;
      AppCompatTextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tvMediaScan;
      TextView tvMediaScan = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaScan == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // This line is reached only after all eleven lookups returned views.
      return new ActivityUploadTraceBinding((CoordinatorLayout) rootView, etAppVersion, etDeviceId,
          etLog, etSysVersion, etUid, etUtdid, toolbar, tvHttpRepair, tvLog, tvMediaScan, tvUpload);
    }
    // id still holds the first id whose lookup failed. For example, a tree lacking both toolbar
    // and tvUpload reports only the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the sleep backup history screen: a LinearLayout root holding a title bar with a close
 * icon, a RecyclerView for history entries and an empty-state layout. inflate builds the tree and
 * passes it to bind, which fetches the four required children by ID in order and throws, naming
 * the first one absent. Each method defers to the $surgeonFlag hook whenever InstrumentAPI reports
 * that the hook supports that method.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ActivitySleepBackupHistoryBinding implements ViewBinding {
  // Hotpatch hook; when set, supported methods are dispatched through it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DtIconFontTextView close;

  @NonNull
  public final LinearLayout empty;

  /**
   * empty and historyView are both exposed as plain fields. Nothing in this class decides which of
   * them is shown; callers set their visibility.
   */
  @NonNull
  public final RecyclerView historyView;

  @NonNull
  public final FrameLayout titleBar;

  public ActivitySleepBackupHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull DtIconFontTextView close, @NonNull LinearLayout empty,
      @NonNull RecyclerView historyView, @NonNull FrameLayout titleBar) {
    this.rootView = rootView;
    this.close = close;
    this.empty = empty;
    this.historyView = historyView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-467461417")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-467461417", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivitySleepBackupHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "562876817")) {
      return (ActivitySleepBackupHistoryBinding) surgeon.surgeon$dispatch("562876817",
          new Object[]{inflater});
    }
    // Passes a null parent and false, so the returned root has no container layout parameters and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepBackupHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-708307260")) {
      return (ActivitySleepBackupHistoryBinding) surgeon.surgeon$dispatch("-708307260",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating detached and adding afterwards keeps the return value the layout root rather than
    // the parent. With attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_sleep_backup_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepBackupHistoryBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2128252253")) {
      return (ActivitySleepBackupHistoryBinding) surgeon.surgeon$dispatch("2128252253",
          new Object[]{rootView});
    }
    int id;
    // Because id is set just before each lookup, a break leaves it naming the missing view. For
    // example, if close and empty exist but history_view does not, the error names history_view
    // and title_bar is never looked up.
    missingId: {
      id = R.id.close;
      DtIconFontTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.history_view;
      RecyclerView historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the inflated layout's
      // root is another type.
      return new ActivitySleepBackupHistoryBinding((LinearLayout) rootView, close, empty,
          historyView, titleBar);
    }
    // getResourceName maps the failing integer ID back to its readable resource name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

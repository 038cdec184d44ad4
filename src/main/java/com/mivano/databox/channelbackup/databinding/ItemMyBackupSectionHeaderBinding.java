/*
 * Wraps the inflated section-header layout, whose root is a FrameLayout holding a single TextView,
 * and exposes both views as final fields. The two inflate overloads create the view tree and pass
 * its root to bind, which looks the TextView up by id and builds the instance; the constructor
 * only stores the references. Each method other than the constructor first checks whether the
 * ISurgeon kept in $surgeonFlag accepts that method's key and, if so, returns whatever
 * surgeon$dispatch yields instead of running its body.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;

/**
 * 「我的备份」列表分区标题视图绑定（对应 {@code item_my_backup_section_header}）。
 */
public final class ItemMyBackupSectionHeaderBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvSectionHeader;

  public ItemMyBackupSectionHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSectionHeader) {
    this.rootView = rootView;
    this.tvSectionHeader = tvSectionHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1007376868")) return (FrameLayout) surgeon.surgeon$dispatch("1007376868", new Object[]{this});
    return rootView;
  }

  @NonNull
  public static ItemMyBackupSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1297654115")) return (ItemMyBackupSectionHeaderBinding) surgeon.surgeon$dispatch("1297654115", new Object[]{inflater});
    // A null parent with attachToParent false inflates without parent-derived layout params and
    // leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBackupSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-229788896")) return (ItemMyBackupSectionHeaderBinding) surgeon.surgeon$dispatch("-229788896", new Object[]{inflater, parent, attachToParent});
    // Passing parent but false lets LayoutInflater derive layout params from it while still
    // returning the layout's own root, which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_my_backup_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBackupSectionHeaderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1533019463")) return (ItemMyBackupSectionHeaderBinding) surgeon.surgeon$dispatch("-1533019463", new Object[]{rootView});
    int id;
    // The labeled block lets a failed lookup jump past the constructor call with id still naming
    // the view that was not found.
    missingId: {
      id = R.id.tvSectionHeader;
      TextView tvSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout, even when the
      // TextView was found.
      return new ItemMyBackupSectionHeaderBinding((FrameLayout) rootView, tvSectionHeader);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

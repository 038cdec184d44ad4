/*
 * Binds the fragment_backup_device_content layout to typed fields. inflate builds the tree and
 * passes its root to bind, which looks up eight children in a fixed order and builds one instance
 * holding them and the LinearLayout root. The device info header is held as a nested
 * MyBackupHeaderViewBinding rather than as a raw view. Each public method first offers the call to
 * the $surgeonFlag handler: when InstrumentAPI.support accepts its key, it returns the
 * surgeon$dispatch result instead.
 */
package com.mivano.databox.channelbackup.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;
import com.mivano.databox.channelbackup.widget.ChannelBackupStatusBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentBackupDeviceContentBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView btnBackup;

  /**
   * Nested binding for the included header, built by bind from the view found under
   * R.id.deviceInfoView.
   */
  @NonNull
  public final MyBackupHeaderViewBinding deviceInfoView;

  @NonNull
  public final LinearLayout infoView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ChannelBackupStatusBar layoutStatusBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentBackupDeviceContentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView btnBackup,
      @NonNull MyBackupHeaderViewBinding deviceInfoView, @NonNull LinearLayout infoView,
      @NonNull ImageView ivMore, @NonNull ChannelBackupStatusBar layoutStatusBar,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBackup = btnBackup;
    this.deviceInfoView = deviceInfoView;
    this.infoView = infoView;
    this.ivMore = ivMore;
    this.layoutStatusBar = layoutStatusBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "-1907708084")) {
      return (LinearLayout) $surgeon.surgeon$dispatch("-1907708084", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBackupDeviceContentBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "-1227674013")) {
      return (FragmentBackupDeviceContentBinding) $surgeon.surgeon$dispatch("-1227674013", new Object[]{inflater});
    } else {
      // Same as the three-argument form with a null parent and no attaching; the caller places the
      // returned root itself.
      return inflate(inflater, null, false);
    }
  }

  @NonNull
  public static FragmentBackupDeviceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "2062406688")) {
      return (FragmentBackupDeviceContentBinding) $surgeon.surgeon$dispatch("2062406688", new Object[]{inflater, parent, attachToParent});
    } else {
      // Inflated unattached so the returned view is the layout root that bind expects.
      // attachToParent may only be true with a non-null parent, because addView is then called on
      // it.
      View root = inflater.inflate(R.layout.fragment_backup_device_content, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public static FragmentBackupDeviceContentBinding bind(@NonNull View rootView) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "696373625")) {
      return (FragmentBackupDeviceContentBinding) $surgeon.surgeon$dispatch("696373625", new Object[]{rootView});
    } else {
      // Looks up each required child; id keeps the last one tried for the error message.
      int id;
      missingId: {
        id = R.id.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
          break missingId;
        }

        id = R.id.btnBackup;
        TextView btnBackup = ViewBindings.findChildViewById(rootView, id);
        // Checks run in declaration order and stop at the first null. If app_bar and btnBackup
        // were both absent, only app_bar would be named in the exception.
        if (btnBackup == null) {
          break missingId;
        }

        id = R.id.deviceInfoView;
        View deviceInfoView = ViewBindings.findChildViewById(rootView, id);
        if (deviceInfoView == null) {
          break missingId;
        }
        // The header is found as a plain View and wrapped before the later lookups run. The
        // constructor receives this nested binding, not the view.
        MyBackupHeaderViewBinding deviceInfoViewBinding = MyBackupHeaderViewBinding.bind(deviceInfoView);

        id = R.id.infoView;
        LinearLayout infoView = ViewBindings.findChildViewById(rootView, id);
        if (infoView == null) {
          break missingId;
        }

        id = R.id.ivMore;
        ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
        if (ivMore == null) {
          break missingId;
        }

        id = R.id.layoutStatusBar;
        ChannelBackupStatusBar layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
        if (layoutStatusBar == null) {
          break missingId;
        }

        id = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
          break missingId;
        }

        id = R.id.viewPager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
          break missingId;
        }

        // Casts the root to LinearLayout, so a layout with any other root type throws
        // ClassCastException here, after all eight lookups have succeeded.
        return new FragmentBackupDeviceContentBinding((LinearLayout) rootView, appBar, btnBackup,
            deviceInfoViewBinding, infoView, ivMore, layoutStatusBar, tabLayout, viewPager);
      }
      // Turns the id left by the failed lookup into its resource name for the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}

/*
 * Gives typed access to the ten views of activity_channel_backup under a FrameLayout root, among
 * them an action bar, an app bar, a status card, a loading card, a placeholder and a list. inflate
 * creates the tree from the layout and passes its root to bind. bind looks up all ten in a fixed
 * order and either constructs the binding or throws a NullPointerException naming the first id it
 * could not find. getRoot returns the root view. Each public method first checks the shared
 * $surgeonFlag hook and returns the hook's result when the hook accepts the method's key.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;
import com.mivano.databox.channelbackup.widget.ChannelBackupStatusCardView;
import com.mivano.databox.uikit.actionbar.StatusActionBar;
import com.mivano.databox.uikit.widgets.PlaceholderContentView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityChannelBackupBinding implements ViewBinding {
  /**
   * Read into a local at the start of each method, so the support check and the dispatch use the
   * same hook.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StatusActionBar actionBar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnDeviceRoom;

  /**
   * If the view found under R.id.channelBackupCard is of another class, the assignment in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final ChannelBackupStatusCardView channelBackupCard;

  @NonNull
  public final ImageView ivTopSlogan;

  /**
   * 加载视图
   */
  @NonNull
  public final CardView loadingView;

  @NonNull
  public final PlaceholderContentView placeholder;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final FrameLayout statusBarPlaceholder;

  @NonNull
  public final TextView tvUsedTime;

  /**
   * Takes the views in the same order bind finds them. Nothing is validated here, so any caller
   * other than bind must supply non-null views itself.
   */
  public ActivityChannelBackupBinding(@NonNull FrameLayout rootView,
      @NonNull StatusActionBar actionBar, @NonNull AppBarLayout appBar,
      @NonNull ImageView btnDeviceRoom, @NonNull ChannelBackupStatusCardView channelBackupCard,
      @NonNull ImageView ivTopSlogan, @NonNull CardView loadingView,
      @NonNull PlaceholderContentView placeholder, @NonNull RecyclerView recycleView,
      @NonNull FrameLayout statusBarPlaceholder, @NonNull TextView tvUsedTime) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.appBar = appBar;
    this.btnDeviceRoom = btnDeviceRoom;
    this.channelBackupCard = channelBackupCard;
    this.ivTopSlogan = ivTopSlogan;
    this.loadingView = loadingView;
    this.placeholder = placeholder;
    this.recycleView = recycleView;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvUsedTime = tvUsedTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook accepts this key, its dispatch result replaces rootView and must be a
    // FrameLayout.
    if (InstrumentAPI.support(surgeon, "-1836625687")) {
        return (FrameLayout) surgeon.surgeon$dispatch("-1836625687", new Object[]{this});
    }
    
    return rootView;
  }

  @NonNull
  public static ActivityChannelBackupBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1538184685")) {
        return (ActivityChannelBackupBinding) surgeon.surgeon$dispatch("1538184685", new Object[]{inflater});
    }
    
    // Delegates with no parent, so the root is not attached and keeps no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1966715200")) {
        return (ActivityChannelBackupBinding) surgeon.surgeon$dispatch("1966715200", new Object[]{inflater, parent, attachToParent});
    }
    
    // attachToRoot is false, so inflate returns the layout root rather than parent. The optional
    // add below requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_channel_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelBackupBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1528252007")) {
        return (ActivityChannelBackupBinding) surgeon.surgeon$dispatch("-1528252007", new Object[]{rootView});
    }
    
    int id;
    // Each step stores its id first, so a break leaves id on the failing view. Example: if
    // R.id.loadingView is the first absent one, the five earlier lookups succeed, id is
    // R.id.loadingView, and the thrown message ends with its resource name.
    missingId: {
      id = R.id.actionBar;
      StatusActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnDeviceRoom;
      ImageView btnDeviceRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceRoom == null) {
        break missingId;
      }

      id = R.id.channelBackupCard;
      ChannelBackupStatusCardView channelBackupCard = ViewBindings.findChildViewById(rootView, id);
      if (channelBackupCard == null) {
        break missingId;
      }

      id = R.id.iv_top_slogan;
      ImageView ivTopSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSlogan == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CardView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderContentView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      FrameLayout statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvUsedTime;
      TextView tvUsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ActivityChannelBackupBinding((FrameLayout) rootView, actionBar, appBar,
          btnDeviceRoom, channelBackupCard, ivTopSlogan, loadingView, placeholder, recycleView,
          statusBarPlaceholder, tvUsedTime);
    }
    // getResourceName turns the numeric id into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the safe-box screen layout to typed view fields. inflate builds the tree from
 * R.layout.activity_safe_box and hands its root to bind, which looks up thirteen child views by id
 * and wraps them, with the root, in one holder whose fields are final. getRoot, both inflate
 * overloads and bind each first consult the surgeon hook. A missing child view ends binding with a
 * NullPointerException.
 */
package com.mivano.databox.safebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.CatchRecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.documentsupport.widget.move.FileMoveStateOverviewBar;
import com.mivano.databox.safebox.R;
import com.mivano.databox.uikit.widgets.EmptyLayout;
import com.mivano.databox.uikit.widgets.banner.BannerView;
import com.mivano.pantransfer.widgets.UploadStateOverviewBar;

public final class ActivitySafeBoxBinding implements ViewBinding {
  /**
   * Static hook read at the start of getRoot, both inflate overloads and bind; when
   * InstrumentAPI.support accepts it for that method's key, the method returns what
   * surgeon$dispatch gives back instead of running its own body.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Top LinearLayout of the layout; bind casts the given root to this type, so a layout with any
   * other root view type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final FileMoveStateOverviewBar fileMoveBar;

  @NonNull
  public final LinearLayout filePathContainer;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final SwipeRefreshLayout safeBoxPullLayout;

  @NonNull
  public final CatchRecyclerView safeBoxRecyclerView;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final UploadStateOverviewBar uploadBar;

  /**
   * Stores the found views as given and checks none of them itself; the non-null guarantee holds
   * because bind rejects any missing view before calling this.
   */
  public ActivitySafeBoxBinding(@NonNull LinearLayout rootView, @NonNull BannerView banner,
      @NonNull EmptyLayout emptyLayout, @NonNull FileMoveStateOverviewBar fileMoveBar,
      @NonNull LinearLayout filePathContainer, @NonNull ImageView ivAdd, @NonNull ImageView ivClose,
      @NonNull ImageView ivMore, @NonNull RelativeLayout layoutToolbar,
      @NonNull SwipeRefreshLayout safeBoxPullLayout, @NonNull CatchRecyclerView safeBoxRecyclerView,
      @NonNull TextView tvFolderName, @NonNull TextView tvSelected,
      @NonNull UploadStateOverviewBar uploadBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.emptyLayout = emptyLayout;
    this.fileMoveBar = fileMoveBar;
    this.filePathContainer = filePathContainer;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.layoutToolbar = layoutToolbar;
    this.safeBoxPullLayout = safeBoxPullLayout;
    this.safeBoxRecyclerView = safeBoxRecyclerView;
    this.tvFolderName = tvFolderName;
    this.tvSelected = tvSelected;
    this.uploadBar = uploadBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "439823957")) {
      return (LinearLayout) surgeon.surgeon$dispatch("439823957", new Object[]{ this });
    }
    // Same object on every call that the hook does not answer.
    return rootView;
  }

  @NonNull
  public static ActivitySafeBoxBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1574767407")) {
      return (ActivitySafeBoxBinding) surgeon.surgeon$dispatch("-1574767407", new Object[]{ inflater });
    }
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "774169472")) {
      return (ActivitySafeBoxBinding) surgeon.surgeon$dispatch("774169472", new Object[]{ inflater, parent, attachToParent });
    }
    // attachToRoot is always false here, so parent only supplies layout params and inflate returns
    // the layout's own root; attaching, when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.activity_safe_box, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeBoxBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-148937767")) {
      return (ActivitySafeBoxBinding) surgeon.surgeon$dispatch("-148937767", new Object[]{ rootView });
    }
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first miss; for example, with banner found but
    // emptyLayout absent, id stays at R.id.emptyLayout and the remaining views are never searched.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id.
      BannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.file_move_bar;
      FileMoveStateOverviewBar fileMoveBar = ViewBindings.findChildViewById(rootView, id);
      if (fileMoveBar == null) {
        break missingId;
      }

      id = R.id.file_path_container;
      LinearLayout filePathContainer = ViewBindings.findChildViewById(rootView, id);
      if (filePathContainer == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.safeBoxPullLayout;
      SwipeRefreshLayout safeBoxPullLayout = ViewBindings.findChildViewById(rootView, id);
      if (safeBoxPullLayout == null) {
        break missingId;
      }

      id = R.id.safeBoxRecyclerView;
      CatchRecyclerView safeBoxRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (safeBoxRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.upload_bar;
      UploadStateOverviewBar uploadBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadBar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new ActivitySafeBoxBinding((LinearLayout) rootView, banner, emptyLayout, fileMoveBar,
          filePathContainer, ivAdd, ivClose, ivMore, layoutToolbar, safeBoxPullLayout,
          safeBoxRecyclerView, tvFolderName, tvSelected, uploadBar);
    }
    // getResourceName turns the numeric id into its full resource name, ending for example in
    // id/emptyLayout, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

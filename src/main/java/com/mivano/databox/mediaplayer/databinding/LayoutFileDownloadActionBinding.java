/*
 * Inflates the layout_file_download_action resource and holds a ScrollView root plus sixteen child
 * views as final fields, so callers reach them without repeated lookups. Calls flow from the
 * one-argument inflate to the three-argument inflate, then to bind, which finds every child and
 * then calls the constructor. bind can also be called directly on a view that was inflated
 * elsewhere. Each public method first asks InstrumentAPI whether the shared static surgeon handles
 * that method's key. If it does, the surgeon's dispatch result is returned and the normal body is
 * skipped.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;

public final class LayoutFileDownloadActionBinding implements ViewBinding {
  /**
   * Static, so one surgeon is shared by every instance and by the static factory methods. While
   * InstrumentAPI.support reports no handler for a key, each method runs its own body.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Set only by the constructor. When bind builds the object, this is the same view that bind
   * received, cast to ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final FrameLayout flListEnd;

  @NonNull
  public final ImageView ivListEnd;

  @NonNull
  public final ImageView ivListEndShadow;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout llListEnd;

  @NonNull
  public final LinearLayout llSaveToAlbum;

  @NonNull
  public final LinearLayout llSaveToLocal;

  @NonNull
  public final LinearLayout llVideoQuality;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final TextView tvChooseQuality;

  @NonNull
  public final TextView tvChooseSavePath;

  @NonNull
  public final TextView tvConfirmOrSvip;

  @NonNull
  public final TextView tvSaveToAlbum;

  @NonNull
  public final TextView tvSaveToAlbumDesc;

  @NonNull
  public final TextView tvSaveToLocal;

  @NonNull
  public final TextView tvSaveToLocalDesc;

  public LayoutFileDownloadActionBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout flListEnd, @NonNull ImageView ivListEnd,
      @NonNull ImageView ivListEndShadow, @NonNull RecyclerView listView,
      @NonNull LinearLayout llListEnd, @NonNull LinearLayout llSaveToAlbum,
      @NonNull LinearLayout llSaveToLocal, @NonNull LinearLayout llVideoQuality,
      @NonNull ProgressBar loadingSpinner, @NonNull TextView tvChooseQuality,
      @NonNull TextView tvChooseSavePath, @NonNull TextView tvConfirmOrSvip,
      @NonNull TextView tvSaveToAlbum, @NonNull TextView tvSaveToAlbumDesc,
      @NonNull TextView tvSaveToLocal, @NonNull TextView tvSaveToLocalDesc) {
    this.rootView = rootView;
    this.flListEnd = flListEnd;
    this.ivListEnd = ivListEnd;
    this.ivListEndShadow = ivListEndShadow;
    this.listView = listView;
    this.llListEnd = llListEnd;
    this.llSaveToAlbum = llSaveToAlbum;
    this.llSaveToLocal = llSaveToLocal;
    this.llVideoQuality = llVideoQuality;
    this.loadingSpinner = loadingSpinner;
    this.tvChooseQuality = tvChooseQuality;
    this.tvChooseSavePath = tvChooseSavePath;
    this.tvConfirmOrSvip = tvConfirmOrSvip;
    this.tvSaveToAlbum = tvSaveToAlbum;
    this.tvSaveToAlbumDesc = tvSaveToAlbumDesc;
    this.tvSaveToLocal = tvSaveToLocal;
    this.tvSaveToLocalDesc = tvSaveToLocalDesc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the surgeon handles this key, it gets this instance and its result is cast to
    // ScrollView. Otherwise the stored root is returned.
    if (InstrumentAPI.support(surgeon, "-282498480")) {
      return (ScrollView) surgeon.surgeon$dispatch("-282498480", new Object[]{this});
    }
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the new tree has no parent, so the root's own
   * layout parameters are not resolved against any container.
   */
  @NonNull
  public static LayoutFileDownloadActionBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1504301765")) {
      return (LayoutFileDownloadActionBinding) surgeon.surgeon$dispatch("1504301765",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFileDownloadActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1469985094")) {
      return (LayoutFileDownloadActionBinding) surgeon.surgeon$dispatch("-1469985094",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent is passed so that the root's layout parameters are built for that container, but
    // attachToRoot is false. This makes inflate return the layout's own root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.layout_file_download_action, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFileDownloadActionBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-627009407")) {
      return (LayoutFileDownloadActionBinding) surgeon.surgeon$dispatch("-627009407",
          new Object[]{rootView});
    }
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Before each lookup, id is set to the ID that is about to be searched. A break therefore
    // leaves id holding exactly the view that was not found. For example, if ll_save_to_album is
    // absent, the first five views are found, the sixth lookup breaks, and id equals
    // R.id.ll_save_to_album.
    missingId: {
      id = R.id.fl_list_end;
      FrameLayout flListEnd = ViewBindings.findChildViewById(rootView, id);
      if (flListEnd == null) {
        break missingId;
      }

      id = R.id.iv_list_end;
      ImageView ivListEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivListEnd == null) {
        break missingId;
      }

      id = R.id.iv_list_end_shadow;
      ImageView ivListEndShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivListEndShadow == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_list_end;
      LinearLayout llListEnd = ViewBindings.findChildViewById(rootView, id);
      if (llListEnd == null) {
        break missingId;
      }

      id = R.id.ll_save_to_album;
      LinearLayout llSaveToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.ll_save_to_local;
      LinearLayout llSaveToLocal = ViewBindings.findChildViewById(rootView, id);
      if (llSaveToLocal == null) {
        break missingId;
      }

      id = R.id.ll_video_quality;
      LinearLayout llVideoQuality = ViewBindings.findChildViewById(rootView, id);
      if (llVideoQuality == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.tv_choose_quality;
      TextView tvChooseQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseQuality == null) {
        break missingId;
      }

      id = R.id.tv_choose_save_path;
      TextView tvChooseSavePath = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSavePath == null) {
        break missingId;
      }

      id = R.id.tv_confirm_or_svip;
      TextView tvConfirmOrSvip = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmOrSvip == null) {
        break missingId;
      }

      id = R.id.tv_save_to_album;
      TextView tvSaveToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.tv_save_to_album_desc;
      TextView tvSaveToAlbumDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToAlbumDesc == null) {
        break missingId;
      }

      id = R.id.tv_save_to_local;
      TextView tvSaveToLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToLocal == null) {
        break missingId;
      }

      id = R.id.tv_save_to_local_desc;
      TextView tvSaveToLocalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToLocalDesc == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. If the root passed in is not a ScrollView,
      // the cast throws a ClassCastException even though every child was found.
      return new LayoutFileDownloadActionBinding((ScrollView) rootView, flListEnd, ivListEnd,
          ivListEndShadow, listView, llListEnd, llSaveToAlbum, llSaveToLocal, llVideoQuality,
          loadingSpinner, tvChooseQuality, tvChooseSavePath, tvConfirmOrSvip, tvSaveToAlbum,
          tvSaveToAlbumDesc, tvSaveToLocal, tvSaveToLocalDesc);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view. The views found before the break are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

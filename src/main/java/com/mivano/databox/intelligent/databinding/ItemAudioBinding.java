/*
 * Holds typed references to the views of the item_audio layout, whose root is a RelativeLayout.
 * inflate builds the tree and passes its root to bind, which looks up five required children by id
 * and throws naming the first one absent. The root itself is stored twice, as rootView and as
 * root. Each public method first offers the call to the static $surgeonFlag hook through
 * InstrumentAPI.support.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;

public final class ItemAudioBinding implements ViewBinding {
  /**
   * Consulted by every public method with that method's own key; a supported key sends the
   * arguments to surgeon$dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView fileItemDownloaded;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llFileInfo;

  /**
   * Not looked up by id: bind fills it with the same object as rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvFileCreateTime;

  @NonNull
  public final TextView tvFilename;

  public ItemAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView fileItemDownloaded, @NonNull ImageView img,
      @NonNull LinearLayout llFileInfo, @NonNull RelativeLayout root,
      @NonNull TextView tvFileCreateTime, @NonNull TextView tvFilename) {
    this.rootView = rootView;
    this.fileItemDownloaded = fileItemDownloaded;
    this.img = img;
    this.llFileInfo = llFileInfo;
    this.root = root;
    this.tvFileCreateTime = tvFileCreateTime;
    this.tvFilename = tvFilename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // If the hook takes over, its result is cast to RelativeLayout, so it must return one.
    if (InstrumentAPI.support($surgeonFlag, "742178817")) {
      return (RelativeLayout) $surgeonFlag.surgeon$dispatch("742178817", new Object[]{this});
    } else {
      return rootView;
    }
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-951652885")) {
      return (ItemAudioBinding) $surgeonFlag.surgeon$dispatch("-951652885", new Object[]{inflater});
    } else {
      return inflate(inflater, null, false);
    }
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "790549024")) {
      return (ItemAudioBinding) $surgeonFlag.surgeon$dispatch("790549024", new Object[]{inflater, parent, attachToParent});
    } else {
      // Inflating with attach set to false returns the layout's own root, with layout params from
      // parent when parent is non-null; any attaching is done by hand below.
      View root = inflater.inflate(R.layout.item_audio, parent, false);
      if (attachToParent) {
        // Requires a non-null parent whenever attachToParent is true; the root is attached before
        // bind checks its children.
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-2043886855")) {
      return (ItemAudioBinding) $surgeonFlag.surgeon$dispatch("-2043886855", new Object[]{rootView});
    } else {
      // On the first missing view, break out with its id still held in "id".
      int id;
      missingId: {
        // Order decides which id is reported: if img and tv_filename were both missing, the
        // message would name img only.
        id = R.id.file_item_downloaded;
        DtIconFontTextView fileItemDownloaded = ViewBindings.findChildViewById(rootView, id);
        if (fileItemDownloaded == null) {
          break missingId;
        }

        id = R.id.img;
        ImageView img = ViewBindings.findChildViewById(rootView, id);
        if (img == null) {
          break missingId;
        }

        id = R.id.ll_file_info;
        LinearLayout llFileInfo = ViewBindings.findChildViewById(rootView, id);
        if (llFileInfo == null) {
          break missingId;
        }

        // Comes from casting rootView rather than from a lookup, so it can never be missing; a
        // root of another type throws ClassCastException here.
        RelativeLayout root = (RelativeLayout) rootView;

        id = R.id.tv_file_create_time;
        TextView tvFileCreateTime = ViewBindings.findChildViewById(rootView, id);
        if (tvFileCreateTime == null) {
          break missingId;
        }

        id = R.id.tv_filename;
        TextView tvFilename = ViewBindings.findChildViewById(rootView, id);
        if (tvFilename == null) {
          break missingId;
        }

        return new ItemAudioBinding((RelativeLayout) rootView, fileItemDownloaded, img, llFileInfo,
            root, tvFileCreateTime, tvFilename);
      }
      // For example, a missing ll_file_info gives a message ending in <package>:id/ll_file_info.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}

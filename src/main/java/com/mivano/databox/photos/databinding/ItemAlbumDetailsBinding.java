/*
 * Binds the item_album_details layout, a ConstraintLayout root with five required children, to
 * final fields: a plain View, two ImageViews, a CommonIndicator and a TextView. inflate creates
 * the tree and passes its root to bind. bind looks the children up in declaration order and builds
 * the binding, or throws naming the first missing id. Each method consults the static $surgeonFlag
 * handler first and, when InstrumentAPI.support accepts its key, returns the result of
 * surgeon$dispatch instead.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class ItemAlbumDetailsBinding implements ViewBinding {
  /**
   * Static, so the same handler is checked by every instance's getRoot and by the static
   * factories.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 前景
   */
  @NonNull
  public final View fgPhoto;

  /**
   * 图片
   */
  @NonNull
  public final ImageView imgPhoto;

  /**
   * 选中标识
   */
  @NonNull
  public final CommonIndicator imgSelected;

  /**
   * 视频时长小标
   */
  @NonNull
  public final ImageView imgVideoDuration;

  /**
   * 视频时长文字
   */
  @NonNull
  public final TextView tvVideoDuration;

  public ItemAlbumDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull View fgPhoto,
      @NonNull ImageView imgPhoto, @NonNull CommonIndicator imgSelected,
      @NonNull ImageView imgVideoDuration, @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.fgPhoto = fgPhoto;
    this.imgPhoto = imgPhoto;
    this.imgSelected = imgSelected;
    this.imgVideoDuration = imgVideoDuration;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "986132645")) {
      // Returned in place of rootView after a cast to ConstraintLayout.
      return (ConstraintLayout) surgeon.surgeon$dispatch("986132645", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1893536631")) {
      return (ItemAlbumDetailsBinding) surgeon.surgeon$dispatch("-1893536631", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1285612548")) {
      return (ItemAlbumDetailsBinding) surgeon.surgeon$dispatch("1285612548", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
    }
    // Inflating without attaching returns the item root itself; the parent, when non-null, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_album_details, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumDetailsBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "992753885")) {
      return (ItemAlbumDetailsBinding) surgeon.surgeon$dispatch("992753885", new Object[]{rootView});
    }
    // A failed lookup breaks out with the missing id for the error below.
    int id;
    // Order decides which id is reported. If fgPhoto and imgPhoto resolve but imgSelected does
    // not, id holds R.id.imgSelected at the break, and imgVideoDuration and tvVideoDuration are
    // never searched.
    missingId: {
      id = R.id.fgPhoto;
      // Declared as a plain View, so any view class under this id is accepted.
      View fgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (fgPhoto == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      // A view under this id that is not a CommonIndicator throws ClassCastException rather than
      // counting as missing.
      CommonIndicator imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.imgVideoDuration;
      ImageView imgVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoDuration == null) {
        break missingId;
      }

      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new ItemAlbumDetailsBinding((ConstraintLayout) rootView, fgPhoto, imgPhoto,
          imgSelected, imgVideoDuration, tvVideoDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

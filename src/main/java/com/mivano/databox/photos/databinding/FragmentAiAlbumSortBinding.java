/*
 * Holds references to the views of the fragment_ai_album_sort layout: a LinearLayout root, two
 * radio buttons, a radio group and a text view. inflate builds the layout and passes its root to
 * bind, which looks up each child by id and returns the holder or throws when one is absent. Every
 * public method defers to surgeon$dispatch whenever InstrumentAPI.support accepts the shared
 * $surgeonFlag for that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class FragmentAiAlbumSortBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton aes;

  @NonNull
  public final RadioButton des;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RadioGroup tgType;

  @NonNull
  public final TextView tvTypeTips;

  public FragmentAiAlbumSortBinding(@NonNull LinearLayout rootView, @NonNull RadioButton aes,
      @NonNull RadioButton des, @NonNull LinearLayout llContainer, @NonNull RadioGroup tgType,
      @NonNull TextView tvTypeTips) {
    this.rootView = rootView;
    this.aes = aes;
    this.des = des;
    this.llContainer = llContainer;
    this.tgType = tgType;
    this.tvTypeTips = tvTypeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // The cast requires the dispatched result to be a LinearLayout; anything else throws a
    // ClassCastException.
    if (InstrumentAPI.support(surgeon, "1126521982")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1126521982", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentAiAlbumSortBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1106446111")) {
      return (FragmentAiAlbumSortBinding) surgeon.surgeon$dispatch("-1106446111",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiAlbumSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1476756640")) {
      return (FragmentAiAlbumSortBinding) surgeon.surgeon$dispatch("1476756640",
          new Object[]{inflater, parent, attachToParent});
    }
    View root = inflater.inflate(R.layout.fragment_ai_album_sort, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation; with attachToParent true and a null parent this
      // call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiAlbumSortBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1574176025")) {
      return (FragmentAiAlbumSortBinding) surgeon.surgeon$dispatch("-1574176025",
          new Object[]{rootView});
    }
    // On the first missing child, id holds the id that was not found.
    int id;
    missingId: {
      // Order matters for the error: if aes is present and des absent, id is R.id.des when the
      // block is left, so only des is reported.
      id = R.id.aes;
      RadioButton aes = ViewBindings.findChildViewById(rootView, id);
      if (aes == null) {
        break missingId;
      }

      id = R.id.des;
      RadioButton des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      // llContainer is the root itself, not a looked-up child, so llContainer and rootView refer
      // to the same object; findChildViewById searches only below the root, so no lookup could
      // return it.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tg_type;
      RadioGroup tgType = ViewBindings.findChildViewById(rootView, id);
      if (tgType == null) {
        break missingId;
      }

      id = R.id.tv_type_tips;
      TextView tvTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTips == null) {
        break missingId;
      }

      // The root is cast a second time here; a root that is not a LinearLayout would already have
      // failed at the cast above.
      return new FragmentAiAlbumSortBinding((LinearLayout) rootView, aes, des, llContainer,
          tgType, tvTypeTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

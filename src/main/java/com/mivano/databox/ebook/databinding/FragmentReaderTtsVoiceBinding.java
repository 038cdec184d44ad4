/*
 * Wraps the views of the fragment_reader_tts_voice layout in one object: a LinearLayout root, two
 * LinearLayout containers and three TextViews, each exposed as a public final field. Callers
 * either inflate the layout through one of the inflate methods, which then call bind, or hand an
 * already inflated root straight to bind. bind looks each required child up by id and throws if
 * any of them is absent. Every method first asks InstrumentAPI whether the ISurgeon in
 * $surgeonFlag supports that method's string key. If it does, the method returns the result of
 * surgeon$dispatch instead of running its own body.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;

public final class FragmentReaderTtsVoiceBinding implements ViewBinding {
  /**
   * Static, so one hook is shared by every binding of this class; transient keeps it out of Java
   * serialization.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llVoiceBusinessContainer;

  @NonNull
  public final LinearLayout llVoiceDefaultContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDefault;

  @NonNull
  public final TextView tvTitleVip;

  /**
   * Stores the views exactly as given, with no lookup or check; bind is the route that first
   * proves each view exists.
   */
  public FragmentReaderTtsVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVoiceBusinessContainer,
      @NonNull LinearLayout llVoiceDefaultContainer, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleDefault, @NonNull TextView tvTitleVip) {
    this.rootView = rootView;
    this.llVoiceBusinessContainer = llVoiceBusinessContainer;
    this.llVoiceDefaultContainer = llVoiceDefaultContainer;
    this.tvTitle = tvTitle;
    this.tvTitleDefault = tvTitleDefault;
    this.tvTitleVip = tvTitleVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1754816370")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1754816370", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentReaderTtsVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "983001445")) {
      return (FragmentReaderTtsVoiceBinding) surgeon.surgeon$dispatch("983001445", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderTtsVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "338903876")) {
      return (FragmentReaderTtsVoiceBinding) surgeon.surgeon$dispatch("338903876", new Object[]{inflater, parent, attachToParent});
    }
    // Inflates against parent with attachToRoot false, so a given parent still supplies layout
    // params while the returned view is the layout's own root rather than parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_reader_tts_voice, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderTtsVoiceBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "618084299")) {
      return (FragmentReaderTtsVoiceBinding) surgeon.surgeon$dispatch("618084299", new Object[]{rootView});
    }
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it could
    // not find; only when all five views are found does the method return from inside the block.
    missingId: {
      id = R.id.ll_voice_business_container;
      LinearLayout llVoiceBusinessContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceBusinessContainer == null) {
        break missingId;
      }

      id = R.id.ll_voice_default_container;
      LinearLayout llVoiceDefaultContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceDefaultContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_default;
      TextView tvTitleDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDefault == null) {
        break missingId;
      }

      id = R.id.tv_title_vip;
      TextView tvTitleVip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVip == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, otherwise a ClassCastException is
      // thrown.
      return new FragmentReaderTtsVoiceBinding((LinearLayout) rootView,
          llVoiceBusinessContainer, llVoiceDefaultContainer, tvTitle, tvTitleDefault,
          tvTitleVip);
    }
    // Converts the numeric id to its resource name so the message says which view was absent. For
    // example, if only tv_title_default is absent, the three lookups before it succeed and that
    // name is reported. Lookups stop at the first miss, so only one name is ever given.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

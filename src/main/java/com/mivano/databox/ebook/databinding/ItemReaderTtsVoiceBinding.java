/*
 * Wraps the item_reader_tts_voice layout, a RelativeLayout that holds a check ImageView and title
 * and description TextViews, in a view binding whose fields give direct access to those children.
 * inflate builds the view and passes it to bind, which looks up each child by id and throws if any
 * is absent, so a constructed binding always holds all four views. As in every method here, a
 * $surgeonFlag handler that InstrumentAPI reports as supporting the method's key takes over the
 * call and supplies the result.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;

public final class ItemReaderTtsVoiceBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  public ItemReaderTtsVoiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "44683364")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("44683364", new Object[]{this});
    }

    return rootView;
  }

  @NonNull
  public static ItemReaderTtsVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-578346427")) {
      return (ItemReaderTtsVoiceBinding) surgeon.surgeon$dispatch("-578346427", new Object[]{inflater});
    }

    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReaderTtsVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "689834634")) {
      return (ItemReaderTtsVoiceBinding) surgeon.surgeon$dispatch("689834634", new Object[]{inflater,parent,attachToParent});
    }

    // The view is attached separately so parent's layout params still apply; it is added only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_reader_tts_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReaderTtsVoiceBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1262466257")) {
      return (ItemReaderTtsVoiceBinding) surgeon.surgeon$dispatch("1262466257", new Object[]{rootView});
    }

    // id is reassigned before each lookup, so when the labeled block is left early it still holds
    // the id of the first child that was not found.
    int id;
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first missing child; later children are never searched.
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three children were found; the root must be a RelativeLayout, or the
      // cast throws.
      return new ItemReaderTtsVoiceBinding((RelativeLayout) rootView, ivCheck, tvDescription,
          tvTitle);
    }
    // Example: if ivCheck is found but tvDescription is not, id here is R.id.tvDescription, and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

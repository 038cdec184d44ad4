/*
 * Binds item_reader_mark_chapter_title, inflating it into a required parent that becomes the
 * binding's root, and exposes its single TextView. inflate attaches the layout to parent and
 * passes parent to bind, which looks the TextView up by id and throws if it is absent. Every
 * method first hands the call to the ISurgeon hook when InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;

public final class ItemReaderMarkChapterTitleBinding implements ViewBinding {
  /**
   * Class-wide static hook, excluded from Java serialization by transient.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the root and the title view without checking either.
   */
  public ItemReaderMarkChapterTitleBinding(@NonNull View rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-682020163")) {
      return (View) surgeon.surgeon$dispatch("-682020163", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemReaderMarkChapterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1583094778")) {
      return (ItemReaderMarkChapterTitleBinding) surgeon.surgeon$dispatch("-1583094778", new Object[]{inflater, parent});
    }
    // Throws before inflating if parent is null, since the views go into parent and parent is the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload, given a non-null parent, attaches the inflated views to it.
    inflater.inflate(R.layout.item_reader_mark_chapter_title, parent);
    // Binds against parent, where the views now live.
    return bind(parent);
  }

  @NonNull
  public static ItemReaderMarkChapterTitleBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-566168765")) {
      return (ItemReaderMarkChapterTitleBinding) surgeon.surgeon$dispatch("-566168765", new Object[]{rootView});
    }
    // With only one view to find, a plain if replaces the labeled block the other bindings use for
    // several lookups.
    int id = R.id.tvTitle;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      // Uses the resource name of tvTitle so the error says which id was not found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemReaderMarkChapterTitleBinding(rootView, tvTitle);
  }
}

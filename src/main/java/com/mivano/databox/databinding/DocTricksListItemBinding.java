/*
 * Wraps a layout with a LinearLayout root and two TextViews, content and title. The inflate
 * overloads create the tree and delegate to bind. bind checks each TextView in turn and builds the
 * binding only when both were found, so the public fields are never null on an instance.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class DocTricksListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tricksItemContent;

  @NonNull
  public final TextView tricksItemTitle;

  private DocTricksListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tricksItemContent, @NonNull TextView tricksItemTitle) {
    this.rootView = rootView;
    this.tricksItemContent = tricksItemContent;
    this.tricksItemTitle = tricksItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocTricksListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocTricksListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.doc_tricks_list_item, parent, false);
    // With attachToParent true and a null parent, this call throws NullPointerException, so
    // callers must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocTricksListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The label and the later String local are both named missingId, which Java allows because
    // labels live apart from variables. A break jumps past the return to the throw.
    missingId: {
      TextView tricksItemContent = rootView.findViewById(R.id.tricks_item_content);
      if (tricksItemContent == null) {
        id = R.id.tricks_item_content;
        break missingId;
      }
      // Checked second, so if both TextViews are absent, only tricks_item_content is named in the
      // message.
      TextView tricksItemTitle = rootView.findViewById(R.id.tricks_item_title);
      if (tricksItemTitle == null) {
        id = R.id.tricks_item_title;
        break missingId;
      }
      return new DocTricksListItemBinding((LinearLayout) rootView, tricksItemContent,
          tricksItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

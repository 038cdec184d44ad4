/*
 * Gives typed access to a layout whose root is a LinearLayout holding one RecyclerView. Both
 * inflate overloads build the view tree from R.layout.doc_tricks_list and pass it to bind. bind
 * finds the list and fails fast if it is absent, otherwise it calls the private constructor, so
 * every instance holds a non-null list. bind can also be called on a view that is already
 * inflated.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class DocTricksListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView docTricksList;

  private DocTricksListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView docTricksList) {
    this.rootView = rootView;
    this.docTricksList = docTricksList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocTricksListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocTricksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // fitting LayoutParams. Attachment, when requested, happens on the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.doc_tricks_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocTricksListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      RecyclerView docTricksList = rootView.findViewById(R.id.doc_tricks_list);
      if (docTricksList == null) {
        id = R.id.doc_tricks_list;
        break missingId;
      }
      return new DocTricksListBinding((LinearLayout) rootView, docTricksList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

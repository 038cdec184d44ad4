/*
 * Holds typed references to the views of the no-search-results layout: a RelativeLayout root, an
 * ImageView and a TextView title. Callers either inflate the layout, which then passes the new
 * root to bind, or call bind directly on an existing root view. bind looks up each child by id and
 * throws if one is absent. Before running its own body, each of getRoot, both inflate overloads
 * and bind asks InstrumentAPI whether the static $surgeonFlag hook takes its key; if it does, the
 * method returns the hook's dispatch result instead.
 */
package com.mivano.databox.searchpages.databinding;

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
import com.mivano.databox.searchpages.R;

public final class FragmentNoSearchResultsBinding implements ViewBinding {
  /**
   * Static hook tested at the top of getRoot, both inflate overloads and bind; when
   * InstrumentAPI.support accepts it for a method's key, that method's own body is skipped.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView noResultsIv;

  @NonNull
  public final TextView title;

  public FragmentNoSearchResultsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView noResultsIv, @NonNull TextView title) {
    this.rootView = rootView;
    this.noResultsIv = noResultsIv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-508912126")) {
      return (android.widget.RelativeLayout) $surgeonFlag.surgeon$dispatch("-508912126", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentNoSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "40681705")) {
      return (com.mivano.databox.searchpages.databinding.FragmentNoSearchResultsBinding) $surgeonFlag.surgeon$dispatch("40681705", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "312622720")) {
      return (com.mivano.databox.searchpages.databinding.FragmentNoSearchResultsBinding) $surgeonFlag.surgeon$dispatch("312622720", new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with the parent but attachToRoot false lets the parent supply layout params
    // without adding the view yet. Attaching happens on the next line only when asked, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_no_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoSearchResultsBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-1694238631")) {
      return (com.mivano.databox.searchpages.databinding.FragmentNoSearchResultsBinding) $surgeonFlag.surgeon$dispatch("-1694238631", new Object[]{rootView});
    }
    int id;
    // id always holds the id currently being looked up, so a break out of this block leaves the id
    // of the first missing child for the error message. For example, if the ImageView is found but
    // the title is not, id is R.id.title.
    missingId: {
      id = R.id.no_results_iv;
      ImageView noResultsIv = ViewBindings.findChildViewById(rootView, id);
      if (noResultsIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentNoSearchResultsBinding((RelativeLayout) rootView, noResultsIv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

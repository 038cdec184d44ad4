/*
 * Gives typed access to the search recommend layout: a RelativeLayout root holding a CardView, a
 * RecyclerView and a TextView. Inflation goes through the three-argument inflate, which inflates
 * without attaching, optionally adds the root to the parent and then calls bind. bind looks up the
 * three children in a fixed order and constructs the binding only when all are present; otherwise
 * it throws, naming the first absent id. The static hook can take over each public method other
 * than the constructor through InstrumentAPI.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;

public final class FragmentSearchRecommendBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSearchWeb;

  /**
   * Stores the views as given and does no lookups or checks; bind is the path that verifies them
   * against the layout.
   */
  public FragmentSearchRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardSearch, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvSearchWeb) {
    this.rootView = rootView;
    this.cardSearch = cardSearch;
    this.recyclerView = recyclerView;
    this.tvSearchWeb = tvSearchWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-1374198309")) {
      return (android.widget.RelativeLayout) $surgeonFlag.surgeon$dispatch("-1374198309", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-251380873")) {
      return (com.mivano.databox.searchpages.databinding.FragmentSearchRecommendBinding) $surgeonFlag.surgeon$dispatch("-251380873", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "132887008")) {
      return (com.mivano.databox.searchpages.databinding.FragmentSearchRecommendBinding) $surgeonFlag.surgeon$dispatch("132887008", new Object[]{inflater, parent, attachToParent});
    }
    View root = inflater.inflate(R.layout.fragment_search_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchRecommendBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "1132381817")) {
      return (com.mivano.databox.searchpages.databinding.FragmentSearchRecommendBinding) $surgeonFlag.surgeon$dispatch("1132381817", new Object[]{rootView});
    }
    int id;
    // Lookups run cardSearch, recyclerView, tvSearchWeb in that order. If both the card and the
    // text view were missing, the error would name cardSearch, because the search stops at the
    // first failure.
    missingId: {
      id = R.id.cardSearch;
      CardView cardSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSearchWeb;
      TextView tvSearchWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchWeb == null) {
        break missingId;
      }

      return new FragmentSearchRecommendBinding((RelativeLayout) rootView, cardSearch, recyclerView,
          tvSearchWeb);
    }
    // Example: a missing tvSearchWeb yields the fixed text followed by its full resource name, of
    // the form package:id/tvSearchWeb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

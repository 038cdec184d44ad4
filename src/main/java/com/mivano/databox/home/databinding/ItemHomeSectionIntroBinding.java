/*
 * Binds a layout that needs four children: a background ImageView and description, more and title
 * TextViews. inflate places the layout's views inside the given parent and binds the parent, so
 * the parent becomes the root. bind looks the children up one at a time and tracks the id
 * currently being sought, so a failure reports the first missing view. Each method can instead be
 * routed through $surgeonFlag.surgeon$dispatch when InstrumentAPI.support reports its key.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionIntroBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Expects all four children to come from under the same rootView. bind is the path that
   * guarantees this.
   */
  public ItemHomeSectionIntroBinding(@NonNull View rootView, @NonNull ImageView ivBackground,
      @NonNull TextView tvDescription, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.tvDescription = tvDescription;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "2118424081")) {
      return (View) $surgeonFlag.surgeon$dispatch("2118424081", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionIntroBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (InstrumentAPI.support($surgeonFlag, "1345155314")) {
      return (ItemHomeSectionIntroBinding) $surgeonFlag.surgeon$dispatch("1345155314", new Object[]{inflater, parent});
    }

    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views into parent, which is why parent must be non-null. The binding
    // then treats parent as its root.
    inflater.inflate(R.layout.item_home_section_intro, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHomeSectionIntroBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "620404349")) {
      return (ItemHomeSectionIntroBinding) $surgeonFlag.surgeon$dispatch("620404349", new Object[]{rootView});
    }

    // id ends up holding the first view id that could not be found
    int id = R.id.ivBackground;
    // The lookups are nested in a fixed order: ivBackground, tvDescription, tvMore, tvTitle. A
    // later lookup runs only if every earlier one succeeded.
    ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
    if (ivBackground != null) {
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription != null) {
        id = R.id.tvMore;
        TextView tvMore = ViewBindings.findChildViewById(rootView, id);
        if (tvMore != null) {
          id = R.id.tvTitle;
          TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvTitle != null) {
            return new ItemHomeSectionIntroBinding((View) rootView, ivBackground, tvDescription, tvMore, tvTitle);
          }
        }
      }
    }

    // Example: if ivBackground and tvDescription are found but tvMore is null, the nested ifs fall
    // through with id still equal to R.id.tvMore. The exception then names tvMore, and tvTitle is
    // never looked up.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the empty-section item layout: an icon image and a
 * description text. inflate adds the layout's views into a caller-supplied parent and then runs
 * bind on that same parent. bind looks up each required child by id, and the constructor only
 * stores what bind found. Each public method first checks the static surgeon hook for its own key
 * and, if the hook takes it, returns the hook's result instead of running the body.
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

public final class ItemHomeSectionEmptyBinding implements ViewBinding {
    /**
     * Static hook shared by every instance and static method; each method copies it into a local
     * so that the support check and the dispatch use the same reference.
     */
    private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescription;

  public ItemHomeSectionEmptyBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
      ISurgeon surgeon = $surgeonFlag;
      // When the hook supports this key, its returned object, cast to View, replaces the stored
      // root.
      if (InstrumentAPI.support(surgeon, "-690757680")) {
          return (View) surgeon.surgeon$dispatch("-690757680", new Object[]{this});
      }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "1637599348")) {
          return (ItemHomeSectionEmptyBinding) surgeon.surgeon$dispatch("1637599348", new Object[]{inflater, parent});
      }
    // The parent is required because the layout is attached to it and the parent itself, not a
    // separate root, becomes the binding's root view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the ids searched by
    // bind are found among the parent's descendants.
    inflater.inflate(R.layout.item_home_section_empty, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHomeSectionEmptyBinding bind(@NonNull View rootView) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "-1098179043")) {
          return (ItemHomeSectionEmptyBinding) surgeon.surgeon$dispatch("-1098179043", new Object[]{rootView});
      }
    // Holds the id currently being searched, so after a break it still names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, and finishing
    // the block returns the binding; for example, if ivIcon is found and tvDescription is not, id
    // is still R.id.tvDescription when control leaves.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ItemHomeSectionEmptyBinding(rootView, ivIcon, tvDescription);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

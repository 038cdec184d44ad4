/*
 * Binds the aliuser_activity_container layout, a LinearLayout root that holds one required
 * WindowInsetsFrameLayout child. inflate builds the tree and calls bind. bind looks up the child
 * and reuses the root as the second field. getRoot and the static factories defer to the
 * $surgeonFlag handler when InstrumentAPI.support accepts their key.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;
import com.mivano.databox.uikit.widgets.WindowInsetsFrameLayout;

public final class AliuserActivityContainerBinding implements ViewBinding {
  /**
   * This static handler is checked before each method body. While support is refused, the code
   * below runs.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WindowInsetsFrameLayout aliuserContent;

  @NonNull
  public final LinearLayout aliuserMainContent;

  /**
   * rootView and aliuserMainContent are separate parameters, but bind always passes the same
   * object for both.
   */
  public AliuserActivityContainerBinding(@NonNull LinearLayout rootView,
      @NonNull WindowInsetsFrameLayout aliuserContent,
      @NonNull LinearLayout aliuserMainContent) {
    this.rootView = rootView;
    this.aliuserContent = aliuserContent;
    this.aliuserMainContent = aliuserMainContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1222785687")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1222785687", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static AliuserActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2049430332")) {
      return (AliuserActivityContainerBinding) surgeon.surgeon$dispatch("-2049430332",
          new Object[]{inflater});
    }
    // This overload inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AliuserActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-711423311")) {
      return (AliuserActivityContainerBinding) surgeon.surgeon$dispatch("-711423311",
          new Object[]{inflater, parent, attachToParent});
    }
    // The inflater never attaches. The addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.aliuser_activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AliuserActivityContainerBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-368393224")) {
      return (AliuserActivityContainerBinding) surgeon.surgeon$dispatch("-368393224",
          new Object[]{rootView});
    }
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // aliuser_content is the only lookup, so it is the only id the error can name. It must be a
      // child of the root, not the root itself.
      id = R.id.aliuser_content;
      WindowInsetsFrameLayout aliuserContent = ViewBindings.findChildViewById(rootView, id);
      if (aliuserContent == null) {
        break missingId;
      }

      // The root layout itself is the main content.
      LinearLayout aliuserMainContent = (LinearLayout) rootView;

      // The same root fills both the rootView field and the aliuserMainContent field, so the two
      // fields always point at one view.
      return new AliuserActivityContainerBinding(aliuserMainContent, aliuserContent,
          aliuserMainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

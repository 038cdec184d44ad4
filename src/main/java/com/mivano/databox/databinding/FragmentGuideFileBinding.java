/*
 * Binds the fragment_guide_file layout: an image, a ConstraintLayout, and action, hint and title
 * text views under a NestedScrollView root. inflate builds the tree and passes it to bind, which
 * resolves the five children by ID and stores them with the root in final fields, or throws naming
 * the first missing one. Each public method can be served by the static $surgeonFlag hook whenever
 * InstrumentAPI reports support for that method's key.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;

public final class FragmentGuideFileBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvAction, tvHint and tvTitle share a type, so the argument order in bind must match this
   * parameter order.
   */
  public FragmentGuideFileBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivGuide,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView tvAction, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.layoutRoot = layoutRoot;
    this.tvAction = tvAction;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    {
      ISurgeon surgeon = $surgeonFlag;
      // A supported key hands the call to the hook with this as its argument and returns the
      // hook's result cast to NestedScrollView.
      if (InstrumentAPI.support(surgeon, "-1510032612")) {
        return (NestedScrollView) surgeon.surgeon$dispatch("-1510032612", new Object[]{this});
      }
    }

    return rootView;
  }

  @NonNull
  public static FragmentGuideFileBinding inflate(@NonNull LayoutInflater inflater) {
    {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "1323266436")) {
        return (FragmentGuideFileBinding) surgeon.surgeon$dispatch("1323266436", new Object[]{inflater});
      }
    }

    // Delegates with no parent and attach false, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "497300225")) {
        return (FragmentGuideFileBinding) surgeon.surgeon$dispatch("497300225", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
      }
    }

    // Inflating with attach false returns the layout root rather than parent, while parent can
    // still supply layout params.
    View root = inflater.inflate(R.layout.fragment_guide_file, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideFileBinding bind(@NonNull View rootView) {
    {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "1626977114")) {
        return (FragmentGuideFileBinding) surgeon.surgeon$dispatch("1626977114", new Object[]{rootView});
      }
    }

    int id;
    // The labeled block lets any failed lookup break to one shared error path. id is set before
    // each search, so it names the first missing view, for example R.id.tvHint when the image,
    // layout and action exist but the hint does not.
    missingId: {
      id = R.id.ivGuide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      // The lookup result is cast to ConstraintLayout, so a different view class with this ID
      // throws ClassCastException.
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all five children were found. The root must be a NestedScrollView or the
      // cast throws.
      return new FragmentGuideFileBinding((NestedScrollView) rootView, ivGuide, layoutRoot, tvAction,
          tvHint, tvTitle);
    }
    // Resolves the numeric ID left in id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private static transient ISurgeon $surgeonFlag;
}

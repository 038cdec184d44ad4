/*
 * Binds the fragment_base_document_container layout: a FrameLayout root with a banner, a file-path
 * container, a fragment container, and a recent-watch row with its text. Both inflate overloads
 * end in bind, which finds the five children by id in turn and wraps them with the root, throwing
 * if one is absent. Each method first lets a surgeon dispatcher answer for it when
 * InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;
import com.mivano.databox.uikit.widgets.banner.BannerView;

public final class FragmentBaseDocumentContainerBinding implements ViewBinding {
  /**
   * Hook read into a local at the start of each method, before the support check.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final LinearLayout filePathContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout llRecentWatch;

  @NonNull
  public final TextView tvRecentWatch;

  public FragmentBaseDocumentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull BannerView banner, @NonNull LinearLayout filePathContainer,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout llRecentWatch,
      @NonNull TextView tvRecentWatch) {
    this.rootView = rootView;
    this.banner = banner;
    this.filePathContainer = filePathContainer;
    this.fragmentContainer = fragmentContainer;
    this.llRecentWatch = llRecentWatch;
    this.tvRecentWatch = tvRecentWatch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1847844613")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-1847844613", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBaseDocumentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "872409617")) {
      return (FragmentBaseDocumentContainerBinding) surgeon.surgeon$dispatch("872409617", new Object[]{inflater});
    }
    // Uses no parent, so the new view is not added to any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseDocumentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1223889664")) {
      return (FragmentBaseDocumentContainerBinding) surgeon.surgeon$dispatch("-1223889664", new Object[]{inflater, parent, attachToParent});
    }

      // attachToRoot is always false here, so a non-null parent only provides layout params. The
      // optional attach is done by addView, which needs parent to be non-null.
      View root = inflater.inflate(R.layout.fragment_base_document_container, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
  public static FragmentBaseDocumentContainerBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "176550745")) {
      return (FragmentBaseDocumentContainerBinding) surgeon.surgeon$dispatch("176550745", new Object[]{rootView});
    }

      // Each required child is looked up in turn; the first missing id is reported.
      int id;
      // Lookup order is banner, file_path_container, fragment_container, ll_recent_watch,
      // tv_recent_watch. With no banner, the error names banner even if others are also absent.
      missingId: {
          id = R.id.banner;
          BannerView banner = ViewBindings.findChildViewById(rootView, id);
          if (banner == null) {
              break missingId;
          }

          id = R.id.file_path_container;
          LinearLayout filePathContainer = ViewBindings.findChildViewById(rootView, id);
          if (filePathContainer == null) {
              break missingId;
          }

          id = R.id.fragment_container;
          FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
          if (fragmentContainer == null) {
              break missingId;
          }

          id = R.id.ll_recent_watch;
          LinearLayout llRecentWatch = ViewBindings.findChildViewById(rootView, id);
          if (llRecentWatch == null) {
              break missingId;
          }

          // Both recent-watch views are searched from rootView, so tv_recent_watch is found
          // wherever it sits under the root.
          id = R.id.tv_recent_watch;
          TextView tvRecentWatch = ViewBindings.findChildViewById(rootView, id);
          if (tvRecentWatch == null) {
              break missingId;
          }

          // The root must be a FrameLayout for this cast to succeed.
          return new FragmentBaseDocumentContainerBinding((FrameLayout) rootView, banner,
                  filePathContainer, fragmentContainer, llRecentWatch, tvRecentWatch);
      }
      // The failed id is turned into its resource name, so the NullPointerException message
      // identifies the view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

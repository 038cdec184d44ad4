/*
 * Wraps the fragment_document_container layout, a FrameLayout root, in an object holding a
 * BannerView, a FrameLayout for fragments and a nested LayoutBottomCircleCreateBinding. The two
 * plain children are found by id. The nested binding is made by finding the view with the
 * layout_bottom_circle_create id and handing it to that class's own bind. A missing id among the
 * three throws a NullPointerException naming it. Any exception raised inside the nested bind is
 * not caught here, so it passes straight to the caller.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.BannerView;

public final class FragmentDocumentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A binding, not a view: the included layout's children are reached through it, and its root is
   * the view found under layout_bottom_circle_create.
   */
  @NonNull
  public final LayoutBottomCircleCreateBinding bottomCircleCreate;

  private FragmentDocumentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull BannerView banner, @NonNull FrameLayout fragmentContainer,
      @NonNull LayoutBottomCircleCreateBinding bottomCircleCreate) {
    this.rootView = rootView;
    this.banner = banner;
    this.fragmentContainer = fragmentContainer;
    this.bottomCircleCreate = bottomCircleCreate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; attaching is done by addView when attachToParent
    // is true, with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_document_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order banner, fragment_container, layout_bottom_circle_create, so the first
      // of these that is missing is the one reported.
      id = R.id.banner;
      BannerView banner = (BannerView) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_bottom_circle_create;
      // Fetched as a plain View with no cast, because it only serves as the root handed to the
      // nested bind below.
      View bottomCircleCreate = rootView.findViewById(id);
      if (bottomCircleCreate == null) {
        break missingId;
      }
      // Runs only after the included root was found, so the nested bind always gets a non-null
      // view; whatever it throws for its own children is not caught here.
      LayoutBottomCircleCreateBinding binding_bottomCircleCreate = LayoutBottomCircleCreateBinding.bind(bottomCircleCreate);

      return new FragmentDocumentContainerBinding((FrameLayout) rootView, banner, fragmentContainer,
          binding_bottomCircleCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

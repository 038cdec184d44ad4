/*
 * Holds direct references to the views of the contact list screen so callers avoid repeated id
 * lookups. Both inflate overloads create the layout and pass its root to bind. bind resolves every
 * required child by id and calls the constructor only when all of them are present. The first
 * missing child ends bind with an exception that names its id. The permission onboarding area is
 * exposed as its own nested binding, so its inner views are reached through that object rather
 * than through fields here.
 */
package com.mivano.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.contacts.R;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

/**
 * Every field is final and set once by the constructor, so after bind succeeds none of them is
 * null and rootView is the very view that was passed to bind.
 */
public final class FragmentContactListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Unlike the other fields, this is a binding object for the included onboarding layout, so its
   * children are reached through its own fields instead of by casting views.
   */
  @NonNull
  public final LayoutContactPermissionOnboardingBinding containerPermissionOnboarding;

  @NonNull
  public final FrameLayout flLocalSection;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout llLocalSection;

  @NonNull
  public final LinearLayout llRemoteSection;

  @NonNull
  public final RecyclerView rcvLocal;

  @NonNull
  public final IndexFastScrollRecyclerView rcvRemote;

  @NonNull
  public final RelativeLayout rlNoPermissionBanner;

  @NonNull
  public final RelativeLayout rlPlaceholder;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGrantPermission2;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvPlaceholderDesc;

  @NonNull
  public final TextView tvPlaceholderTitle;

  @NonNull
  public final TextView tvRemote;

  @NonNull
  public final TextView tvRemoteDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references without any checks; bind is the path that verifies every child exists
   * before calling this.
   */
  public FragmentContactListBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutContactPermissionOnboardingBinding containerPermissionOnboarding,
      @NonNull FrameLayout flLocalSection, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout llLocalSection, @NonNull LinearLayout llRemoteSection,
      @NonNull RecyclerView rcvLocal, @NonNull IndexFastScrollRecyclerView rcvRemote,
      @NonNull RelativeLayout rlNoPermissionBanner, @NonNull RelativeLayout rlPlaceholder,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvDesc,
      @NonNull TextView tvGrantPermission2, @NonNull TextView tvLocal,
      @NonNull TextView tvPlaceholderDesc, @NonNull TextView tvPlaceholderTitle,
      @NonNull TextView tvRemote, @NonNull TextView tvRemoteDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerPermissionOnboarding = containerPermissionOnboarding;
    this.flLocalSection = flLocalSection;
    this.fragmentContainer = fragmentContainer;
    this.llLocalSection = llLocalSection;
    this.llRemoteSection = llRemoteSection;
    this.rcvLocal = rcvLocal;
    this.rcvRemote = rcvRemote;
    this.rlNoPermissionBanner = rlNoPermissionBanner;
    this.rlPlaceholder = rlPlaceholder;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvDesc = tvDesc;
    this.tvGrantPermission2 = tvGrantPermission2;
    this.tvLocal = tvLocal;
    this.tvPlaceholderDesc = tvPlaceholderDesc;
    this.tvPlaceholderTitle = tvPlaceholderTitle;
    this.tvRemote = tvRemote;
    this.tvRemoteDesc = tvRemoteDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use RelativeLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attachment, the root is inflated standalone, and the caller must
   * place getRoot() into a view hierarchy.
   */
  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than
    // parent, and parent only supplies layout params. Attaching is then done by hand, so the
    // binding still wraps the inflated root.
    View root = inflater.inflate(R.layout.fragment_contact_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a failed lookup breaks out of the block it
    // still names the missing view.
    int id;
    // Each failed check breaks straight to the error path below, and the return at the end of the
    // block runs only when every lookup succeeded.
    missingId: {
      id = R.id.containerPermissionOnboarding;
      // Found as a plain View because its root is handed to the nested binding's bind, whose
      // result becomes the stored field.
      View containerPermissionOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (containerPermissionOnboarding == null) {
        break missingId;
      }
      LayoutContactPermissionOnboardingBinding binding_containerPermissionOnboarding = LayoutContactPermissionOnboardingBinding.bind(containerPermissionOnboarding);

      id = R.id.flLocalSection;
      FrameLayout flLocalSection = ViewBindings.findChildViewById(rootView, id);
      if (flLocalSection == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.llLocalSection;
      LinearLayout llLocalSection = ViewBindings.findChildViewById(rootView, id);
      if (llLocalSection == null) {
        break missingId;
      }

      id = R.id.llRemoteSection;
      LinearLayout llRemoteSection = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSection == null) {
        break missingId;
      }

      id = R.id.rcvLocal;
      RecyclerView rcvLocal = ViewBindings.findChildViewById(rootView, id);
      if (rcvLocal == null) {
        break missingId;
      }

      id = R.id.rcvRemote;
      IndexFastScrollRecyclerView rcvRemote = ViewBindings.findChildViewById(rootView, id);
      if (rcvRemote == null) {
        break missingId;
      }

      id = R.id.rlNoPermissionBanner;
      RelativeLayout rlNoPermissionBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlNoPermissionBanner == null) {
        break missingId;
      }

      id = R.id.rlPlaceholder;
      RelativeLayout rlPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rlPlaceholder == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGrantPermission2;
      TextView tvGrantPermission2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGrantPermission2 == null) {
        break missingId;
      }

      id = R.id.tvLocal;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tvPlaceholderDesc;
      TextView tvPlaceholderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderDesc == null) {
        break missingId;
      }

      id = R.id.tvPlaceholderTitle;
      TextView tvPlaceholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderTitle == null) {
        break missingId;
      }

      id = R.id.tvRemote;
      TextView tvRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvRemote == null) {
        break missingId;
      }

      id = R.id.tvRemoteDesc;
      TextView tvRemoteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout, and any other root
      // type fails here even when every child was found.
      return new FragmentContactListBinding((RelativeLayout) rootView,
          binding_containerPermissionOnboarding, flLocalSection, fragmentContainer, llLocalSection,
          llRemoteSection, rcvLocal, rcvRemote, rlNoPermissionBanner, rlPlaceholder,
          swipeRefreshLayout, tvDesc, tvGrantPermission2, tvLocal, tvPlaceholderDesc,
          tvPlaceholderTitle, tvRemote, tvRemoteDesc, tvTitle);
    }
    // getResourceName formats the id as package:type/entry, so a missing tvTitle gives a message
    // ending in id/tvTitle. Because the lookups run in a fixed order, only the first absent view
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds the view binding for an empty-state layout: a LinearLayout root holding three TextViews
 * that offer ways to add a friend, by contacts, by phone and by the messaging app named in the
 * last id. inflate creates the view, adds it to the parent only when asked, and calls bind. bind
 * looks up the three views in a fixed order and throws, naming the first id missing, if any lookup
 * returns null. Every public method lets the shared static hook handle the call first if that hook
 * supports the method's key.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class IncludeMyFriendsEmptyNewBinding implements ViewBinding {
  /**
   * Static hook read once per call into a local, so the support check and the dispatch agree on
   * the instance.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyAddFriendByContacts;

  @NonNull
  public final TextView tvEmptyAddFriendByPhone;

  @NonNull
  public final TextView tvEmptyAddFriendByWechat;

  public IncludeMyFriendsEmptyNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmptyAddFriendByContacts, @NonNull TextView tvEmptyAddFriendByPhone,
      @NonNull TextView tvEmptyAddFriendByWechat) {
    this.rootView = rootView;
    this.tvEmptyAddFriendByContacts = tvEmptyAddFriendByContacts;
    this.tvEmptyAddFriendByPhone = tvEmptyAddFriendByPhone;
    this.tvEmptyAddFriendByWechat = tvEmptyAddFriendByWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1063138623")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1063138623", new Object[] {this});
    }
    // Returns the LinearLayout stored by the constructor when the hook does not handle this key.
    return rootView;
  }

  @NonNull
  public static IncludeMyFriendsEmptyNewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1982573573")) {
      return (IncludeMyFriendsEmptyNewBinding) surgeon.surgeon$dispatch("1982573573",
          new Object[] {inflater});
    }
    // Delegates with a null parent and no attaching, so the root comes back without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMyFriendsEmptyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "959002846")) {
      return (IncludeMyFriendsEmptyNewBinding) surgeon.surgeon$dispatch("959002846",
          new Object[] {inflater, parent, attachToParent});
    }
    // The parent is used only for layout params; the view is added manually below, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.include_my_friends_empty_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMyFriendsEmptyNewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1782056027")) {
      return (IncludeMyFriendsEmptyNewBinding) surgeon.surgeon$dispatch("-1782056027",
          new Object[] {rootView});
    }
    // id tracks the current lookup so the code after the labeled block knows which view was
    // missing.
    int id;
    missingId: {
      // Order matters: with several views missing, the message names the first one in this
      // sequence, starting with the contacts entry.
      id = R.id.tvEmptyAddFriendByContacts;
      TextView tvEmptyAddFriendByContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyAddFriendByContacts == null) {
        break missingId;
      }

      id = R.id.tvEmptyAddFriendByPhone;
      TextView tvEmptyAddFriendByPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyAddFriendByPhone == null) {
        break missingId;
      }

      id = R.id.tvEmptyAddFriendByWechat;
      TextView tvEmptyAddFriendByWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyAddFriendByWechat == null) {
        break missingId;
      }

      // The constructor receives only views already checked for null; the root cast fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      return new IncludeMyFriendsEmptyNewBinding((LinearLayout) rootView,
          tvEmptyAddFriendByContacts, tvEmptyAddFriendByPhone, tvEmptyAddFriendByWechat);
    }
    // For example, if only the phone entry is missing, id is R.id.tvEmptyAddFriendByPhone and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

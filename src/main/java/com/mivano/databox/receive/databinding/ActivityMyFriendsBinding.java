/*
 * Wraps the views of the my-friends screen in one object with a typed, non-null field per view.
 * inflate builds the view tree from R.layout.activity_my_friends, optionally attaches it to a
 * parent, and hands the root to bind. bind looks up every required child by ID and either returns
 * a fully populated binding or throws, naming the first ID it could not find. Each public method
 * first checks the static $surgeonFlag hook; when InstrumentAPI.support accepts that method's key,
 * the method returns whatever surgeon$dispatch returns instead of running its own body.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.LoadingSpinnerView;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public final class ActivityMyFriendsBinding implements ViewBinding {
  /**
   * Read once into a local at the top of each method, so the support check and the dispatch use
   * the same reference.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Top of the inflated tree; bind casts the view it receives to RelativeLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addContactFriend;

  @NonNull
  public final LinearLayout addPhoneFriend;

  @NonNull
  public final LinearLayout addWechatFriend;

  @NonNull
  public final LinearLayout contentList;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final DtIconFontTextView iconBack;

  @NonNull
  public final FrameLayout layoutContainer;

  /**
   * Holds a nested binding for the included empty-state layout rather than a raw View; bind
   * creates it by passing the found view to IncludeMyFriendsEmptyNewBinding.bind.
   */
  @NonNull
  public final IncludeMyFriendsEmptyNewBinding layoutEmptyNew;

  @NonNull
  public final IncludeMyFriendsEmptyOldBinding layoutEmptyOld;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final LoadingSpinnerView loadingSpinner;

  /**
   * Refers to the same object as rootView, because bind assigns the root view to both.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final IndexFastScrollRecyclerView recyclerView;

  @NonNull
  public final TextView tvErrorTitle;

  /**
   * Stores the references without checking them; only construction through bind ensures every one
   * is non-null.
   */
  public ActivityMyFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addContactFriend, @NonNull LinearLayout addPhoneFriend,
      @NonNull LinearLayout addWechatFriend, @NonNull LinearLayout contentList,
      @NonNull LinearLayout emptyView, @NonNull DtIconFontTextView iconBack,
      @NonNull FrameLayout layoutContainer, @NonNull IncludeMyFriendsEmptyNewBinding layoutEmptyNew,
      @NonNull IncludeMyFriendsEmptyOldBinding layoutEmptyOld,
      @NonNull RelativeLayout layoutToolbar, @NonNull LoadingSpinnerView loadingSpinner,
      @NonNull RelativeLayout mainContainer, @NonNull IndexFastScrollRecyclerView recyclerView,
      @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.addContactFriend = addContactFriend;
    this.addPhoneFriend = addPhoneFriend;
    this.addWechatFriend = addWechatFriend;
    this.contentList = contentList;
    this.emptyView = emptyView;
    this.iconBack = iconBack;
    this.layoutContainer = layoutContainer;
    this.layoutEmptyNew = layoutEmptyNew;
    this.layoutEmptyOld = layoutEmptyOld;
    this.layoutToolbar = layoutToolbar;
    this.loadingSpinner = loadingSpinner;
    this.mainContainer = mainContainer;
    this.recyclerView = recyclerView;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon __surgeonFlag = $surgeonFlag;
    // When support accepts this key, the dispatcher's result is cast and returned in place of
    // rootView, with this instance passed as the only element of the argument array.
    if (InstrumentAPI.support(__surgeonFlag, "-245887490")) {
      return (RelativeLayout) __surgeonFlag.surgeon$dispatch("-245887490", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityMyFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon __surgeonFlag = $surgeonFlag;
    if (InstrumentAPI.support(__surgeonFlag, "1222141041")) {
      return (ActivityMyFriendsBinding) __surgeonFlag.surgeon$dispatch("1222141041", new Object[]{inflater});
    }
    // Delegates with no parent and attachToParent false, so the returned root is detached and its
    // layout parameters come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon __surgeonFlag = $surgeonFlag;
    if (InstrumentAPI.support(__surgeonFlag, "-1637908416")) {
      return (ActivityMyFriendsBinding) __surgeonFlag.surgeon$dispatch("-1637908416", new Object[]{inflater, parent, attachToParent});
    }
    // Attach is false here, so inflate returns the layout's own root even when a parent is given,
    // and the parent only shapes the root's layout parameters; attaching is done explicitly below
    // so bind always receives that root.
    View root = inflater.inflate(R.layout.activity_my_friends, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFriendsBinding bind(@NonNull View rootView) {
    ISurgeon __surgeonFlag = $surgeonFlag;
    if (InstrumentAPI.support(__surgeonFlag, "-1939774887")) {
      return (ActivityMyFriendsBinding) __surgeonFlag.surgeon$dispatch("-1939774887", new Object[]{rootView});
    }
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // Any break jumps past the return to the exception code, with id still holding the ID of the
    // failed lookup; lookups stop at the first miss, so if both iconBack and tvErrorTitle are
    // absent, only iconBack is reported.
    missingId: {
      id = R.id.addContactFriend;
      LinearLayout addContactFriend = ViewBindings.findChildViewById(rootView, id);
      if (addContactFriend == null) {
        break missingId;
      }

      id = R.id.addPhoneFriend;
      LinearLayout addPhoneFriend = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneFriend == null) {
        break missingId;
      }

      id = R.id.addWechatFriend;
      LinearLayout addWechatFriend = ViewBindings.findChildViewById(rootView, id);
      if (addWechatFriend == null) {
        break missingId;
      }

      id = R.id.contentList;
      LinearLayout contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iconBack;
      DtIconFontTextView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutEmptyNew;
      // Fetched as a plain View and checked before the nested bind, so a missing include is
      // reported under this ID.
      View layoutEmptyNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyNew == null) {
        break missingId;
      }
      IncludeMyFriendsEmptyNewBinding binding_layoutEmptyNew = IncludeMyFriendsEmptyNewBinding.bind(layoutEmptyNew);

      id = R.id.layoutEmptyOld;
      View layoutEmptyOld = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyOld == null) {
        break missingId;
      }
      IncludeMyFriendsEmptyOldBinding binding_layoutEmptyOld = IncludeMyFriendsEmptyOldBinding.bind(layoutEmptyOld);

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      LoadingSpinnerView loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as the main container, so this step cannot miss,
      // but the cast needs the root to be a RelativeLayout.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      IndexFastScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      return new ActivityMyFriendsBinding((RelativeLayout) rootView, addContactFriend,
          addPhoneFriend, addWechatFriend, contentList, emptyView, iconBack, layoutContainer,
          binding_layoutEmptyNew, binding_layoutEmptyOld, layoutToolbar, loadingSpinner,
          mainContainer, recyclerView, tvErrorTitle);
    }
    // getResourceName turns the int ID into a name of the form package:type/entry, for example one
    // ending in addPhoneFriend when that lookup failed; the exception is thrown instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

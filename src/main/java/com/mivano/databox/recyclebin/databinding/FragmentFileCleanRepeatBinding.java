/*
 * Holds typed references to the views of the fragment_file_clean_repeat layout, so callers reach
 * them without repeated lookups. inflate(LayoutInflater) delegates to inflate(inflater, null,
 * false), which inflates the layout detached, optionally adds it to the parent and then hands the
 * root to bind. bind resolves twelve required children by ID and builds the binding, or throws
 * naming the first child it cannot find. getRoot, both inflate overloads and bind each first offer
 * their call to the static ISurgeon hook, and they return that result instead when
 * InstrumentAPI.support accepts the method's key.
 */
package com.mivano.databox.recyclebin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.recyclebin.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class FragmentFileCleanRepeatBinding implements ViewBinding {
  /**
   * Static hook consulted at the start of getRoot, inflate and bind; when InstrumentAPI.support
   * accepts it for a method's key, that method's own body is skipped. Each method reads it into a
   * local once, so the support check and the dispatch use the same reference.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Root of the inflated layout; bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAutoFilter;

  @NonNull
  public final TextView btnClean;

  @NonNull
  public final TextView btnJumpSvip;

  @NonNull
  public final CommonIndicator iconAutoFilter;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout llyNoSvip;

  @NonNull
  public final LinearLayout llySvip;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvInfo;

  public FragmentFileCleanRepeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAutoFilter, @NonNull TextView btnClean,
      @NonNull TextView btnJumpSvip, @NonNull CommonIndicator iconAutoFilter,
      @NonNull LinearLayout llEmptyView, @NonNull LinearLayout llyNoSvip,
      @NonNull LinearLayout llySvip, @NonNull LottieAnimationView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvEmptyTitle, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnAutoFilter = btnAutoFilter;
    this.btnClean = btnClean;
    this.btnJumpSvip = btnJumpSvip;
    this.iconAutoFilter = iconAutoFilter;
    this.llEmptyView = llEmptyView;
    this.llyNoSvip = llyNoSvip;
    this.llySvip = llySvip;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the hook is supported, the dispatch result is cast to ConstraintLayout and returned in
    // place of rootView.
    if (InstrumentAPI.support(surgeon, "-112067470")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-112067470", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentFileCleanRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-246291167")) {
      return (FragmentFileCleanRepeatBinding) surgeon.surgeon$dispatch("-246291167",
              new Object[]{inflater});
    }
    // A null parent means the root gets no layout params from a parent, and with attachToParent
    // false it is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileCleanRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-346580148")) {
      return (FragmentFileCleanRepeatBinding) surgeon.surgeon$dispatch("-346580148",
              new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attachToRoot false even when attaching is requested and adds the root by hand
    // afterwards, so bind always receives the layout root rather than the parent that
    // LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_file_clean_repeat, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileCleanRepeatBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2143267603")) {
      return (FragmentFileCleanRepeatBinding) surgeon.surgeon$dispatch("2143267603",
              new Object[]{rootView});
    }
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID just
    // searched, so the code after the block can name it; for example, if llySvip is absent, the
    // first six lookups succeed and the exception names R.id.llySvip.
    missingId: {
      id = R.id.btnAutoFilter;
      LinearLayout btnAutoFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoFilter == null) {
        break missingId;
      }

      id = R.id.btnClean;
      TextView btnClean = ViewBindings.findChildViewById(rootView, id);
      if (btnClean == null) {
        break missingId;
      }

      id = R.id.btnJumpSvip;
      TextView btnJumpSvip = ViewBindings.findChildViewById(rootView, id);
      if (btnJumpSvip == null) {
        break missingId;
      }

      id = R.id.iconAutoFilter;
      CommonIndicator iconAutoFilter = ViewBindings.findChildViewById(rootView, id);
      if (iconAutoFilter == null) {
        break missingId;
      }

      id = R.id.llEmptyView;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.llyNoSvip;
      LinearLayout llyNoSvip = ViewBindings.findChildViewById(rootView, id);
      if (llyNoSvip == null) {
        break missingId;
      }

      id = R.id.llySvip;
      LinearLayout llySvip = ViewBindings.findChildViewById(rootView, id);
      if (llySvip == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the unchecked cast requires the layout
      // root to be a ConstraintLayout.
      return new FragmentFileCleanRepeatBinding((ConstraintLayout) rootView, btnAutoFilter,
          btnClean, btnJumpSvip, iconAutoFilter, llEmptyView, llyNoSvip, llySvip, loadingView,
          recyclerView, swipeRefreshLayout, tvEmptyTitle, tvInfo);
    }
    // getResourceName turns the failing ID into its resource name for the message, and it throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

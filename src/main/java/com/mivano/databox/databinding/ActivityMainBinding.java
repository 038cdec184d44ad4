/*
 * Binds the views of the activity_main layout: a ConstraintLayout root holding a fragment
 * container, a TabLayout with its container, a BottomCircleCreateView, a PorterDuffView, a state
 * overview bar, and separate upload and file-move bars. The inflate overloads inflate the layout
 * and pass its root to bind, which resolves each child by id and throws on the first required one
 * missing. bottomLine is the only child allowed to be absent, so its field is nullable and code
 * using it must check for null. Each public method can be diverted to the instrumentation
 * dispatcher when the hook supports its key.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;
import com.mivano.databox.documentsupport.widget.move.FileMoveStateOverviewBar;
import com.mivano.databox.guide.PorterDuffView;
import com.mivano.databox.uikit.widgets.BottomCircleCreateView;
import com.mivano.pantransfer.widgets.UploadStateOverviewBar;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Null when the inflated layout contains no bottomLine view. This is the only field that may be
   * null.
   */
  @Nullable
  public final View bottomLine;

  @NonNull
  public final FileMoveStateOverviewBar fileMoveBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final BottomCircleCreateView layoutBottomCircleCreate;

  /**
   * Same object as rootView: bind assigns the root itself here instead of searching for it among
   * the children.
   */
  @NonNull
  public final ConstraintLayout mainRoot;

  @NonNull
  public final PorterDuffView porterView;

  @NonNull
  public final LinearLayout stateOverviewBar;

  @NonNull
  public final TabLayout tabBar;

  @NonNull
  public final LinearLayout tabBarContainer;

  @NonNull
  public final UploadStateOverviewBar uploadBar;

  /**
   * When called from bind, rootView and mainRoot receive the same ConstraintLayout. The
   * constructor itself stores whatever it is given without checks.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @Nullable View bottomLine,
      @NonNull FileMoveStateOverviewBar fileMoveBar, @NonNull FrameLayout fragmentContainer,
      @NonNull BottomCircleCreateView layoutBottomCircleCreate, @NonNull ConstraintLayout mainRoot,
      @NonNull PorterDuffView porterView, @NonNull LinearLayout stateOverviewBar,
      @NonNull TabLayout tabBar, @NonNull LinearLayout tabBarContainer,
      @NonNull UploadStateOverviewBar uploadBar) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.fileMoveBar = fileMoveBar;
    this.fragmentContainer = fragmentContainer;
    this.layoutBottomCircleCreate = layoutBottomCircleCreate;
    this.mainRoot = mainRoot;
    this.porterView = porterView;
    this.stateOverviewBar = stateOverviewBar;
    this.tabBar = tabBar;
    this.tabBarContainer = tabBarContainer;
    this.uploadBar = uploadBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1769207586")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("1769207586", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2132598180")) {
      return (ActivityMainBinding) surgeon.surgeon$dispatch("2132598180", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    // A diverted call returns the dispatcher's result, so the inflate-and-bind path below does not
    // run for it.
    if (InstrumentAPI.support(surgeon, "-597854545")) {
      return (ActivityMainBinding) surgeon.surgeon$dispatch("-597854545", new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot false makes inflate return the layout's own root for bind, while the parent
    // still provides layout params. attachToParent true requires a non-null parent, or addView
    // fails.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1599893066")) {
      return (ActivityMainBinding) surgeon.surgeon$dispatch("-1599893066", new Object[]{rootView});
    }
    // id tracks the view being looked up, so the error after a break names the first required view
    // not found. For example, with tabBar and upload_bar both absent, the message names tabBar.
    int id;
    missingId: {
      // bottomLine is optional, so a missing view is not an error
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      // The bottomLine lookup never breaks, and id is overwritten right after it, so the error
      // message can never name bottomLine.
      id = R.id.file_move_bar;
      FileMoveStateOverviewBar fileMoveBar = ViewBindings.findChildViewById(rootView, id);
      if (fileMoveBar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_bottom_circle_create;
      BottomCircleCreateView layoutBottomCircleCreate = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomCircleCreate == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so this view cannot be missing. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mainRoot = (ConstraintLayout) rootView;

      id = R.id.porter_view;
      PorterDuffView porterView = ViewBindings.findChildViewById(rootView, id);
      if (porterView == null) {
        break missingId;
      }

      id = R.id.state_overview_bar;
      LinearLayout stateOverviewBar = ViewBindings.findChildViewById(rootView, id);
      if (stateOverviewBar == null) {
        break missingId;
      }

      id = R.id.tabBar;
      TabLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tabBarContainer;
      LinearLayout tabBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabBarContainer == null) {
        break missingId;
      }

      id = R.id.upload_bar;
      UploadStateOverviewBar uploadBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadBar == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomLine, fileMoveBar,
          fragmentContainer, layoutBottomCircleCreate, mainRoot, porterView, stateOverviewBar,
          tabBar, tabBarContainer, uploadBar);
    }
    // Reached only through a break. The name of the missing id resource becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

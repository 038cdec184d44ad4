/*
 * Holds typed references to the views of layout_move_bottom_action: two child LinearLayouts,
 * createFolder and saveHere, each with a title TextView, under a LinearLayout root that is also
 * exposed as layoutAction. The one-argument inflate forwards to the three-argument form with no
 * parent, that form inflates and optionally attaches the root, and bind then resolves the
 * children. Every method starts by reading the static ISurgeon field and returns the hook's
 * dispatched result when InstrumentAPI.support accepts that method's key, skipping the generated
 * body.
 */
package com.mivano.databox.filepages.databinding;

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
import com.mivano.databox.filepages.R;

public final class LayoutMoveBottomActionBinding implements ViewBinding {
  /**
   * Static hook read once per call into a local. For keys that InstrumentAPI.support does not
   * accept, the code below runs unchanged.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout createFolder;

  @NonNull
  public final TextView createFolderTitle;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout saveHere;

  @NonNull
  public final TextView saveHereTitle;

  public LayoutMoveBottomActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout createFolder, @NonNull TextView createFolderTitle,
      @NonNull LinearLayout layoutAction, @NonNull LinearLayout saveHere,
      @NonNull TextView saveHereTitle) {
    this.rootView = rootView;
    this.createFolder = createFolder;
    this.createFolderTitle = createFolderTitle;
    this.layoutAction = layoutAction;
    this.saveHere = saveHere;
    this.saveHereTitle = saveHereTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1458280290")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1458280290", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutMoveBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "198117093")) {
      return (LayoutMoveBottomActionBinding) surgeon.surgeon$dispatch("198117093", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoveBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-720264412")) {
      return (LayoutMoveBottomActionBinding) surgeon.surgeon$dispatch("-720264412", new Object[]{inflater,parent,attachToParent});
    }
    // The root is attached by hand rather than by the inflater, so bind always receives the
    // inflated root rather than the parent. A null parent with attachToParent true throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_move_bottom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoveBottomActionBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-586223573")) {
      return (LayoutMoveBottomActionBinding) surgeon.surgeon$dispatch("-586223573", new Object[]{rootView});
    }
    int id;
    // Children are searched in the order create_folder, create_folder_title, save_here,
    // save_here_title. id always holds the one being searched, so a break reports exactly that
    // view.
    missingId: {
      id = R.id.create_folder;
      LinearLayout createFolder = ViewBindings.findChildViewById(rootView, id);
      if (createFolder == null) {
        break missingId;
      }

      id = R.id.create_folder_title;
      TextView createFolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (createFolderTitle == null) {
        break missingId;
      }

      // layoutAction is the root itself and is taken by cast, since findChildViewById searches
      // only the root's descendants. id still holds R.id.create_folder_title here, but this step
      // never breaks, so that value cannot reach the error message.
      LinearLayout layoutAction = (LinearLayout) rootView;

      id = R.id.save_here;
      LinearLayout saveHere = ViewBindings.findChildViewById(rootView, id);
      if (saveHere == null) {
        break missingId;
      }

      id = R.id.save_here_title;
      TextView saveHereTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveHereTitle == null) {
        break missingId;
      }

      return new LayoutMoveBottomActionBinding((LinearLayout) rootView, createFolder,
          createFolderTitle, layoutAction, saveHere, saveHereTitle);
    }
    // Example: if create_folder and its title are found but save_here is missing, the message ends
    // in "id/save_here" and save_here_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

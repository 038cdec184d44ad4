/*
 * Holds direct references to the views of the view_radio_button layout. inflate builds the layout
 * from a LayoutInflater and hands its root to bind. bind looks up the radio button, the inner
 * container and the text view by id, then packs them with the root into one object whose fields
 * never change. Each public method first checks the static $surgeonFlag hook, and when the hook
 * claims that method's key, it returns whatever surgeon$dispatch gives instead of running its own
 * body.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class ViewRadioButtonBinding implements ViewBinding {
  /**
   * Static hook checked at the top of each method; the normal body is skipped only when
   * InstrumentAPI.support accepts it for that method's key.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView textView;

  public ViewRadioButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioButton, @NonNull RelativeLayout rlContainer,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.rlContainer = rlContainer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "1041583377")) {
      return (RelativeLayout) $surgeonFlag.surgeon$dispatch("1041583377", new Object[]{this});

    }
    return rootView;
  }

  @NonNull
  public static ViewRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "339998027")) {
      return (ViewRadioButtonBinding) $surgeonFlag.surgeon$dispatch("339998027", new Object[]{inflater});

    }
    // Inflates with no parent and without attaching, so the root's XML layout params are not
    // resolved against any container and the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "1146891680")) {
      return (ViewRadioButtonBinding) $surgeonFlag.surgeon$dispatch("1146891680", new Object[]{inflater, parent, attachToParent});

    }
    // Inflation never attaches here; the view is added by hand afterwards, so bind gets the
    // layout's own root rather than the parent. When attachToParent is true, parent is
    // dereferenced, so it must be supplied then.
    View root = inflater.inflate(R.layout.view_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRadioButtonBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "853830265")) {
      return (ViewRadioButtonBinding) $surgeonFlag.surgeon$dispatch("853830265", new Object[]{rootView});

    }
    int id;
    // Labeled block: each lookup stores its id first, so a break leaves id naming the first view
    // that was not found. For example, a layout lacking text_view breaks out with id =
    // R.id.text_view.
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ViewRadioButtonBinding((RelativeLayout) rootView, radioButton, rlContainer,
          textView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

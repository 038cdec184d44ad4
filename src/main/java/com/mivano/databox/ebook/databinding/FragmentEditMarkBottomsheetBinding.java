/*
 * Binds the edit-mark bottom sheet layout, giving typed access to its ConstraintLayout root, one
 * EditText and two TextViews. The one-argument inflate delegates to the three-argument one, which
 * inflates the layout detached, attaches it by hand when asked and passes its root to bind. bind
 * finds the three children by ID and throws if any is absent. Each public method may instead hand
 * its call to surgeon$dispatch on $surgeonFlag when InstrumentAPI.support accepts that method's
 * key.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;

public final class FragmentEditMarkBottomsheetBinding implements ViewBinding {
  /**
   * Static hook checked by getRoot, both inflate overloads and bind before they do their own work.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvText;

  public FragmentEditMarkBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull TextView tvAction, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvAction = tvAction;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Copied to a local so the check and the dispatch see the same hook object.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-423007183")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("-423007183", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentEditMarkBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1662523565")) {
      return (FragmentEditMarkBottomsheetBinding) surgeon.surgeon$dispatch("1662523565",
          new Object[]{inflater});
    }
    // A null parent with no attaching leaves the inflated view detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditMarkBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1287912192")) {
      return (FragmentEditMarkBottomsheetBinding) surgeon.surgeon$dispatch("-1287912192",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing false keeps inflate returning the inflated root, not the parent; attaching is done
    // next, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_mark_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditMarkBottomsheetBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2097801113")) {
      return (FragmentEditMarkBottomsheetBinding) surgeon.surgeon$dispatch("2097801113",
          new Object[]{rootView});
    }
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups go etContent, then tvAction, then tvText; if for example tvAction is missing, id
    // still holds R.id.tvAction when the break exits, and the exception names it.
    missingId: {
      id = R.id.etContent;
      EditText etContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // All three views were found here; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new FragmentEditMarkBottomsheetBinding((ConstraintLayout) rootView, etContent,
          tvAction, tvText);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

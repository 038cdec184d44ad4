/*
 * Binds the cover list bottom bar: a card holding three actions for hide, merge and restore. Each
 * action has a relative layout, an icon and a text. inflate creates the card and passes it to
 * bind. bind resolves all nine views by id into public final fields, so callers can set click
 * handlers on each layout and update its icon and text. If any view is missing, bind throws
 * instead of returning a binding with that field unset.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemCoverListBottomBarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Fields come in triples per action: a layout, its icon and its text. For example, hideLayout,
   * hideIcon and hideText belong to the hide action.
   */
  @NonNull
  public final ImageView hideIcon;

  @NonNull
  public final RelativeLayout hideLayout;

  @NonNull
  public final TextView hideText;

  @NonNull
  public final ImageView mergeIcon;

  @NonNull
  public final RelativeLayout mergeLayout;

  @NonNull
  public final TextView mergeText;

  @NonNull
  public final ImageView restoreIcon;

  @NonNull
  public final RelativeLayout restoreLayout;

  @NonNull
  public final TextView restoreText;

  private ItemCoverListBottomBarBinding(@NonNull CardView rootView, @NonNull ImageView hideIcon,
      @NonNull RelativeLayout hideLayout, @NonNull TextView hideText,
      @NonNull ImageView mergeIcon, @NonNull RelativeLayout mergeLayout,
      @NonNull TextView mergeText, @NonNull ImageView restoreIcon,
      @NonNull RelativeLayout restoreLayout, @NonNull TextView restoreText) {
    this.rootView = rootView;
    this.hideIcon = hideIcon;
    this.hideLayout = hideLayout;
    this.hideText = hideText;
    this.mergeIcon = mergeIcon;
    this.mergeLayout = mergeLayout;
    this.mergeText = mergeText;
    this.restoreIcon = restoreIcon;
    this.restoreLayout = restoreLayout;
    this.restoreText = restoreText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoverListBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoverListBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated with attachToRoot false so this method gets the card itself back with
    // the parent's layout params. When attachToParent is true, the parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_cover_list_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoverListBottomBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run hide, merge, then restore, each as icon, layout, text, with the id stored
      // before each search. The first miss ends the block, and later ids are not checked. For
      // example, if merge_rl is absent, the error names merge_rl even if restore views are also
      // missing.
      id = R.id.hide_ic;
      ImageView hideIcon = (ImageView) rootView.findViewById(id);
      if (hideIcon == null) {
        break missingId;
      }

      id = R.id.hide_rl;
      RelativeLayout hideLayout = (RelativeLayout) rootView.findViewById(id);
      if (hideLayout == null) {
        break missingId;
      }

      id = R.id.hide_tv;
      TextView hideText = (TextView) rootView.findViewById(id);
      if (hideText == null) {
        break missingId;
      }

      id = R.id.merge_ic;
      ImageView mergeIcon = (ImageView) rootView.findViewById(id);
      if (mergeIcon == null) {
        break missingId;
      }

      id = R.id.merge_rl;
      RelativeLayout mergeLayout = (RelativeLayout) rootView.findViewById(id);
      if (mergeLayout == null) {
        break missingId;
      }

      id = R.id.merge_tv;
      TextView mergeText = (TextView) rootView.findViewById(id);
      if (mergeText == null) {
        break missingId;
      }

      id = R.id.restore_ic;
      ImageView restoreIcon = (ImageView) rootView.findViewById(id);
      if (restoreIcon == null) {
        break missingId;
      }

      id = R.id.restore_rl;
      RelativeLayout restoreLayout = (RelativeLayout) rootView.findViewById(id);
      if (restoreLayout == null) {
        break missingId;
      }

      id = R.id.restore_tv;
      TextView restoreText = (TextView) rootView.findViewById(id);
      if (restoreText == null) {
        break missingId;
      }

      // The root must be a CardView. This cast runs only after all nine children were found, so a
      // missing child is always reported before a wrong root type.
      return new ItemCoverListBottomBarBinding((CardView) rootView, hideIcon, hideLayout, hideText,
          mergeIcon, mergeLayout, mergeText, restoreIcon, restoreLayout, restoreText);
    }
    // getResourceName expands the stored id to its package:id/entry name, so the message
    // identifies which of the nine views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

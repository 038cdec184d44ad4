/*
 * Binds the seven required children of fragment_bottom_sheet_share_valid_date: a close icon, three
 * RelativeLayout rows and three ImageView indicators whose rb_ IDs pair with the layout_valid_
 * rows by suffix (fixed_time, permanence, within_7_days). As in the other bindings here, inflate
 * passes the root to bind, which throws a NullPointerException naming the first missing ID.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentBottomSheetShareValidDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout fixedTimeLayout;

  @NonNull
  public final RelativeLayout permanenceLayout;

  @NonNull
  public final RelativeLayout within7DaysLayout;

  /**
   * The rb_ views are typed as ImageView, so this binding gives them no checked state of their
   * own, and nothing here links the three as a group.
   */
  @NonNull
  public final ImageView fixedTimeRadio;

  @NonNull
  public final ImageView permanenceRadio;

  @NonNull
  public final ImageView within7DaysRadio;

  private FragmentBottomSheetShareValidDateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RelativeLayout fixedTimeLayout,
      @NonNull RelativeLayout permanenceLayout, @NonNull RelativeLayout within7DaysLayout,
      @NonNull ImageView fixedTimeRadio, @NonNull ImageView permanenceRadio,
      @NonNull ImageView within7DaysRadio) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.fixedTimeLayout = fixedTimeLayout;
    this.permanenceLayout = permanenceLayout;
    this.within7DaysLayout = within7DaysLayout;
    this.fixedTimeRadio = fixedTimeRadio;
    this.permanenceRadio = permanenceRadio;
    this.within7DaysRadio = within7DaysRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetShareValidDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetShareValidDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the inflated root; when attachToParent is true, the addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_valid_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetShareValidDateBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // iv_close is the same ID name the share-action binding exposes as ivClose; here it becomes
      // closeIcon.
      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.layout_valid_fixed_time;
      RelativeLayout fixedTimeLayout = rootView.findViewById(id);
      if (fixedTimeLayout == null) {
        break missingId;
      }

      id = R.id.layout_valid_permanence;
      RelativeLayout permanenceLayout = rootView.findViewById(id);
      if (permanenceLayout == null) {
        break missingId;
      }

      // Alphabetical order puts layout_valid_within_7_days after layout_valid_permanence, so it is
      // the third row checked.
      id = R.id.layout_valid_within_7_days;
      RelativeLayout within7DaysLayout = rootView.findViewById(id);
      if (within7DaysLayout == null) {
        break missingId;
      }

      id = R.id.rb_valid_fixed_time;
      ImageView fixedTimeRadio = rootView.findViewById(id);
      if (fixedTimeRadio == null) {
        break missingId;
      }

      id = R.id.rb_valid_permanence;
      ImageView permanenceRadio = rootView.findViewById(id);
      if (permanenceRadio == null) {
        break missingId;
      }

      id = R.id.rb_valid_within_7_days;
      ImageView within7DaysRadio = rootView.findViewById(id);
      if (within7DaysRadio == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout root is of another
      // type.
      return new FragmentBottomSheetShareValidDateBinding((LinearLayout) rootView, closeIcon,
          fixedTimeLayout, permanenceLayout, within7DaysLayout, fixedTimeRadio, permanenceRadio,
          within7DaysRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

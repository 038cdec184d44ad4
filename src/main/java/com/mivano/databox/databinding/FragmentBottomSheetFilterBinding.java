/*
 * Gives typed access to the fragment_bottom_sheet_filter layout, whose root must be a
 * RelativeLayout. Both inflate overloads create the view tree and defer to bind, which looks up
 * all seven required children by ID in a fixed order and passes them to the private constructor.
 * If any is absent, bind throws with that view's resource name rather than returning a partial
 * binding.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentBottomSheetFilterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as RelativeLayout to match the cast in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * The three radio buttons and typeGroup are each found by ID on their own, so the binding does
   * not check that the buttons sit inside that group.
   */
  @NonNull
  public final RadioButton typeAllButton;

  @NonNull
  public final RadioButton typeImageOnly;

  @NonNull
  public final RadioButton typeVideoOnly;

  @NonNull
  public final RadioGroup typeGroup;

  @NonNull
  public final TextView typeTips;

  private FragmentBottomSheetFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIcon, @NonNull LinearLayout containerLayout,
      @NonNull RadioButton typeAllButton, @NonNull RadioButton typeImageOnly,
      @NonNull RadioButton typeVideoOnly, @NonNull RadioGroup typeGroup,
      @NonNull TextView typeTips) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.containerLayout = containerLayout;
    this.typeAllButton = typeAllButton;
    this.typeImageOnly = typeImageOnly;
    this.typeVideoOnly = typeVideoOnly;
    this.typeGroup = typeGroup;
    this.typeTips = typeTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and lets addView do it when asked; attachToParent true with a
    // null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the first missing view, for example
    // tg_type if only the group is absent.
    missingId: {
      id = R.id.icon_close;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout containerLayout = (LinearLayout) rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.tb_type_all;
      RadioButton typeAllButton = (RadioButton) rootView.findViewById(id);
      if (typeAllButton == null) {
        break missingId;
      }

      id = R.id.tb_type_image_only;
      RadioButton typeImageOnly = (RadioButton) rootView.findViewById(id);
      if (typeImageOnly == null) {
        break missingId;
      }

      id = R.id.tb_type_video_only;
      RadioButton typeVideoOnly = (RadioButton) rootView.findViewById(id);
      if (typeVideoOnly == null) {
        break missingId;
      }

      id = R.id.tg_type;
      RadioGroup typeGroup = (RadioGroup) rootView.findViewById(id);
      if (typeGroup == null) {
        break missingId;
      }

      id = R.id.tv_type_tips;
      TextView typeTips = (TextView) rootView.findViewById(id);
      if (typeTips == null) {
        break missingId;
      }

      // Runs only after all seven lookups found a view.
      return new FragmentBottomSheetFilterBinding((RelativeLayout) rootView, closeIcon,
          containerLayout, typeAllButton, typeImageOnly, typeVideoOnly, typeGroup, typeTips);
    }
    // Builds the message from the resource name of the ID that the break left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the amount widget's four TextViews, whose root is a ViewGroup supplied by the caller
 * rather than a view of the layout itself. inflate adds the layout's views into parent and then
 * binds parent. As a result, rootView and getRoot return that same parent.
 */
package io.alicloud.databox.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.alicloud.databox.note.R;

public final class DocEditorAmountViewLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView amountPlusTv;

  @NonNull
  public final TextView amountSubTv;

  @NonNull
  public final TextView amountUnitTv;

  @NonNull
  public final TextView amountValueTv;

  public DocEditorAmountViewLayoutBinding(@NonNull View rootView, @NonNull TextView amountPlusTv,
      @NonNull TextView amountSubTv, @NonNull TextView amountUnitTv,
      @NonNull TextView amountValueTv) {
    this.rootView = rootView;
    this.amountPlusTv = amountPlusTv;
    this.amountSubTv = amountSubTv;
    this.amountUnitTv = amountUnitTv;
    this.amountValueTv = amountValueTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DocEditorAmountViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the argument named, rather than
    // later during inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's views as parent's
    // children; its return value is parent, so it is ignored.
    inflater.inflate(R.layout.doc_editor_amount_view_layout, parent);
    // Binding parent works because the four views now sit inside it.
    return bind(parent);
  }

  @NonNull
  public static DocEditorAmountViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.amount_plus_tv;
      TextView amountPlusTv = ViewBindings.findChildViewById(rootView, id);
      if (amountPlusTv == null) {
        break missingId;
      }

      id = R.id.amount_sub_tv;
      TextView amountSubTv = ViewBindings.findChildViewById(rootView, id);
      if (amountSubTv == null) {
        break missingId;
      }

      id = R.id.amount_unit_tv;
      TextView amountUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (amountUnitTv == null) {
        break missingId;
      }

      id = R.id.amount_value_tv;
      TextView amountValueTv = ViewBindings.findChildViewById(rootView, id);
      if (amountValueTv == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view holding the four ids can be
      // bound.
      return new DocEditorAmountViewLayoutBinding(rootView, amountPlusTv, amountSubTv, amountUnitTv,
          amountValueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

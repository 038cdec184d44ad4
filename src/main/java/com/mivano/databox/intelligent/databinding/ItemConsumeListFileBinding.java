/*
 * Holds typed references to the views of the item_consume_list_file layout. Callers get an
 * instance either from inflate, which builds the tree and passes its root on, or from bind
 * directly. bind looks up four required children by id, stores the RelativeLayout root under both
 * rootView and root, and throws naming the first id not found. Each public method defers to the
 * static $surgeonFlag hook whenever InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.intelligent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.intelligent.R;

public final class ItemConsumeListFileBinding implements ViewBinding {
  /**
   * Each public method passes this a key and its arguments; when supported, the method returns the
   * dispatch result cast to its return type.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutMore;

  /**
   * Refers to the same view as rootView; bind never looks it up by id.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvSecond;

  public ItemConsumeListFileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layoutMore, @NonNull RelativeLayout root,
      @NonNull TextView tvFileName, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutMore = layoutMore;
    this.root = root;
    this.tvFileName = tvFileName;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // A hooked result is cast to RelativeLayout, so the hook must supply one.
    if (InstrumentAPI.support($surgeonFlag, "-256863359")) {
      return (RelativeLayout) $surgeonFlag.surgeon$dispatch("-256863359", new Object[]{this});
    } else {
      return rootView;
    }
  }

  @NonNull
  public static ItemConsumeListFileBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "1374229291")) {
      return (ItemConsumeListFileBinding) $surgeonFlag.surgeon$dispatch("1374229291", new Object[]{inflater});
    } else {
      return inflate(inflater, null, false);
    }
  }

  @NonNull
  public static ItemConsumeListFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "-488927200")) {
      return (ItemConsumeListFileBinding) $surgeonFlag.surgeon$dispatch("-488927200", new Object[]{inflater, parent, attachToParent});
    } else {
      // Passing false makes the inflater return the layout's root rather than parent, while a
      // non-null parent still provides layout params.
      View root = inflater.inflate(R.layout.item_consume_list_file, parent, false);
      if (attachToParent) {
        // A true attachToParent with a null parent fails here, so callers asking to attach must
        // supply a parent.
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public static ItemConsumeListFileBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "546022841")) {
      return (ItemConsumeListFileBinding) $surgeonFlag.surgeon$dispatch("546022841", new Object[]{rootView});
    } else {
      // On the first missing view, break out with its id still held in "id".
      int id;
      missingId: {
        // The first null lookup ends the block with its id kept, so if ivIcon and tvFileName are
        // both absent, ivIcon is the one named.
        id = R.id.ivIcon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon == null) {
          break missingId;
        }

        id = R.id.layoutMore;
        LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
        if (layoutMore == null) {
          break missingId;
        }

        // Taken straight from rootView, so it is never null-checked; a root that is not a
        // RelativeLayout throws ClassCastException.
        RelativeLayout root = (RelativeLayout) rootView;

        id = R.id.tvFileName;
        TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
        if (tvFileName == null) {
          break missingId;
        }

        id = R.id.tvSecond;
        TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
        if (tvSecond == null) {
          break missingId;
        }

        return new ItemConsumeListFileBinding((RelativeLayout) rootView, ivIcon, layoutMore, root,
            tvFileName, tvSecond);
      }
      // For example, a missing layoutMore yields a message ending in <package>:id/layoutMore.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}

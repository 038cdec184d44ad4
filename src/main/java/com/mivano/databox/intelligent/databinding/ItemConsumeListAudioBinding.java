/*
 * Holds typed references to the views of the item_consume_list_audio layout. inflate builds the
 * tree from that layout and passes its root to bind. bind finds four required children by id,
 * keeps the RelativeLayout root as both rootView and root, and throws naming the first id it
 * cannot find. Each public method first hands the call to the static $surgeonFlag hook when
 * InstrumentAPI.support accepts that method's key.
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

public final class ItemConsumeListAudioBinding implements ViewBinding {
  /**
   * Checked at the top of each public method; a supported key makes the method return whatever
   * surgeon$dispatch yields.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutMore;

  /**
   * The same object as rootView, set by bind from a cast rather than a lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvSecond;

  /**
   * Stores the views unchecked; bind guarantees each is non-null before calling this.
   */
  public ItemConsumeListAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout layoutMore,
      @NonNull RelativeLayout root, @NonNull TextView tvFileName,
      @NonNull TextView tvSecond) {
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
    if (InstrumentAPI.support($surgeonFlag, "-1599665869")) {
      return (RelativeLayout) $surgeonFlag.surgeon$dispatch("-1599665869", new Object[]{this});
    } else {
      return rootView;
    }
  }

  @NonNull
  public static ItemConsumeListAudioBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-1898933275")) {
      return (ItemConsumeListAudioBinding) $surgeonFlag.surgeon$dispatch("-1898933275", new Object[]{inflater});
    } else {
      // With no parent, the root gets no layout params from a container and is not attached.
      return inflate(inflater, null, false);
    }
  }

  @NonNull
  public static ItemConsumeListAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "248822380")) {
      return (ItemConsumeListAudioBinding) $surgeonFlag.surgeon$dispatch("248822380", new Object[]{inflater, parent, attachToParent});
    } else {
      // Attach is false so the inflater returns this layout's root rather than parent; attaching,
      // if asked for, follows by hand.
      View root = inflater.inflate(R.layout.item_consume_list_audio, parent, false);
      if (attachToParent) {
        // Needs parent to be non-null whenever attachToParent is true.
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public static ItemConsumeListAudioBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "1552945779")) {
      return (ItemConsumeListAudioBinding) $surgeonFlag.surgeon$dispatch("1552945779", new Object[]{rootView});
    } else {
      // On the first missing view, break out with its id still held in "id".
      int id;
      missingId: {
        // Lookups stop at the first null, so with both layoutMore and tvSecond absent, only
        // layoutMore is reported.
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

        // Cannot be missing, since it is rootView itself; the cast throws ClassCastException if
        // the root is not a RelativeLayout.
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

        return new ItemConsumeListAudioBinding((RelativeLayout) rootView, ivIcon, layoutMore, root,
            tvFileName, tvSecond);
      }
      // A missing tvSecond, for instance, yields a message ending in <package>:id/tvSecond.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}

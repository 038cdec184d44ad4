/*
 * Holds direct references to the views of the update-version dialog layout so callers can reach
 * them without repeated lookups. The inflate overloads build R.layout.dialog_update_version and
 * pass the root to bind. bind finds each of the seven child views by id and constructs the
 * binding, or throws naming the first one it could not find. Each method that checks $surgeonFlag
 * first lets the handler answer instead when InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.versionupdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.versionupdate.R;

public final class DialogUpdateVersionBinding implements ViewBinding {
  /**
   * Shared by every method below that checks it: when InstrumentAPI.support accepts it for a
   * method's key, that method's own body is skipped and surgeon$dispatch supplies the result.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btAction;

  @NonNull
  public final Button btClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Stores the views exactly as given; bind is the path that checks each view is present before
   * calling this.
   */
  public DialogUpdateVersionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAction,
      @NonNull Button btClose, @NonNull ImageView ivCover, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.btClose = btClose;
    this.ivCover = ivCover;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "303881796")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("303881796", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1110328199")) {
      return (DialogUpdateVersionBinding) surgeon.surgeon$dispatch("1110328199",
          new Object[]{inflater});
    }
    // Delegates with a null parent and no attach, so the root gets no parent layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1540048672")) {
      return (DialogUpdateVersionBinding) surgeon.surgeon$dispatch("-1540048672",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attachRoot false even when attaching, so the parent only supplies layout
    // params and the view is added explicitly below; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateVersionBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1250066873")) {
      return (DialogUpdateVersionBinding) surgeon.surgeon$dispatch("1250066873",
          new Object[]{rootView});
    }
    // id always holds the last id tried, so after a break it names the first missing view in the
    // order btAction, btClose, ivCover, scrollView, tvContent, tvTitle, tvVersion.
    int id;
    missingId: {
      id = R.id.btAction;
      Button btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.btClose;
      Button btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type throws ClassCastException
      // here even when every child was found.
      return new DialogUpdateVersionBinding((ConstraintLayout) rootView, btAction, btClose,
          ivCover, scrollView, tvContent, tvTitle, tvVersion);
    }
    // Reached only through a break: if btAction is found but btClose is not, id equals
    // R.id.btClose here, and getResourceName turns it into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

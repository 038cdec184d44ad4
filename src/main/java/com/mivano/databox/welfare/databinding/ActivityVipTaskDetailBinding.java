/*
 * Gives typed access to the 26 required views of the activity_vip_task_detail layout, two of which
 * are wrapped in nested bindings. inflate creates the tree and passes its root to bind. bind
 * searches for each view by id in a fixed order inside a labelled block and hands the two included
 * roots to ItemVipCenterTaskBinding.bind and ActivityVipTaskDetailSubTaskBinding.bind. It builds
 * the holder only when nothing was missing; otherwise the last id tried becomes the exception
 * message. Every method defers to the static $surgeonFlag hook when InstrumentAPI.support accepts
 * its key.
 */
package com.mivano.databox.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.widgets.PlaceholderContentView;
import com.mivano.databox.welfare.MonthlyCardProgress;
import com.mivano.databox.welfare.R;

public final class ActivityVipTaskDetailBinding implements ViewBinding {
  /**
   * This hook belongs to this class alone, separate from the one in the other bindings. When it
   * supports a method's key, that method returns the dispatched result instead of running its
   * body.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The same object that was handed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btAction;

  @NonNull
  public final NestedScrollView content;

  /**
   * Nested binding for the included item layout; its views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final ItemVipCenterTaskBinding itemVipCenterTask;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSpace;

  @NonNull
  public final LinearLayout layoutExplain;

  /**
   * Binding for the sub-task include. Its rootView and layoutTask are the same RelativeLayout,
   * because ActivityVipTaskDetailSubTaskBinding.bind passes one view for both.
   */
  @NonNull
  public final ActivityVipTaskDetailSubTaskBinding layoutParentTask;

  @NonNull
  public final LinearLayout layoutSpace;

  @NonNull
  public final RelativeLayout layoutSpace1;

  @NonNull
  public final RelativeLayout layoutSpace2;

  /**
   * Held as a bare RecyclerView; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView layoutSubTask;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final LinearLayout layoutWelfareHint;

  @NonNull
  public final MonthlyCardProgress monthlyCardProgress;

  @NonNull
  public final PlaceholderContentView placeholder;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCardDescription;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvDetailIntroduction;

  @NonNull
  public final TextView tvExplainDesc;

  @NonNull
  public final TextView tvExplainTitle;

  @NonNull
  public final TextView tvSpaceDescription;

  @NonNull
  public final TextView tvSpaceSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the 27 references in parameter order. Bind's argument list must keep the same order,
   * since neighbouring parameters share types (four ImageViews, two RelativeLayouts, seven
   * TextViews) and a swap would still compile.
   */
  public ActivityVipTaskDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btAction,
      @NonNull NestedScrollView content, @NonNull ItemVipCenterTaskBinding itemVipCenterTask,
      @NonNull ImageView ivCard, @NonNull ImageView ivClose, @NonNull ImageView ivShare,
      @NonNull ImageView ivSpace, @NonNull LinearLayout layoutExplain,
      @NonNull ActivityVipTaskDetailSubTaskBinding layoutParentTask,
      @NonNull LinearLayout layoutSpace, @NonNull RelativeLayout layoutSpace1,
      @NonNull RelativeLayout layoutSpace2, @NonNull RecyclerView layoutSubTask,
      @NonNull RelativeLayout layoutToolbar, @NonNull LinearLayout layoutWelfareHint,
      @NonNull MonthlyCardProgress monthlyCardProgress, @NonNull PlaceholderContentView placeholder,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvCardDescription,
      @NonNull TextView tvCardName, @NonNull TextView tvDetailIntroduction,
      @NonNull TextView tvExplainDesc, @NonNull TextView tvExplainTitle,
      @NonNull TextView tvSpaceDescription, @NonNull TextView tvSpaceSize,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.content = content;
    this.itemVipCenterTask = itemVipCenterTask;
    this.ivCard = ivCard;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.ivSpace = ivSpace;
    this.layoutExplain = layoutExplain;
    this.layoutParentTask = layoutParentTask;
    this.layoutSpace = layoutSpace;
    this.layoutSpace1 = layoutSpace1;
    this.layoutSpace2 = layoutSpace2;
    this.layoutSubTask = layoutSubTask;
    this.layoutToolbar = layoutToolbar;
    this.layoutWelfareHint = layoutWelfareHint;
    this.monthlyCardProgress = monthlyCardProgress;
    this.placeholder = placeholder;
    this.refreshLayout = refreshLayout;
    this.tvCardDescription = tvCardDescription;
    this.tvCardName = tvCardName;
    this.tvDetailIntroduction = tvDetailIntroduction;
    this.tvExplainDesc = tvExplainDesc;
    this.tvExplainTitle = tvExplainTitle;
    this.tvSpaceDescription = tvSpaceDescription;
    this.tvSpaceSize = tvSpaceSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root unless the hook takes over, so repeated calls give back the same
    // view object.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "148036626")) {
      return (LinearLayout) surgeon.surgeon$dispatch("148036626", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityVipTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-708068137")) {
      return (ActivityVipTaskDetailBinding) surgeon.surgeon$dispatch("-708068137",
          new Object[]{inflater});
    }
    // Delegates with a null parent and no attaching, so the root's layout_ attributes get no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1038122400")) {
      return (ActivityVipTaskDetailBinding) surgeon.surgeon$dispatch("-1038122400",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attach false makes inflate return the layout's own root rather than the
    // parent, which is what bind needs; the parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_vip_task_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null here: attachToParent true with a null parent throws
      // NullPointerException at addView, after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipTaskDetailBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "246751673")) {
      return (ActivityVipTaskDetailBinding) surgeon.surgeon$dispatch("246751673",
          new Object[]{rootView});
    }
    // After a failed lookup this keeps the id that was just searched, so the exception names the
    // first missing view in lookup order.
    int id;
    missingId: {
      id = R.id.btAction;
      // The generic result is cast on assignment, so a view found under this id that is not a
      // Button throws ClassCastException instead of the missing-view exception.
      Button btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.item_vip_center_task;
      // Looked up as a plain View because only its presence is checked here; the typed fields come
      // from the nested binding built next.
      View itemVipCenterTask = ViewBindings.findChildViewById(rootView, id);
      if (itemVipCenterTask == null) {
        break missingId;
      }
      // Runs before ivCard is searched, so whatever ItemVipCenterTaskBinding.bind does with this
      // root happens ahead of the remaining checks.
      ItemVipCenterTaskBinding binding_itemVipCenterTask = ItemVipCenterTaskBinding.bind(itemVipCenterTask);

      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivSpace;
      ImageView ivSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivSpace == null) {
        break missingId;
      }

      id = R.id.layoutExplain;
      LinearLayout layoutExplain = ViewBindings.findChildViewById(rootView, id);
      if (layoutExplain == null) {
        break missingId;
      }

      id = R.id.layoutParentTask;
      View layoutParentTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutParentTask == null) {
        break missingId;
      }
      // ActivityVipTaskDetailSubTaskBinding.bind casts this view to RelativeLayout and searches it
      // for progressBar, tvDetailNotice, tvStartTask and tvTaskName. A missing one throws from
      // that call with its own id before layoutSpace is ever searched.
      ActivityVipTaskDetailSubTaskBinding binding_layoutParentTask = ActivityVipTaskDetailSubTaskBinding.bind(layoutParentTask);

      id = R.id.layoutSpace;
      LinearLayout layoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpace == null) {
        break missingId;
      }

      id = R.id.layoutSpace1;
      RelativeLayout layoutSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpace1 == null) {
        break missingId;
      }

      id = R.id.layoutSpace2;
      RelativeLayout layoutSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpace2 == null) {
        break missingId;
      }

      id = R.id.layoutSubTask;
      RecyclerView layoutSubTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubTask == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.layoutWelfareHint;
      LinearLayout layoutWelfareHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutWelfareHint == null) {
        break missingId;
      }

      id = R.id.monthlyCardProgress;
      // Like every lookup here, this one searches from the activity root rather than from a nearer
      // container. The id must therefore be unique below the root, or the first match reached
      // among the root's children is the one bound.
      MonthlyCardProgress monthlyCardProgress = ViewBindings.findChildViewById(rootView, id);
      if (monthlyCardProgress == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderContentView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // refreshLayout and content are separate lookups; only their presence somewhere below the
      // root is checked, not how they nest.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCardDescription;
      TextView tvCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDescription == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvDetailIntroduction;
      TextView tvDetailIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailIntroduction == null) {
        break missingId;
      }

      id = R.id.tvExplainDesc;
      TextView tvExplainDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainDesc == null) {
        break missingId;
      }

      id = R.id.tvExplainTitle;
      TextView tvExplainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainTitle == null) {
        break missingId;
      }

      id = R.id.tvSpaceDescription;
      TextView tvSpaceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceDescription == null) {
        break missingId;
      }

      id = R.id.tvSpaceSize;
      TextView tvSpaceSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceSize == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all 26 checks succeeded.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a layout whose root has another type passes
      // every lookup and then throws ClassCastException.
      return new ActivityVipTaskDetailBinding((LinearLayout) rootView, btAction, content,
          binding_itemVipCenterTask, ivCard, ivClose, ivShare, ivSpace, layoutExplain,
          binding_layoutParentTask, layoutSpace, layoutSpace1, layoutSpace2, layoutSubTask,
          layoutToolbar, layoutWelfareHint, monthlyCardProgress, placeholder, refreshLayout,
          tvCardDescription, tvCardName, tvDetailIntroduction, tvExplainDesc, tvExplainTitle,
          tvSpaceDescription, tvSpaceSize, tvTitle);
    }
    // Example: a layout lacking layoutSpace2 breaks out with id equal to R.id.layoutSpace2.
    // getResourceName yields a name ending in id/layoutSpace2, and a NullPointerException carrying
    // "Missing required view with ID: " plus that name is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

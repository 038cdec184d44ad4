/*
 * Binds the views of the activity_vip_task_detail layout to typed fields, so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each required id under the root, wraps the included task item in its own binding,
 * and passes everything to the private constructor. An id that is not found stops binding with a
 * NullPointerException naming that id, so a returned instance has every field set. getRoot returns
 * the outer LinearLayout that holds the rest.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.biz.vip.MonthlyCardProgress;
import com.mivano.databox.widgets.PlaceholderContentView;

public final class ActivityVipTaskDetailBinding implements ViewBinding {
  /**
   * The inflated or supplied root, kept private and exposed only through getRoot; bind casts it to
   * LinearLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.btAction; field names differ from the layout ids throughout, so search the
   * layout by id, not by field name.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * Nested binding for the included layout found under R.id.item_vip_center_task, so that layout's
   * child views are reached through this object rather than as fields here.
   */
  @NonNull
  public final ItemVipCenterTaskBinding taskItem;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView spaceImage;

  @NonNull
  public final LinearLayout explainLayout;

  @NonNull
  public final LinearLayout spaceLayout;

  /**
   * Bound from R.id.layoutSpace1; secondSpaceLayout below comes from R.id.layoutSpace2.
   */
  @NonNull
  public final RelativeLayout firstSpaceLayout;

  @NonNull
  public final RelativeLayout secondSpaceLayout;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final LinearLayout welfareHintLayout;

  /**
   * A view type from the app's own package, looked up like any other; the layout must declare
   * exactly this type at R.id.monthlyCardProgress.
   */
  @NonNull
  public final MonthlyCardProgress monthlyCardProgress;

  /**
   * Bound from R.id.placeholder.
   */
  @NonNull
  public final PlaceholderContentView placeholderView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView cardDescriptionText;

  @NonNull
  public final TextView cardNameText;

  @NonNull
  public final TextView detailIntroductionText;

  @NonNull
  public final TextView explainDescText;

  @NonNull
  public final TextView explainTitleText;

  @NonNull
  public final TextView spaceDescriptionText;

  @NonNull
  public final TextView spaceSizeText;

  @NonNull
  public final TextView startTaskText;

  @NonNull
  public final TextView taskNameText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityVipTaskDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull NestedScrollView contentScrollView,
      @NonNull ItemVipCenterTaskBinding taskItem, @NonNull ImageView cardImage,
      @NonNull ImageView closeImage, @NonNull ImageView spaceImage,
      @NonNull LinearLayout explainLayout, @NonNull LinearLayout spaceLayout,
      @NonNull RelativeLayout firstSpaceLayout, @NonNull RelativeLayout secondSpaceLayout,
      @NonNull RelativeLayout toolbarLayout, @NonNull LinearLayout welfareHintLayout,
      @NonNull MonthlyCardProgress monthlyCardProgress,
      @NonNull PlaceholderContentView placeholderView, @NonNull ProgressBar progressBar,
      @NonNull TextView cardDescriptionText, @NonNull TextView cardNameText,
      @NonNull TextView detailIntroductionText, @NonNull TextView explainDescText,
      @NonNull TextView explainTitleText, @NonNull TextView spaceDescriptionText,
      @NonNull TextView spaceSizeText, @NonNull TextView startTaskText,
      @NonNull TextView taskNameText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentScrollView = contentScrollView;
    this.taskItem = taskItem;
    this.cardImage = cardImage;
    this.closeImage = closeImage;
    this.spaceImage = spaceImage;
    this.explainLayout = explainLayout;
    this.spaceLayout = spaceLayout;
    this.firstSpaceLayout = firstSpaceLayout;
    this.secondSpaceLayout = secondSpaceLayout;
    this.toolbarLayout = toolbarLayout;
    this.welfareHintLayout = welfareHintLayout;
    this.monthlyCardProgress = monthlyCardProgress;
    this.placeholderView = placeholderView;
    this.progressBar = progressBar;
    this.cardDescriptionText = cardDescriptionText;
    this.cardNameText = cardNameText;
    this.detailIntroductionText = detailIntroductionText;
    this.explainDescText = explainDescText;
    this.explainTitleText = explainTitleText;
    this.spaceDescriptionText = spaceDescriptionText;
    this.spaceSizeText = spaceSizeText;
    this.startTaskText = startTaskText;
    this.taskNameText = taskNameText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, because inflate would otherwise return
    // the parent and bind needs the layout's own root; the parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.activity_vip_task_detail, parent, false);
    // When this is true the parent must be non-null; the view is added before bind runs, so a
    // missing id throws after the view is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipTaskDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Setting id just before each findViewById is what lets the code after the block report it;
    // lookup order, not position in the layout, decides which id is reported when several are
    // absent.
    missingId: {
      id = R.id.btAction;
      // findViewById searches rootView and its descendants and casts the result to the declared
      // type, so a view with this id that is not a Button fails here with a ClassCastException
      // rather than returning null.
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView contentScrollView = rootView.findViewById(id);
      if (contentScrollView == null) {
        break missingId;
      }

      // The include is found by the include's own id and held as a plain View, since its concrete
      // type comes from the included layout.
      id = R.id.item_vip_center_task;
      View taskItem = rootView.findViewById(id);
      if (taskItem == null) {
        break missingId;
      }
      // Wrapping happens partway through the checks, so whatever ItemVipCenterTaskBinding.bind
      // does with the view runs before ivCard and the later ids are looked up.
      ItemVipCenterTaskBinding binding_taskItem = ItemVipCenterTaskBinding.bind(taskItem);

      id = R.id.ivCard;
      ImageView cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivSpace;
      ImageView spaceImage = rootView.findViewById(id);
      if (spaceImage == null) {
        break missingId;
      }

      id = R.id.layoutExplain;
      LinearLayout explainLayout = rootView.findViewById(id);
      if (explainLayout == null) {
        break missingId;
      }

      id = R.id.layoutSpace;
      LinearLayout spaceLayout = rootView.findViewById(id);
      if (spaceLayout == null) {
        break missingId;
      }

      id = R.id.layoutSpace1;
      RelativeLayout firstSpaceLayout = rootView.findViewById(id);
      if (firstSpaceLayout == null) {
        break missingId;
      }

      id = R.id.layoutSpace2;
      RelativeLayout secondSpaceLayout = rootView.findViewById(id);
      if (secondSpaceLayout == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.layoutWelfareHint;
      LinearLayout welfareHintLayout = rootView.findViewById(id);
      if (welfareHintLayout == null) {
        break missingId;
      }

      id = R.id.monthlyCardProgress;
      MonthlyCardProgress monthlyCardProgress = rootView.findViewById(id);
      if (monthlyCardProgress == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderContentView placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCardDescription;
      TextView cardDescriptionText = rootView.findViewById(id);
      if (cardDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView cardNameText = rootView.findViewById(id);
      if (cardNameText == null) {
        break missingId;
      }

      id = R.id.tvDetailIntroduction;
      TextView detailIntroductionText = rootView.findViewById(id);
      if (detailIntroductionText == null) {
        break missingId;
      }

      id = R.id.tvExplainDesc;
      TextView explainDescText = rootView.findViewById(id);
      if (explainDescText == null) {
        break missingId;
      }

      id = R.id.tvExplainTitle;
      TextView explainTitleText = rootView.findViewById(id);
      if (explainTitleText == null) {
        break missingId;
      }

      id = R.id.tvSpaceDescription;
      TextView spaceDescriptionText = rootView.findViewById(id);
      if (spaceDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvSpaceSize;
      TextView spaceSizeText = rootView.findViewById(id);
      if (spaceSizeText == null) {
        break missingId;
      }

      id = R.id.tvStartTask;
      TextView startTaskText = rootView.findViewById(id);
      if (startTaskText == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView taskNameText = rootView.findViewById(id);
      if (taskNameText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed; the cast of rootView happens here, after the id
      // checks, so a wrong root type with every id present still fails at this point.
      return new ActivityVipTaskDetailBinding((LinearLayout) rootView, actionButton,
          contentScrollView, binding_taskItem, cardImage, closeImage, spaceImage, explainLayout,
          spaceLayout, firstSpaceLayout, secondSpaceLayout, toolbarLayout, welfareHintLayout,
          monthlyCardProgress, placeholderView, progressBar, cardDescriptionText, cardNameText,
          detailIntroductionText, explainDescText, explainTitleText, spaceDescriptionText,
          spaceSizeText, startTaskText, taskNameText, titleText);
    }
    // getResourceName turns the numeric id into its full name in the form package:type/entry, so
    // the message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the caller gets this exception with the resource name in its
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds and shows themed dialogs through static helpers. Most helpers wrap dialog construction in
 * a DtCommonDialogFragment.OnCallDialog callback, so the Dialog is only created when that callback
 * is given a Context. The bottom sheet helpers instead hand their items to
 * DtBottomSheetDialogFragment. Common, image, list and input dialogs all follow the same steps:
 * inflate a custom header layout, fill in its title and message, size a spacer, then give the
 * header to an AlertDialog.Builder along with buttons or a list adapter. Settings come either from
 * a DtDialogBuilder or from explicit arguments, and the short overloads forward to the longest one
 * with defaults filled in. Every helper except showCustomDialog returns the fragment unshown when
 * the FragmentManager is null, and otherwise shows it under a per-kind tag.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheet;
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;
import com.alibaba.android.dingtalkui.utils.DtUIUtils;

import java.util.List;

/**
 * Static-only helper with no instance state, so each method depends only on its arguments and the
 * tag constants below; nothing is shared between calls.
 */
@Deprecated
public class DtDialogTool {
    public static final String TAG_HEAD = "DtDialogTool";
    /**
     * Each dialog kind is shown under its own tag built from the simple class name. For example,
     * "DtDialogTool" plus ":common" gives "DtDialogTool:common". A caller can pass that tag to
     * FragmentManager.findFragmentByTag to find a shown dialog, but two dialogs of the same kind
     * share one tag, so the lookup finds only one of them.
     */
    public static final String COMMON_DIALOG_TAG = DtDialogTool.class.getSimpleName() + ":common";
    public static final String INPUT_DIALOG_TAG = DtDialogTool.class.getSimpleName() + ":input";
    public static final String LIST_DIALOG_TAG = DtDialogTool.class.getSimpleName() + ":list";
    public static final String IMAGE_DIALOG_TAG = DtDialogTool.class.getSimpleName() + ":image";
    public static final String BOTTOM_SHEET_DIALOG_TAG
            = DtDialogTool.class.getSimpleName() + ":bottom_sheet";
    public static final String CUSTOM_DIALOG_TAG = DtDialogTool.class.getSimpleName() + ":custom";

    /**
     * 展示一个确认对话框，不需要获取操作结果，只需要做一个简单的告诉，点击即消失对话框。
     *
     * @param manager       管理器
     * @param dialogBuilder 对话框配置
     *
     * @return 返回的是{@link DtCommonDialogFragment}，如需要根据交互进行UI刷新，需要用自己的容器来展示，这里不会自动刷新UI
     */
    public static DtCommonDialogFragment showCommonDialog(@NonNull FragmentManager manager, @NonNull final DtDialogBuilder dialogBuilder) {
        // A null builder returns null before anything is created, so callers must check the
        // result; the @NonNull annotation does not stop a null at runtime.
        if (dialogBuilder == null) {
            return null;
        }
        // The builder's getters are called inside getDialog, so their values are read whenever the
        // fragment invokes the callback, not at this point. Any change made to dialogBuilder
        // before that moment still reaches the dialog.
        DtCommonDialogFragment dialogFragment = DtCommonDialogFragment.newInstance(new DtCommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DtTheme_DTUI_Widget_Dialog_Alert);
                // The header is inflated with a null parent, so the root's own layout attributes
                // are not applied. It goes in as the custom title and carries the title, message
                // and spacer together, which is why the builder's plain setTitle and setMessage
                // are not used.
                View titleView = LayoutInflater.from(context).inflate(R.layout._ui_private_dialog_custom_header, null);
                DtUIUtils.safeSetText((TextView) titleView.findViewById(R.id.dialog_header_title), dialogBuilder.getTitle());
                TextView contentView = (TextView) titleView.findViewById(R.id.dialog_header_message);
                DtUIUtils.safeSetText(contentView, dialogBuilder.getMessage());
                // With no title, the message is the main text and gets the level1 colour; with a
                // title it drops to level2. TextUtils.isEmpty treats both null and "" as empty, so
                // a null title and an empty title both take the first branch.
                if (TextUtils.isEmpty(dialogBuilder.getTitle())) {
                    contentView.setTextColor(ContextCompat.getColor(context, R.color.ui_common_level1_base_color));
                } else {
                    contentView.setTextColor(ContextCompat.getColor(context, R.color.ui_common_level2_base_color));
                }
                // The spacer's existing params object is edited in place. This works because the
                // header has not been laid out yet; the new height is picked up on its first
                // layout. getDimension returns pixels as a float and the int cast truncates, so
                // 52.5 would become 52.
                View spaceView = titleView.findViewById(R.id.dialog_header_spacer);
                ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
                layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp20);
                // AlertDialog does not show a button whose label is null or empty, so a builder
                // without negative text yields a one-button dialog. After a button's listener
                // runs, or at once if the listener is null, AlertDialog dismisses the dialog.
                builder.setCustomTitle(titleView)
                        .setPositiveButton(dialogBuilder.getPositiveButtonText(), dialogBuilder.getPositiveButtonListener())
                        .setNegativeButton(dialogBuilder.getNegativeButtonText(), dialogBuilder.getNegativeButtonListener());
                return builder.create();
            }
        }, dialogBuilder.getCancelable(), dialogBuilder.getOnCancelListener(), dialogBuilder.getOnDismissListener());
        // With no manager, the fragment is returned unshown so the caller can show it with its own
        // manager and tag.
        if (manager == null) {
            return dialogFragment;
        }
        // DialogFragment.show commits a fragment transaction that runs later, so the dialog may
        // not have been built yet when this method returns.
        dialogFragment.show(manager, COMMON_DIALOG_TAG);
        return dialogFragment;
    }

    /**
     * 创建一个通用对话框
     *
     * @param manager               需要传递一个fragment manager
     * @param title                 对话框的标题，可以为null
     * @param message               对话框的内容，可以为null
     * @param positiveBtn           正向按钮，不建议为null
     * @param positiveOnClickListener 正向按钮的事件回调
     * @param negativeBtn           负反馈按钮名字，可以不传，此处传null
     * @param negativeOnClickListener 负反馈点击事件回调，可以为null
     * @param cancelable            对话框是否能够被手动关闭，建议传true，否者只能通过操作事件才能关闭
     * @param cancelListener          关闭事件回调
     *
     * @return 返回通用对话框实体，可以传manager为null，自行使用，即可以再不使用DtDialogTool的代码下展示出
     * * 通用对话框
     */
    @Deprecated
    public static DtCommonDialogFragment showCommonDialog(FragmentManager manager, final String title, final String message,
                                                          String positiveBtn, final DialogInterface.OnClickListener positiveOnClickListener,
                                                          String negativeBtn, final DialogInterface.OnClickListener negativeOnClickListener,
                                                          boolean cancelable, DtCommonDialogFragment.OnDialogCancelListener cancelListener) {
        // Same header-and-buttons construction as the builder-based overload, but the callback
        // reads the captured parameters. Only a cancel listener is passed here; this newInstance
        // overload takes no dismiss listener.
        DtCommonDialogFragment dialogFragment = DtCommonDialogFragment.newInstance(new DtCommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                View titleView = LayoutInflater.from(context).inflate(R.layout._ui_private_dialog_custom_header, null);
                DtUIUtils.safeSetText((TextView) titleView.findViewById(R.id.dialog_header_title), title);
                TextView contentView = (TextView) titleView.findViewById(R.id.dialog_header_message);
                DtUIUtils.safeSetText(contentView, message);
                if (TextUtils.isEmpty(title)) {
                    contentView.setTextColor(ContextCompat.getColor(context, R.color.ui_common_level1_base_color));
                } else {
                    contentView.setTextColor(ContextCompat.getColor(context, R.color.ui_common_level2_base_color));
                }
                View spaceView = titleView.findViewById(R.id.dialog_header_spacer);
                ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
                layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp20);
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DtTheme_DTUI_Widget_Dialog_Alert);
                // positiveBtn and negativeBtn are never reassigned, so the anonymous class can
                // capture them even without the final keyword. A null label leaves that button out
                // of the dialog.
                builder.setCustomTitle(titleView)
                        .setPositiveButton(positiveBtn, positiveOnClickListener)
                        .setNegativeButton(negativeBtn, negativeOnClickListener);
                return builder.create();
            }
        }, cancelable, cancelListener);
        if (manager == null) {
            return dialogFragment;
        }
        dialogFragment.show(manager, COMMON_DIALOG_TAG);
        return dialogFragment;
    }

    /**
     * 创建一个通用对话框，可以关闭对话框，且无负反馈一侧按钮
     *
     * @param manager               Fragment的管理器
     * @param title                 标题
     * @param message               内容
     * @param positiveBtn           正反馈按钮名称
     * @param positiveOnClickListener 正反馈的点击事件回调
     *
     * @return 返回通用对话框实体，可以传manager为null，自行使用，即可以再不使用DtDialogTool的代码下展示出
     * * 通用对话框
     */
    @Deprecated
    public static DtCommonDialogFragment showCommonDialog(FragmentManager manager, String title, String message, String positiveBtn, DialogInterface.OnClickListener positiveOnClickListener) {
        // Forwards with no negative button (null label and null listener), cancelable true and no
        // cancel listener.
        return showCommonDialog(manager, title, message, positiveBtn, positiveOnClickListener, null, null, true, null);
    }

    /**
     * 创建一个通用对话框，可以关闭对话框，有负反馈一侧按钮
     *
     * @param manager               Fragment的管理器
     * @param title                 标题
     * @param message               内容
     * @param positiveBtn           正反馈按钮名称
     * @param positiveOnClickListener 正反馈的点击事件回调
     * @param negativeBtn           负反馈的按钮名称
     * @param negativeOnClickListener 负反馈点击事件回调
     *
     * @return 返回通用对话框实体，可以传manager为null，自行使用，即可以再不使用DtDialogTool的代码下展示出
     */
    @Deprecated
    public static DtCommonDialogFragment showCommonDialog(FragmentManager manager, String title, String message, String positiveBtn, DialogInterface.OnClickListener positiveOnClickListener, String negativeBtn, DialogInterface.OnClickListener negativeOnClickListener) {
        // Forwards with both buttons, cancelable true and no cancel listener.
        return showCommonDialog(manager, title, message, positiveBtn, positiveOnClickListener, negativeBtn, negativeOnClickListener, true, null);
    }

    /**
     * 创建一个通用对话框
     *
     * @param manager               Fragment的管理器
     * @param message               内容
     * @param positiveBtn           正反馈按钮名称
     * @param positiveOnClickListener 正反馈的点击事件回调
     *
     * @return 返回通用对话框实体，可以传manager为null，自行使用，即可以再不使用DtDialogTool的代码下展示出
     * * 通用对话框
     */
    @Deprecated
    public static DtCommonDialogFragment showCommonDialog(FragmentManager manager, String message, String positiveBtn, DialogInterface.OnClickListener positiveOnClickListener) {
        // The title is passed as null, so the header shows only the message, coloured level1 as
        // the main text, with a single positive button.
        return showCommonDialog(manager, null, message, positiveBtn, positiveOnClickListener, null, null, true, null);
    }

    /**
     * 创建一个通用对话框
     *
     * @param manager               Fragment的管理器
     * @param message               内容
     * @param positiveBtn           正反馈按钮名称
     * @param positiveOnClickListener 正反馈的点击事件回调
     * @param negativeBtn           负反馈的按钮文案
     * @param negativeOnClickListener 负反馈的点击事件回调
     *
     * @return 返回通用对话框实体，可以传manager为null，自行使用，即可以再不使用DtDialogTool的代码下展示出
     * * 通用对话框
     */
    @Deprecated
    public static DtCommonDialogFragment showCommonDialog(FragmentManager manager, String message, String positiveBtn, DialogInterface.OnClickListener positiveOnClickListener, String negativeBtn, DialogInterface.OnClickListener negativeOnClickListener) {
        // Null title with both buttons; the message takes the level1 colour, the dialog stays
        // cancelable and no cancel listener is set.
        return showCommonDialog(manager, null, message, positiveBtn, positiveOnClickListener, negativeBtn, negativeOnClickListener, true, null);
    }


    /**
     * 带有图片的通用对话框，使用非常简单的{@link DialogInterface.OnClickListener}处理点击事件。
     *
     * @param manager       管理器
     * @param dialogBuilder 对话框配置项
     *
     * @return {@link DtCommonDialogFragment}，如需要自己处理返回事件，请使用OnCallDialog来控制
     */
    public static DtCommonDialogFragment showImageDialog(@NonNull FragmentManager manager, @NonNull final DtDialogBuilder dialogBuilder) {
        // A null builder yields null here too, before any fragment exists.
        if (dialogBuilder == null) {
            return null;
        }
        DtCommonDialogFragment dialogFragment = DtCommonDialogFragment.newInstance(new DtCommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                // Same header layout as the common dialog, but the message colour is not set here,
                // so it keeps whatever the layout defines whether or not a title is present.
                View titleView = LayoutInflater.from(context).inflate(R.layout._ui_private_dialog_custom_header, null);
                DtUIUtils.safeSetText((TextView) titleView.findViewById(R.id.dialog_header_title), dialogBuilder.getTitle());
                DtUIUtils.safeSetText((TextView) titleView.findViewById(R.id.dialog_header_message), dialogBuilder.getMessage());
                ImageView imageView = (ImageView) titleView.findViewById(R.id.dialog_header_image);
                // The image view is made visible before the callback runs, so the callback
                // receives a visible view to fill in. With no callback, the view stays visible
                // showing only what the layout defines.
                imageView.setVisibility(View.VISIBLE);
                if (dialogBuilder.getImageDialogInterface() != null) {
                    dialogBuilder.getImageDialogInterface().onImage(imageView);
                }
                View spaceView = titleView.findViewById(R.id.dialog_header_spacer);
                ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
                // Image dialogs use the dp16 spacer instead of dp20, with the same truncating cast
                // as the other dialogs.
                layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp16);
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DtTheme_DTUI_Widget_Dialog_Alert);
                builder.setCustomTitle(titleView)
                        .setPositiveButton(dialogBuilder.getPositiveButtonText(), dialogBuilder.getPositiveButtonListener())
                        .setNegativeButton(dialogBuilder.getNegativeButtonText(), dialogBuilder.getNegativeButtonListener());
                return builder.create();
            }
        }, dialogBuilder.getCancelable(), dialogBuilder.getOnCancelListener(), dialogBuilder.getOnDismissListener());
        if (manager == null) {
            return dialogFragment;
        }
        dialogFragment.show(manager, IMAGE_DIALOG_TAG);
        return dialogFragment;
    }

    /**
     * 展示带有图片的通用对话框
     *
     * @param manager               Fragment的管理器
     * @param title                 标题
     * @param message               内容
     * @param positiveBtn           正反馈按钮名称
     * @param positiveOnClickListener 正反馈的点击事件回调
     * @param negativeBtn           负反馈的按钮名称
     * @param negativeOnClickListener 负反馈点击事件回调
     * @param cancelable            当前弹窗是否可以手动关闭
     * @param cancelListener          回调事件监听
     * @param imageDialog           图片回调监听
     *
     * @return 返回通用对话框实体，可以传manager为null，自行使用，即可以再不使用DtDialogTool的代码下展示出
     * * 通用对话框
     */
    @Deprecated
    public static DtCommonDialogFragment showImageDialog(FragmentManager manager, final String title, final String message, String positiveBtn, final DialogInterface.OnClickListener positiveOnClickListener, String negativeBtn, final DialogInterface.OnClickListener negativeOnClickListener, boolean cancelable, DtCommonDialogFragment.OnDialogCancelListener cancelListener, final IDtCommonImageDialog
            imageDialog) {
        // The imageDialog parameter may be null; in that case the image view is shown but no
        // callback touches it.
        DtCommonDialogFragment dialogFragment = DtCommonDialogFragment.newInstance(new DtCommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                View titleView = LayoutInflater.from(context).inflate(R.layout._ui_private_dialog_custom_header, null);
                DtUIUtils.safeSetText((TextView) titleView.findViewById(R.id.dialog_header_title), title);
                DtUIUtils.safeSetText((TextView) titleView.findViewById(R.id.dialog_header_message), message);
                ImageView imageView = (ImageView) titleView.findViewById(R.id.dialog_header_image);
                imageView.setVisibility(View.VISIBLE);
                if (imageDialog != null) {
                    imageDialog.onImage(imageView);
                }
                View spaceView = titleView.findViewById(R.id.dialog_header_spacer);
                ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
                layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp16);
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DtTheme_DTUI_Widget_Dialog_Alert);
                builder.setCustomTitle(titleView)
                        .setPositiveButton(positiveBtn, positiveOnClickListener)
                        .setNegativeButton(negativeBtn, negativeOnClickListener);
                return builder.create();
            }
        }, cancelable, cancelListener);
        if (manager == null) {
            return dialogFragment;
        }
        dialogFragment.show(manager, IMAGE_DIALOG_TAG);
        return dialogFragment;
    }

    /**
     * 展示带有图片的通用对话框
     *
     * @param manager               Fragment的管理器
     * @param title                 标题
     * @param message               内容
     * @param positiveBtn           正反馈按钮名称
     * @param positiveOnClickListener 正反馈的点击事件回调
     * @param imageDialog           图片回调监听
     *
     * @return 返回通用对话框实体，可以传manager为null，自行使用，即可以再不使用DtDialogTool的代码下展示出
     * * 通用对话框
     */
    @Deprecated
    public static DtCommonDialogFragment showImageDialog(FragmentManager manager, String title, String message, String positiveBtn, DialogInterface.OnClickListener positiveOnClickListener, IDtCommonImageDialog
            imageDialog) {
        // Forwards with a single positive button, cancelable true and no cancel listener, keeping
        // the image callback.
        return showImageDialog(manager, title, message, positiveBtn, positiveOnClickListener, null, null, true, null, imageDialog);
    }

    /**
     * 带有图片的通用对话框，两侧均有按钮。
     *
     * @param manager               Fragment的管理器
     * @param title                 标题
     * @param message               内容
     * @param positiveBtn           正反馈按钮名称
     * @param positiveOnClickListener 正反馈的点击事件回调
     * @param negativeBtn           负反馈的按钮名称
     * @param negativeOnClickListener 负反馈点击事件回调
     * @param imageDialog           图片回调监听
     *
     * @return 返回通用对话框实体，可以传manager为null，自行使用，即可以再不使用DtDialogTool的代码下展示出
     * * 通用对话框
     */
    @Deprecated
    public static DtCommonDialogFragment showImageDialog(FragmentManager manager, String title, String message, String positiveBtn, DialogInterface.OnClickListener positiveOnClickListener, String negativeBtn, DialogInterface.OnClickListener negativeOnClickListener, IDtCommonImageDialog
            imageDialog) {

        // Forwards with both buttons, cancelable true and no cancel listener, keeping the image
        // callback.
        return showImageDialog(manager, title, message, positiveBtn, positiveOnClickListener, negativeBtn, negativeOnClickListener, true, null, imageDialog);
    }

    /**
     * 列表显示对话框
     *
     * @param manager       Fragment的管理者
     * @param dialogBuilder 展示列表对话框的Builder
     *
     * @return 返回展示列表按钮的对话框
     */
    public static DtCommonDialogFragment showListDialog(@NonNull FragmentManager manager, @NonNull final DtDialogBuilder dialogBuilder) {
        // A null builder returns null; no list fragment is created.
        if (dialogBuilder == null) {
            return null;
        }
        DtCommonDialogFragment dialogFragment = DtCommonDialogFragment.newInstance(new DtCommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                View titleView = LayoutInflater.from(context).inflate(R.layout._ui_private_dialog_custom_header, null);
                DtUIUtils.safeSetText((TextView) titleView.findViewById(R.id.dialog_header_title), dialogBuilder.getTitle());
                TextView contentView = (TextView) titleView.findViewById(R.id.dialog_header_message);
                DtUIUtils.safeSetText(contentView, dialogBuilder.getMessage());
                View spaceView = titleView.findViewById(R.id.dialog_header_spacer);
                ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
                layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp20);
                // This is the same title-dependent colour choice as the common dialog; here it
                // happens after the spacer is sized, which makes no difference because both only
                // touch separate header views.
                if (TextUtils.isEmpty(dialogBuilder.getTitle())) {
                    contentView.setTextColor(ContextCompat.getColor(context, R.color.ui_common_level1_base_color));
                } else {
                    contentView.setTextColor(ContextCompat.getColor(context, R.color.ui_common_level2_base_color));
                }
                // DtActionSheet.Builder is assigned to an AlertDialog.Builder, so it is a
                // subclass. No buttons are added, so the list rows are the only actions besides
                // cancelling.
                AlertDialog.Builder builder = new DtActionSheet.Builder(context, R.style.DtTheme_DTUI_Widget_Dialog_Alert);
                builder.setCustomTitle(titleView);
                // The adapter is set only for a non-null, non-empty item list; with zero items the
                // dialog shows just the header.
                if (dialogBuilder.getDialogItems() != null && dialogBuilder.getDialogItems().size() > 0) {
                    DtCommonDialogListAdapter adapter = new DtCommonDialogListAdapter(context, dialogBuilder.getDialogItems());
                    // With a listener, a tap calls it with the row's position as which (tapping
                    // the third item passes 2), and AlertDialog then dismisses the plain list
                    // dialog. With a null listener, rows react to nothing.
                    builder.setAdapter(adapter, dialogBuilder.getOnItemClickListener());
                }
                return builder.create();
            }
        }, dialogBuilder.getCancelable(), dialogBuilder.getOnCancelListener(), dialogBuilder.getOnDismissListener());
        if (manager == null) {
            return dialogFragment;
        }
        dialogFragment.show(manager, LIST_DIALOG_TAG);
        return dialogFragment;
    }

    /**
     * 展示列表显示的对话框
     *
     * @param manager               Fragment的管理者
     * @param title                 对话框的标题
     * @param message               对话框的内容
     * @param itemBuilders          对话框的列表选项
     * @param onClickListener       item的点击监听器
     * @param cancelable            对话框是否可以手动取消展示
     * @param cancelListener          取消触发后的事件回调
     *
     * @return 返回对话框实体
     */
    @Deprecated
    public static DtCommonDialogFragment showListDialog(FragmentManager manager, final String title, final String message, final List<DtDialogItemBuilder> itemBuilders, final DialogInterface.OnClickListener onClickListener, boolean cancelable, DtCommonDialogFragment.OnDialogCancelListener cancelListener) {
        // Same list construction as the builder overload, but from captured arguments, and without
        // a dismiss listener.
        DtCommonDialogFragment dialogFragment = DtCommonDialogFragment.newInstance(new DtCommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                View titleView = LayoutInflater.from(context).inflate(R.layout._ui_private_dialog_custom_header, null);
                DtUIUtils.safeSetText((TextView) titleView.findViewById(R.id.dialog_header_title), title);
                TextView contentView = (TextView) titleView.findViewById(R.id.dialog_header_message);
                DtUIUtils.safeSetText(contentView, message);
                View spaceView = titleView.findViewById(R.id.dialog_header_spacer);
                ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
                layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp20);
                if (TextUtils.isEmpty(title)) {
                    contentView.setTextColor(ContextCompat.getColor(context, R.color.ui_common_level1_base_color));
                } else {
                    contentView.setTextColor(ContextCompat.getColor(context, R.color.ui_common_level2_base_color));
                }
                AlertDialog.Builder builder = new DtActionSheet.Builder(context, R.style.DtTheme_DTUI_Widget_Dialog_Alert);
                builder.setCustomTitle(titleView);
                // Null or empty itemBuilders skip the adapter, leaving only the header.
                if (itemBuilders != null && itemBuilders.size() > 0) {
                    DtCommonDialogListAdapter adapter = new DtCommonDialogListAdapter(context, itemBuilders);
                    builder.setAdapter(adapter, onClickListener);
                }
                return builder.create();
            }
        }, cancelable, cancelListener);
        if (manager == null) {
            return dialogFragment;
        }
        dialogFragment.show(manager, LIST_DIALOG_TAG);
        return dialogFragment;
    }

    /**
     * 展示列表显示的对话框，可以手动取消，取消回调为null
     *
     * @param manager         Fragment的管理者
     * @param title           对话框的标题
     * @param message         对话框的内容
     * @param itemBuilders    对话框的列表选项
     * @param onClickListener item的点击监听器
     *
     * @return 返回对话框实体
     */
    @Deprecated
    public static DtCommonDialogFragment showListDialog(FragmentManager manager, String title, String message, List<DtDialogItemBuilder> itemBuilders, DialogInterface.OnClickListener onClickListener) {
        // Forwards with cancelable true and no cancel listener.
        return showListDialog(manager, title, message, itemBuilders, onClickListener, true, null);
    }

    /**
     * 展示输入对话框
     *
     * @param manager       Fragment的管理器
     * @param dialogBuilder 对话框配置
     *
     * @return 返回 {@link DtCommonDialogFragment} 后续可以自行控制
     */
    public static DtCommonDialogFragment showInputDialog(@NonNull FragmentManager manager, @NonNull final DtDialogBuilder dialogBuilder) {
        // A null builder returns null before the input fragment is created.
        if (dialogBuilder == null) {
            return null;
        }
        DtCommonDialogFragment dialogFragment = DtCommonDialogFragment.newInstance(new DtCommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                // A separate input header layout is inflated, one that also holds an EditText with
                // the id dialog_header_input.
                View titleView = LayoutInflater.from(context).inflate(R.layout._ui_private_dialog_input_header, null);
                DtUIUtils.safeSetText((TextView) titleView.findViewById(R.id.dialog_header_title), dialogBuilder.getTitle());
                TextView contentView = (TextView) titleView.findViewById(R.id.dialog_header_message);
                DtUIUtils.safeSetText(contentView, dialogBuilder.getMessage());
                final EditText contentEd = (EditText) titleView.findViewById(R.id.dialog_header_input);
                contentEd.setHint(dialogBuilder.getInputHint());
                contentEd.setText(dialogBuilder.getInputText());
                // The cursor goes to the end of the preset text, so "abc" puts it at position 3.
                // With null text the position is 0, which avoids calling length() on null.
                contentEd.setSelection(dialogBuilder.getInputText() != null ? dialogBuilder.getInputText().length() : 0);
                // getInputType is compared with null, so it returns an object type. When it is
                // unset, the EditText keeps the layout's input type; otherwise the value is
                // unboxed and applied.
                if (dialogBuilder.getInputType() != null) {
                    contentEd.setInputType(dialogBuilder.getInputType());
                }
                if (TextUtils.isEmpty(dialogBuilder.getTitle())) {
                    contentView.setTextColor(ContextCompat.getColor(context, R.color.ui_common_level1_base_color));
                } else {
                    contentView.setTextColor(ContextCompat.getColor(context, R.color.ui_common_level2_base_color));
                }
                AlertDialog.Builder builder = new DtActionSheet.Builder(context, R.style.DtTheme_DTUI_Widget_Dialog_Alert);
                builder.setCustomTitle(titleView)
                        .setPositiveButton(dialogBuilder.getPositiveButtonText(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (dialogBuilder.getInputDialogInterface() != null) {
                                    dialogBuilder.getInputDialogInterface().onDataResult(contentEd.getText().toString());
                                }
                            }
                        })
                        .setNegativeButton(dialogBuilder.getNegativeButtonText(), dialogBuilder.getNegativeButtonListener());
                return builder.create();
            }
        }, dialogBuilder.getCancelable(), dialogBuilder.getOnCancelListener(), dialogBuilder.getOnDismissListener());
        if (manager == null) {
            return dialogFragment;
        }
        dialogFragment.show(manager, INPUT_DIALOG_TAG);
        return dialogFragment;
    }

    /**
     * 展示输入框的对话框
     *
     * @param manager               Fragment的管理器
     * @param title                 标题
     * @param message               内容
     * @param inputText             输入框初始化内容
     * @param inputHint             输入框提示文案
     * @param positiveBtnText       正反馈按钮文案
     * @param negativeBtnText       负反馈按钮文案
     * @param dialogResultListener    回调路由(输入框的结果)
     * @param cancelable            是否可手动取消
     * @param cancelListener          取消时的回调
     *
     * @return 返回对话框实体
     */
    @Deprecated
    public static DtCommonDialogFragment showInputDialog(FragmentManager manager, final String title, final String message, final String inputText, final String inputHint, String positiveBtnText, String negativeBtnText, final DtCommonDialogFragment
            .IDialogResultListener<String> dialogResultListener, boolean cancelable, DtCommonDialogFragment.OnDialogCancelListener cancelListener) {
        // Same input construction as the builder overload, but from captured arguments. The cursor
        // position and input type are left as the EditText sets them.
        DtCommonDialogFragment dialogFragment = DtCommonDialogFragment.newInstance(new DtCommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                View titleView = LayoutInflater.from(context).inflate(R.layout._ui_private_dialog_input_header, null);
                DtUIUtils.safeSetText((TextView) titleView.findViewById(R.id.dialog_header_title), title);
                TextView contentView = (TextView) titleView.findViewById(R.id.dialog_header_message);
                DtUIUtils.safeSetText(contentView, message);
                final EditText contentEd = (EditText) titleView.findViewById(R.id.dialog_header_input);
                contentEd.setHint(inputHint);
                contentEd.setText(inputText);
                if (TextUtils.isEmpty(title)) {
                    contentView.setTextColor(ContextCompat.getColor(context, R.color.ui_common_level1_base_color));
                } else {
                    contentView.setTextColor(ContextCompat.getColor(context, R.color.ui_common_level2_base_color));
                }
                AlertDialog.Builder builder = new DtActionSheet.Builder(context, R.style.DtTheme_DTUI_Widget_Dialog_Alert);
                // The typed text is read from contentEd when the button is tapped and passed to
                // dialogResultListener; the dialog then dismisses.
                builder.setCustomTitle(titleView)
                        .setPositiveButton(
                                positiveBtnText, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialogResultListener.onDataResult(contentEd.getText().toString());
                                    }
                                })
                        .setNegativeButton(negativeBtnText, null);
                return builder.create();
            }
        }, cancelable, cancelListener);
        if (manager == null) {
            return dialogFragment;
        }
        dialogFragment.show(manager, INPUT_DIALOG_TAG);
        return dialogFragment;
    }

    /**
     * 针对输入对话框，默认可以手动取消，取消回调为null
     *
     * @param manager               Fragment的管理类
     * @param title                 输入对话框的标题
     * @param message               输入对话框的内容
     * @param inputText             输入框的初始化内容
     * @param inputHint             输入框的提示内容
     * @param positiveBtnText       输入框的反馈按钮文案
     * @param dialogResultListener    输入后，确定后的回调拿去输入结果
     *
     * @return 返回输入框对话框的实体
     */
    @Deprecated
    public static DtCommonDialogFragment showInputDialog(FragmentManager manager, String title, String message, String inputText, String inputHint, String positiveBtnText, DtCommonDialogFragment
            .IDialogResultListener<String> dialogResultListener) {
        // Forwards with no negative button, cancelable true and no cancel listener.
        return showInputDialog(manager, title, message, inputText, inputHint, positiveBtnText, null, dialogResultListener, true, null);
    }

    /**
     * 针对输入对话框，默认输入框文字为null，且默认可以手动取消，取消回调为null
     *
     * @param manager               Fragment的管理类
     * @param title                 输入对话框的标题
     * @param message               输入对话框的内容
     * @param inputHint             输入框的提示内容
     * @param positiveBtnText       输入框的反馈按钮文案
     * @param dialogResultListener    输入后，确定后的回调拿去输入结果
     *
     * @return 返回输入框对话框的实体
     */
    @Deprecated
    public static DtCommonDialogFragment showInputDialog(FragmentManager manager, String title, String message, String inputHint, String positiveBtnText, DtCommonDialogFragment.IDialogResultListener<String> dialogResultListener) {
        // Passes null initial text, so the field starts empty and shows only the hint.
        return showInputDialog(manager, title, message, null, inputHint, positiveBtnText, null, dialogResultListener, true, null);
    }


    /**
     * 没有找到系统化封装的情况下，通过自己来渲染UI和回调逻辑
     *
     * @param manager           Fragment的管理者
     * @param dialog            自定义的回调，用于处理Dialog对象，Dialog对象是属于Fragment的
     * @param cancelable        类似 {@link Dialog#setCancelable(boolean)}
     * @param cancelListener      取消时的回调
     */
    public static DtCommonDialogFragment showCustomDialog(FragmentManager manager, DtCommonDialogFragment.OnCallDialog dialog, boolean cancelable, DtCommonDialogFragment.OnDialogCancelListener cancelListener) {
        // The caller's OnCallDialog builds the whole Dialog; this method only wraps it and shows
        // it under the custom tag. The manager is passed straight to show, so it must be non-null
        // here.
        DtCommonDialogFragment dialogFragment = DtCommonDialogFragment.newInstance(dialog, cancelable, cancelListener);
        dialogFragment.show(manager, CUSTOM_DIALOG_TAG);
        return dialogFragment;
    }

    /**
     * 自定义一个Dialog
     *
     * @param manager Fragment的管理者
     * @param dialog  自定义的回调，用于处理Dialog对象，Dialog对象是属于Fragment的
     */
    public static DtCommonDialogFragment showCustomDialog(FragmentManager manager, DtCommonDialogFragment.OnCallDialog dialog) {
        // Defaults to cancelable with no cancel listener.
        return showCustomDialog(manager, dialog, true, null);
    }

    /**
     * 动作面板（底部展示的面板）
     *
     * @param manager Fragment的管理者
     * @param builder 对话框配置
     *
     * @return 返回底部弹出的动作面板实体
     */
    public static DtBottomSheetDialogFragment showBottomSheetDialog(@NonNull FragmentManager manager, @NonNull DtDialogBuilder builder) {
        // A null builder returns null before the bottom sheet fragment is created.
        if (builder == null) {
            return null;
        }
        // Items, click listener, cancelable flag and both listeners come straight from the
        // builder. DtBottomSheetDialogFragment builds its own content rather than going through
        // OnCallDialog.
        DtBottomSheetDialogFragment dialogFragment = DtBottomSheetDialogFragment.newInstance(builder.getBottomSheetItems(), builder.getOnItemClickListener(), builder.getCancelable(), builder.getOnCancelListener(), builder.getOnDismissListener());
        if (manager == null) {
            return dialogFragment;
        }
        // Shown under the bottom sheet tag, so findFragmentByTag can locate it, as with the other
        // kinds.
        dialogFragment.show(manager, BOTTOM_SHEET_DIALOG_TAG);
        return dialogFragment;
    }

    /**
     * 动作面板（底部展示的面板）
     *
     * @param manager                   Fragment的管理者
     * @param bottomSheetItemBuilders   底部展示菜单的控件配置信息
     * @param clickListener               选项的点击监听
     * @param cancelable                是否可手动取消
     * @param cancelListener              监听的cancel
     *
     * @return 返回底部弹出的动作面板实体
     */
    @Deprecated
    public static DtBottomSheetDialogFragment showBottomSheetDialog(FragmentManager manager, List<DtActionSheetItemBuilder> bottomSheetItemBuilders, DialogInterface.OnClickListener clickListener, boolean cancelable, DtBottomSheetDialogFragment.OnDialogCancelListener cancelListener) {
        // This newInstance overload takes no dismiss listener, and its cancel listener is the
        // bottom sheet fragment's own OnDialogCancelListener type.
        DtBottomSheetDialogFragment dialogFragment = DtBottomSheetDialogFragment.newInstance(bottomSheetItemBuilders, clickListener, cancelable, cancelListener);
        if (manager == null) {
            return dialogFragment;
        }
        dialogFragment.show(manager, BOTTOM_SHEET_DIALOG_TAG);
        return dialogFragment;
    }

    /**
     * 动作面板（底部展示的面板）
     *
     * @param manager                   Fragment的管理者
     * @param bottomSheetItemBuilders   底部展示菜单的控件配置信息
     * @param clickListener               选项的点击监听
     *
     * @return 返回底部弹出的动作面板实体
     */
    @Deprecated
    public static DtBottomSheetDialogFragment showBottomSheetDialog(FragmentManager manager, List<DtActionSheetItemBuilder> bottomSheetItemBuilders, DialogInterface.OnClickListener clickListener) {
        // Forwards with cancelable true and no cancel listener.
        return showBottomSheetDialog(manager, bottomSheetItemBuilders, clickListener, true, null);
    }

    /**
     * 动作面板（底部展示的面板）
     *
     * @param manager                   Fragment的管理者
     * @param bottomSheetItemBuilders   底部展示面板的控件配置信息
     *
     * @return 返回底部弹出的动作面板实体
     */
    @Deprecated
    public static DtBottomSheetDialogFragment showBottomSheetDialog(FragmentManager manager, List<DtActionSheetItemBuilder> bottomSheetItemBuilders) {
        // Passes cancelable true and no click listener; what a tap does then is decided inside
        // DtBottomSheetDialogFragment.
        return showBottomSheetDialog(manager, bottomSheetItemBuilders, null, true, null);
    }


    /**
     * 通用对话框中，通过该回调来进行图片的自定义UI
     */
    @Deprecated
    public interface IDtCommonImageDialog {
        /**
         * Called from getDialog with the header's image view, after that view has been made
         * visible, once each time the dialog is built, so the implementation can set the picture.
         */
        void onImage(ImageView imageView);
    }
}

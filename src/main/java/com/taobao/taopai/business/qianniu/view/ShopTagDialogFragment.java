/*
 * A bottom dialog that shows the tag strings from its arguments as single-select buttons, three
 * per row, and reports the chosen tag through Callback. newInstance stores the tag list and the
 * previous tag in the arguments. onCreateView inflates the container, builds the grid with
 * createRadioTags, and wires a close button that removes the fragment. It also wires an OK button
 * that checks there is a selection, calls the callback and removes the fragment. selectedTag and
 * preSelectedView hold the single selection, starting from the previous tag. The dialog cannot be
 * cancelled by back or an outside touch, so only close or OK dismisses it. OK does nothing when no
 * callback is set.
 */
package com.taobao.taopai.business.qianniu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.utils.TPViewUtil;

import java.util.ArrayList;

public class ShopTagDialogFragment extends DialogFragment {

    /**
     * Number of tags per row.
     */
    public static final int COLUMN_MAX = 3;

    /**
     * The highlighted tag view, kept so a new choice can unselect it. It is null until a tag is
     * selected.
     */
    private TextView preSelectedView;

    /**
     * Starts as the OLD_TAG argument, changes on each click and is read by OK.
     */
    private String selectedTag;

    /**
     * Not stored in the arguments, so it has to be set on each instance through setOkCallback.
     */
    private Callback okCallback;

    /**
     * Argument keys shared by newInstance and createRadioTags.
     */
    public static final String tAG_LIST = "tagList";
    public static final String OLD_TAG = "oldTag";

    public ShopTagDialogFragment() {
        this.okCallback = null;
    }

    @NonNull
    private LinearLayout getLineLayout() {
        LinearLayout lineLayout = new LinearLayout(getContext());
        lineLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lineLayout.setOrientation(LinearLayout.HORIZONTAL);
        return lineLayout;
    }

    public static ShopTagDialogFragment newInstance(@NonNull ArrayList<String> tagList, String oldTag) {
        ShopTagDialogFragment fragment = new ShopTagDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putStringArrayList(tAG_LIST, tagList);
        arguments.putString(OLD_TAG, oldTag);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Reads the arguments that newInstance set, so the fragment must be created through it.
     */
    public void createRadioTags(LinearLayout container) {
        ArrayList<String> data = getArguments().getStringArrayList(tAG_LIST);
        // An empty or missing list leaves the container empty and selectedTag null, so OK then
        // shows the toast.
        if (data == null || data.size() == 0) return;
        selectedTag = getArguments().getString(OLD_TAG);
        Context context = container.getContext();
        // Multiplying by 1.0 forces floating division. For example, 7 tags give ceil(7 / 3.0) = 3
        // rows, with 1 tag in the last row.
        int lineCount = (int) Math.ceil(data.size() * 1.0 / COLUMN_MAX);
        for (int i = 0; i < lineCount; i++) {
            LinearLayout lineLayout = getLineLayout();
            for (int j = 0; j < COLUMN_MAX; j++) {
                int index = i * COLUMN_MAX + j;
                // Ends the last row early when the tags run out.
                if (index >= data.size()) {
                    break;
                }
                TextView tagView = createTagItemView();
                // Zero width with weight 1 shares each row equally among its tags. A lone tag in a
                // short row therefore spans the whole row minus margins.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, TPViewUtil.dip2px(context, 30), 1);
                int margin = TPViewUtil.dip2px(context, 10);
                lp.setMargins(margin, margin, margin, margin);
                String tag = data.get(index);
                tagView.setText(tag);
                // TextUtils.equals is null-safe, so a null previous tag simply matches nothing.
                if (TextUtils.equals(tag, selectedTag)) {
                    tagView.setSelected(true);
                    preSelectedView = tagView;
                }
                lineLayout.addView(tagView, lp);
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the selected tag does nothing, so a choice can be moved but not
                        // cleared.
                        if (v.isSelected()) {
                            return;
                        }
                        v.setSelected(true);
                        selectedTag = (String) ((TextView) v).getText();
                        if (preSelectedView != null) {
                            preSelectedView.setSelected(false);
                        }
                        preSelectedView = (TextView) v;
                    }
                });
            }
            container.addView(lineLayout);
        }
        container.invalidate();
    }

    private TextView createTagItemView() {
        TextView tagView = new TextView(getContext());
        tagView.setBackgroundResource(R.drawable.taopai_share_shop_tag_item_bg);
        // A color state list lets the text color follow the view's selected state.
        tagView.setTextColor(getContext().getResources().getColorStateList(R.color.taopai_share_shop_tag_item_text_color));
        tagView.setGravity(Gravity.CENTER);
        return tagView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style with the dialog theme applied.
        int style = DialogFragment.STYLE_NO_FRAME, theme = R.style.Theme_Taopai_Dialog_iPhoneOS;
        setStyle(style, theme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        final Window window = dialog.getWindow();
        // Anchors the window to the bottom at full width, with height fitting its content.
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.taopai_template_edit_tag_container, container, false);
        rootView.findViewById(R.id.tp_choose_tag_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state.
                getFragmentManager().beginTransaction().remove(ShopTagDialogFragment.this).commitAllowingStateLoss();
            }
        });
        TextView tvTips = rootView.findViewById(R.id.tv_tips);
        tvTips.setText(rootView.getContext().getResources().getString(R.string.tp_qn_share_shop_tag_tips));
        createRadioTags((LinearLayout) rootView.findViewById(R.id.radioGroup_container));
        rootView.findViewById(R.id.tp_tag_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okCallback != null) {
                    if (TextUtils.isEmpty(selectedTag)) {
                        // Shows a toast asking for a tag and keeps the dialog open.
                        ToastUtil.toastShow(v.getContext(), "请选择一个标签！");
                        return;
                    }
                    okCallback.onSelectTagOk(selectedTag);
                    // The dialog closes only after the callback has received the tag.
                    getFragmentManager().beginTransaction().remove(ShopTagDialogFragment.this).commitAllowingStateLoss();
                }
            }
        });
        return rootView;
    }

    public void setOkCallback(Callback okCallback) {
        this.okCallback = okCallback;
    }

    public interface Callback {
        public void onSelectTagOk(String tag);
    }
}

/*
 * Shows a bottom dialog that lists permission requests, one row each with icon, title, tips and a
 * request button. newInstance packs the requests and tips into the arguments, and onCreate unpacks
 * them and takes the result listener from the parent fragment, or failing that from the host
 * activity. Each button asks for its permissions through PermissionRequester, and the callback
 * reports granted or denied to the listener. Every grant removes its request from a set shared by
 * all rows, and the dialog dismisses itself once that set is empty. onStart pins the window to the
 * bottom with side and bottom margins.
 */
package com.mivano.databox.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import unnamed.PermissionCallback;
import unnamed.PermissionRequester;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import unnamed.DensityUtil;

public class PermissionDialogFragment extends DialogFragment {

    /**
     * newInstance writes the arguments under these keys and onCreate reads them back, so both must
     * use the same keys.
     */
    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_TIPS = "tips";

    /**
     * Set by dismiss so that onActivityCreated skips dialog setup if dismissal came first.
     */
    private boolean dismissed;
    /**
     * Stays null if no arguments were set, and then onCreateView shows no content.
     */
    private ArrayList<PermissionRequestObject> permissionRequests;
    private String tips;
    /**
     * Null when neither the parent fragment nor the activity implements the interface; every
     * report checks for null before calling it.
     */
    private PermissionResultListener resultListener;

    public interface PermissionResultListener {
        void onResult(int requestCode, String[] permissions, int grantResult);
    }

    /**
     * Static accessor so the nested static callback can reach the listener of the fragment it
     * holds.
     */
    public static PermissionResultListener getResultListener(PermissionDialogFragment fragment) {
        return fragment.resultListener;
    }

    /**
     * The list goes in as parcelable arguments, so the framework can restore it with the fragment;
     * PermissionRequestObject provides the parcel code.
     */
    public static PermissionDialogFragment newInstance(ArrayList<PermissionRequestObject> permissions, String tips) {
        PermissionDialogFragment fragment = new PermissionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_PERMISSIONS, permissions);
        bundle.putString(KEY_TIPS, tips);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing when the parent is null; the child fragment manager ties the dialog to the
     * parent fragment.
     */
    public void showInFragment(Fragment parent, String tag) {
        if (parent == null) {
            return;
        }
        FragmentManager fragmentManager = parent.getChildFragmentManager();
        show(fragmentManager, tag);
    }

    public void showInActivity(FragmentActivity activity, String tag) {
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        show(fragmentManager, tag);
    }

    @Override
    public void dismiss() {
        // The flag is set before super.dismiss so any later onActivityCreated sees it.
        dismissed = true;
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Skip the dialog setup once the fragment has been dismissed
        if (dismissed) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            permissionRequests = arguments.getParcelableArrayList(KEY_PERMISSIONS);
            tips = arguments.getString(KEY_TIPS);
        }
        // The parent fragment takes priority, and the activity is checked only when the parent is
        // not a listener.
        Fragment parentFragment = getParentFragment();
        if ((parentFragment instanceof PermissionResultListener)) {
            resultListener = (PermissionResultListener) parentFragment;
        } else {
            FragmentActivity activity = getActivity();
            if ((activity instanceof PermissionResultListener)) {
                resultListener = (PermissionResultListener) activity;
            }
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With nothing to ask for, the dialog returns no view and stays cancelable.
        if (permissionRequests == null || permissionRequests.isEmpty()) {
            setCancelable(true);
            return null;
        }

        // Not cancelable, so the only ways out are the close icon or granting every request.
        setCancelable(false);
        View rootView = inflater.inflate(R.layout.fragment_permission, container, false);
        DtIconFontTextView icftClose = rootView.findViewById(R.id.icft_close);
        icftClose.setOnClickListener(this::onCloseClicked);
        TextView tvTips = rootView.findViewById(R.id.tv_tips);
        tvTips.setText(tips);
        // Nulls are removed before cnt is taken, so the last index matches the last stored entry
        // when the divider is hidden.
        permissionRequests.removeAll(Collections.singleton(null));
        LinearLayout llPermission = rootView.findViewById(R.id.ll_permission);

        int cnt = permissionRequests.size();
        // One set shared by every row's listener; equal requests (see
        // PermissionRequestObject.equals) collapse into one entry. Example: three distinct
        // requests give size 3, and after three grants it reaches 0 and the dialog dismisses.
        Set<PermissionRequestObject> remainRequestSet = new HashSet<>(permissionRequests);
        for (int i = 0; i < cnt; i++) {
            PermissionRequestObject requestObject = permissionRequests.get(i);
            // Rows with no permissions to ask for get no cell.
            if (requestObject == null || requestObject.permissions == null || requestObject.permissions.length == 0) {
                continue;
            }
            View permissionCell = inflater.inflate(R.layout.view_permission_cell, llPermission, false);

            ImageView imageView = permissionCell.findViewById(R.id.iv_icon);
            imageView.setImageDrawable(ContextUtils.getDrawable(requestObject.iconDrawableId));

            TextView titleView = permissionCell.findViewById(R.id.tv_title);
            titleView.setText(requestObject.title);

            TextView tipsView = permissionCell.findViewById(R.id.tv_tips);
            tipsView.setText(requestObject.tips);

            Button btnPermission = permissionCell.findViewById(R.id.bt_request_permission);
            btnPermission.setOnClickListener(new PermissionRequestClickListener(this, requestObject, remainRequestSet));

            View divider = permissionCell.findViewById(R.id.divider);
            // Hides the separator under the final row so the list does not end with a divider
            // line.
            if (i == cnt - 1) {
                divider.setVisibility(View.GONE);
            }

            llPermission.addView(permissionCell);
        }

        return rootView;
    }

    /**
     * Closing reports request code -1, null permissions and a result of -1, the same value as
     * PackageManager.PERMISSION_DENIED; the -1 code and null array set it apart from a real
     * denial.
     */
    private void onCloseClicked(View view) {
        dismiss();
        if (resultListener != null) {
            resultListener.onResult(-1, null, -1);
        }
    }

    /**
     * Ties one row's request to its fragment and to the shared set of outstanding requests.
     */
    private static class PermissionRequestClickListener implements View.OnClickListener {
        public final PermissionDialogFragment fragment;
        public final PermissionRequestObject requestObject;
        public final Set requestSet;

        public PermissionRequestClickListener(PermissionDialogFragment fragment, PermissionRequestObject requestObject, Set reqSet) {
            this.fragment = fragment;
            this.requestObject = requestObject;
            this.requestSet = reqSet;
        }

        @Override
        public void onClick(View v) {
            // PermissionRequester makes the request with this row's code and permissions, and the
            // outcome arrives through the callback below.
            PermissionRequester.requestPermissions(fragment, requestObject.requestCode, requestObject.permissions, new PermissionRequestCallback(this));
        }

        private static class PermissionRequestCallback extends PermissionCallback {
            private final PermissionRequestClickListener clickListener;

            public PermissionRequestCallback(PermissionRequestClickListener listener) {
                clickListener = listener;
            }

            @Override
            public void onGranted() {
                if (getResultListener(clickListener.fragment) != null) {
                    PermissionResultListener listener = getResultListener(clickListener.fragment);
                    listener.onResult(clickListener.requestObject.requestCode, clickListener.requestObject.permissions, PackageManager.PERMISSION_GRANTED);
                }
                // Only a grant shrinks the shared set, so the dialog closes only when every listed
                // request has been granted.
                clickListener.requestSet.remove(clickListener.requestObject);
                if (clickListener.requestSet.size() <= 0) {
                    clickListener.fragment.dismiss();
                }
            }

            /**
             * A denial is reported, but the row stays and the dialog stays open, so the user can
             * tap again.
             */
            @Override
            public void onDenied() {
                super.onDenied();
                if (getResultListener(clickListener.fragment) != null) {
                    PermissionResultListener listener = getResultListener(clickListener.fragment);
                    listener.onResult(clickListener.requestObject.requestCode, clickListener.requestObject.permissions, PackageManager.PERMISSION_DENIED);
                }
            }

            /**
             * A cancelled request is reported with the same denied result as a refusal.
             */
            @Override
            public void onCancelled() {
                super.onCancelled();
                if (getResultListener(clickListener.fragment) != null) {
                    PermissionResultListener listener = getResultListener(clickListener.fragment);
                    listener.onResult(clickListener.requestObject.requestCode, clickListener.requestObject.permissions, PackageManager.PERMISSION_DENIED);
                }
            }
        }
    }

    /**
     * Margins in dp, turned into pixels in onStart for the window width and bottom offset.
     */
    private static final int SIDE_MARGIN_DP = 14;
    private static final int BOTTOM_MARGIN_DP = 12;

    @Override
    public void onStart() {
        super.onStart();

        // Each guard below returns early and leaves the window at its default size and position.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        WindowManager wm = activity.getWindowManager();
        if (wm == null) {
            return;
        }
        window.setBackgroundDrawable(ContextUtils.getDrawable(R.drawable.bg_permission_dialog));

        DisplayMetrics outMetrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        if (display != null) {
            display.getMetrics(outMetrics);
        }

        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null) {
            return;
        }

        params.gravity = Gravity.BOTTOM;
        // The dialog spans the screen width less both side margins. Example: if dp2px gives 42 px
        // for 14 dp on a 1080 px wide screen, the width is 1080 - 84 = 996.
        params.width = DensityUtil.getDisplayMetrics(activity).widthPixels - 2 * DensityUtil.dp2px(activity, SIDE_MARGIN_DP);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // verticalMargin is a fraction of screen height, not pixels. Example: 36 px over a 2400 px
        // tall screen gives 0.015.
        params.verticalMargin = (float) DensityUtil.dp2px(getContext(), BOTTOM_MARGIN_DP) / outMetrics.heightPixels;
        window.setAttributes(params);
    }
}

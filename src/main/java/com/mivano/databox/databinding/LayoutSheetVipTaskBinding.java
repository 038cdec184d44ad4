/*
 * Binds the layout_sheet_vip_task layout, a RelativeLayout root with seven children found by id:
 * two images, a content LinearLayout, an error RelativeLayout, two text views and a RecyclerView.
 * inflate inflates with attachToRoot false, optionally adds the root to the parent, then calls
 * bind. bind resolves the ids in a fixed order and throws a NullPointerException naming the first
 * absent one, so every field of a returned binding is set. The class only holds references; it
 * sets no adapter and changes no visibility.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class LayoutSheetVipTaskBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView errorImage;

    @NonNull
    public final ImageView topBarImage;

    /**
     * contentLayout and errorLayout are both always bound. This class never toggles which one is
     * shown.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout errorLayout;

    @NonNull
    public final TextView taskDescription;

    /**
     * Bound without an adapter or layout manager; bind only finds it.
     */
    @NonNull
    public final RecyclerView taskRecyclerView;

    @NonNull
    public final TextView taskTitle;

    private LayoutSheetVipTaskBinding(@NonNull RelativeLayout rootView,
                                      @NonNull ImageView errorImage, @NonNull ImageView topBarImage,
                                      @NonNull LinearLayout contentLayout,
                                      @NonNull RelativeLayout errorLayout,
                                      @NonNull TextView taskDescription,
                                      @NonNull RecyclerView taskRecyclerView,
                                      @NonNull TextView taskTitle) {
        this.rootView = rootView;
        this.errorImage = errorImage;
        this.topBarImage = topBarImage;
        this.contentLayout = contentLayout;
        this.errorLayout = errorLayout;
        this.taskDescription = taskDescription;
        this.taskRecyclerView = taskRecyclerView;
        this.taskTitle = taskTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSheetVipTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSheetVipTaskBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. When attachToParent is true, the root is
        // added afterwards and bind then runs on an already attached view.
        View root = inflater.inflate(R.layout.layout_sheet_vip_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSheetVipTaskBinding bind(@NonNull View rootView) {
        // Look up every required child; the first missing one is reported by its id.
        int id;
        // Checks run in the order iv_error, ivTopBar, layoutContent, layoutError,
        // vipTaskDescription, vipTaskRecyclerView, vipTaskTitle. If layoutError and vipTaskTitle
        // are both absent, for example, layoutError is named.
        missingId: {
            ImageView errorImage = rootView.findViewById(R.id.iv_error);
            if (errorImage == null) {
                id = R.id.iv_error;
                break missingId;
            }
            ImageView topBarImage = rootView.findViewById(R.id.ivTopBar);
            if (topBarImage == null) {
                id = R.id.ivTopBar;
                break missingId;
            }
            LinearLayout contentLayout = rootView.findViewById(R.id.layoutContent);
            if (contentLayout == null) {
                id = R.id.layoutContent;
                break missingId;
            }
            RelativeLayout errorLayout = rootView.findViewById(R.id.layoutError);
            if (errorLayout == null) {
                id = R.id.layoutError;
                break missingId;
            }
            // Field names drop the vip prefix: taskDescription, taskRecyclerView and taskTitle map
            // to vipTaskDescription, vipTaskRecyclerView and vipTaskTitle.
            TextView taskDescription = rootView.findViewById(R.id.vipTaskDescription);
            if (taskDescription == null) {
                id = R.id.vipTaskDescription;
                break missingId;
            }
            // Because findViewById is generic, a view with this id that is not a RecyclerView
            // throws ClassCastException here instead of being reported missing.
            RecyclerView taskRecyclerView = rootView.findViewById(R.id.vipTaskRecyclerView);
            if (taskRecyclerView == null) {
                id = R.id.vipTaskRecyclerView;
                break missingId;
            }
            TextView taskTitle = rootView.findViewById(R.id.vipTaskTitle);
            if (taskTitle == null) {
                id = R.id.vipTaskTitle;
                break missingId;
            }
            // Reached only after all seven lookups succeed. The root cast throws
            // ClassCastException if the root is not a RelativeLayout.
            return new LayoutSheetVipTaskBinding((RelativeLayout) rootView, errorImage, topBarImage,
                    contentLayout, errorLayout, taskDescription, taskRecyclerView, taskTitle);
        }
        // Converts the stored id to its package-qualified resource name so the message shows which
        // layout entry is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

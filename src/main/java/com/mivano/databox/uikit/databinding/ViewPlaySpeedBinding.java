/*
 * Binds R.layout.view_play_speed by having inflate add the layout's views to a caller-supplied
 * parent and then binding that parent, so the binding's root is the parent itself, typed as a
 * plain View. inflate requires a non-null parent. bind finds the confirm button, the speed
 * RecyclerView and the title by ID. Each method first defers to the static $surgeonFlag hook when
 * InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public final class ViewPlaySpeedBinding implements ViewBinding {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Typed as plain View because it is whatever view was passed to bind; no cast is applied.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView btnConfirmSpeed;

    @NonNull
    public final RecyclerView speedRecyclerView;

    @NonNull
    public final TextView tvSpeedTitle;

    public ViewPlaySpeedBinding(@NonNull View rootView, @NonNull TextView btnConfirmSpeed,
            @NonNull RecyclerView speedRecyclerView, @NonNull TextView tvSpeedTitle) {
        this.rootView = rootView;
        this.btnConfirmSpeed = btnConfirmSpeed;
        this.speedRecyclerView = speedRecyclerView;
        this.tvSpeedTitle = tvSpeedTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-780519971")) {
            return (View) iSurgeon.surgeon$dispatch("-780519971", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ViewPlaySpeedBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1567400938")) {
            return (ViewPlaySpeedBinding) iSurgeon.surgeon$dispatch("-1567400938", new Object[]{inflater, parent});
        }
        // @NonNull is not enforced at run time, so a null parent is rejected here, before
        // inflating, with a NullPointerException whose message is parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent; its return value is
        // ignored and parent itself is passed to bind.
        inflater.inflate(R.layout.view_play_speed, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewPlaySpeedBinding bind(@NonNull View rootView) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "793677817")) {
            return (ViewPlaySpeedBinding) iSurgeon.surgeon$dispatch("793677817", new Object[]{rootView});
        }
        int id = R.id.btn_confirm_speed;
        missingId: {
            // The lookup order is button, recycler view, then title, and the first one not found
            // is the one the exception reports.
            TextView btnConfirmSpeed = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmSpeed == null) {
                break missingId;
            }

            id = R.id.speedRecyclerView;
            RecyclerView speedRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (speedRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_speed_title;
            TextView tvSpeedTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedTitle == null) {
                break missingId;
            }

            // rootView is stored as given, so after inflate the binding holds the parent and
            // getRoot returns it.
            return new ViewPlaySpeedBinding(rootView, btnConfirmSpeed, speedRecyclerView,
                    tvSpeedTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds the widget_bottle_card layout, a RelativeLayout root with two LinearLayouts and four
 * TextViews, into public final fields. inflate builds the view tree and always finishes in bind.
 * bind resolves the six children by id in a fixed order and fails fast on the first one it cannot
 * find. Every public method first offers the call to the static $surgeonFlag hook, which can
 * answer it in place of the body below.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class WidgetBottleCardBinding implements ViewBinding {
    /**
     * Checked before each public method body; a key the hook does not support leaves the normal
     * code path in charge.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout layoutNumLimit;

    @NonNull
    public final LinearLayout llRecord;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvContent1;

    @NonNull
    public final TextView tvContent2;

    @NonNull
    public final TextView tvUnit;

    /**
     * Assigns fields without validating them; callers that skip bind carry the burden of passing
     * views from the same layout.
     */
    public WidgetBottleCardBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layoutNumLimit, @NonNull LinearLayout llRecord, @NonNull TextView tvAction, @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvUnit) {
        this.rootView = rootView;
        this.layoutNumLimit = layoutNumLimit;
        this.llRecord = llRecord;
        this.tvAction = tvAction;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvUnit = tvUnit;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // A supported key makes the hook's return value, cast to RelativeLayout, the result;
        // rootView is then not read.
        if (InstrumentAPI.support(surgeon, "-984681223")) {
            return (RelativeLayout) surgeon.surgeon$dispatch("-984681223", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static WidgetBottleCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1169246619")) {
            return (WidgetBottleCardBinding) surgeon.surgeon$dispatch("-1169246619", new Object[]{layoutInflater});
        }
        // Same as the three-argument form with a null parent and no attaching, so the returned
        // root is detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WidgetBottleCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1388755872")) {
            return (WidgetBottleCardBinding) surgeon.surgeon$dispatch("-1388755872", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(attachToParent)});
        }
        // Passing the parent with attachToRoot false lets the inflater build matching layout
        // params while still returning the card's own root for bind.
        View inflate = layoutInflater.inflate(R.layout.widget_bottle_card, viewGroup, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation; a null viewGroup with attachToParent true
            // fails at this call.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static WidgetBottleCardBinding bind(@NonNull View view) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1542604505")) {
            return (WidgetBottleCardBinding) surgeon.surgeon$dispatch("-1542604505", new Object[]{view});
        }
        // Holds the id of the view being looked up, reported if it is missing
        int missingId = R.id.layoutNumLimit;
        // The order layoutNumLimit, llRecord, tvAction, tvContent1, tvContent2, tvUnit decides
        // which id is named on failure; with both tvContent2 and tvUnit absent, the lookup stops
        // at tvContent2 and that id is reported.
        LinearLayout layoutNumLimit = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
        if (layoutNumLimit != null) {
            missingId = R.id.llRecord;
            LinearLayout llRecord = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (llRecord != null) {
                missingId = R.id.tvAction;
                TextView tvAction = (TextView) ViewBindings.findChildViewById(view, missingId);
                if (tvAction != null) {
                    missingId = R.id.tvContent1;
                    TextView tvContent1 = (TextView) ViewBindings.findChildViewById(view, missingId);
                    if (tvContent1 != null) {
                        missingId = R.id.tvContent2;
                        TextView tvContent2 = (TextView) ViewBindings.findChildViewById(view, missingId);
                        if (tvContent2 != null) {
                            missingId = R.id.tvUnit;
                            TextView tvUnit = (TextView) ViewBindings.findChildViewById(view, missingId);
                            if (tvUnit != null) {
                                // The passed view must be a RelativeLayout, since it is cast here
                                // after all six children were found.
                                return new WidgetBottleCardBinding((RelativeLayout) view, layoutNumLimit, llRecord, tvAction, tvContent1, tvContent2, tvUnit);
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the id of the lookup that returned null, and getResourceName puts
        // its full resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}

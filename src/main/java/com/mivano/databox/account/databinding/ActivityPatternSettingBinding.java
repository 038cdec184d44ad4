/*
 * Binds the pattern setup screen by holding its close icon, toolbar, pattern indicator, pattern
 * locker and two text views. inflate creates the layout and calls bind, which looks up each child
 * under the root, fails with the name of the first missing one, and builds the instance. Each
 * public method first offers the call to the static ISurgeon hook and returns the hook's result
 * when InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.account.databinding;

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
import com.mivano.databox.account.R;
import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;

public final class ActivityPatternSettingBinding implements ViewBinding {
    /**
     * Shared by all instances. Each method reads it once into a local so that the support test and
     * the dispatch use the same value.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout layoutToolbar;

    @NonNull
    public final PatternIndicatorView patternIndicatorView;

    @NonNull
    public final PatternLockerView patternLockerView;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns the references without checking them. bind is what ensures that all six children and
     * the root are non-null.
     */
    public ActivityPatternSettingBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivClose, @NonNull RelativeLayout layoutToolbar,
            @NonNull PatternIndicatorView patternIndicatorView,
            @NonNull PatternLockerView patternLockerView, @NonNull TextView tvMessage,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.layoutToolbar = layoutToolbar;
        this.patternIndicatorView = patternIndicatorView;
        this.patternLockerView = patternLockerView;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // When support accepts this key, getRoot returns whatever the hook produces, cast to
        // LinearLayout, instead of the stored root.
        if (InstrumentAPI.support(surgeon, "-830935536")) {
            return (LinearLayout) surgeon.surgeon$dispatch("-830935536", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static ActivityPatternSettingBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "526620005")) {
            return (ActivityPatternSettingBinding) surgeon.surgeon$dispatch("526620005", new Object[]{inflater});
        }
        // With a null parent and attachToParent false, the addView call is skipped, so this
        // overload never needs a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPatternSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-506342720")) {
            return (ActivityPatternSettingBinding) surgeon.surgeon$dispatch("-506342720",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Inflating with attach false means the result is the inflated root rather than the
        // parent. Attaching, when requested, requires a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.activity_pattern_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPatternSettingBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1589223431")) {
            return (ActivityPatternSettingBinding) surgeon.surgeon$dispatch("1589223431", new Object[]{rootView});
        }

        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Lookups run in the order of the fields. The first null breaks out of the labeled block,
        // leaving id set to the view that could not be found, and later views are not checked.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.layoutToolbar;
            RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar == null) {
                break missingId;
            }

            id = R.id.patternIndicatorView;
            // The lookup's generic type is taken from the variable. A view under this id of a
            // different class fails with a ClassCastException rather than the missing-view error.
            PatternIndicatorView patternIndicatorView = ViewBindings.findChildViewById(rootView, id);
            if (patternIndicatorView == null) {
                break missingId;
            }

            id = R.id.patternLockerView;
            PatternLockerView patternLockerView = ViewBindings.findChildViewById(rootView, id);
            if (patternLockerView == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only once every child is found. A root that is not a LinearLayout
            // throws a ClassCastException.
            return new ActivityPatternSettingBinding((LinearLayout) rootView, ivClose, layoutToolbar,
                    patternIndicatorView, patternLockerView, tvMessage, tvTitle);
        }
        // For example, if tvMessage is absent the message ends with a name such as
        // package:id/tvMessage, because getResourceName resolves the id recorded before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the recovery-clear dialog layout, whose LinearLayout root holds a title, two content
 * texts, an EditText input, a "not remind" row with its CheckBox, and negative and positive
 * buttons. Callers get an instance from inflate, which inflates the layout resource and passes the
 * root to bind, or from bind alone on a view they already have. bind resolves all eight children
 * in a fixed order and throws on the first one it cannot find. getRoot and each static factory can
 * be redirected through the static $surgeonFlag when InstrumentAPI reports support for that
 * method's key.
 */
package com.mivano.databox.recyclebin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.recyclebin.R;

public final class DialogFileRecoveryClearBinding implements ViewBinding {
    /**
     * Read into a local at the start of each method, so one value drives both the support check
     * and the dispatch call.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView buttonNegative;

    @NonNull
    public final TextView buttonPositive;

    @NonNull
    public final TextView dialogContent1;

    @NonNull
    public final TextView dialogContent2;

    @NonNull
    public final EditText dialogInput;

    @NonNull
    public final LinearLayout dialogNotRemind;

    @NonNull
    public final CheckBox dialogNotRemindCheckbox;

    @NonNull
    public final TextView dialogTitle;

    public DialogFileRecoveryClearBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonNegative,
            @NonNull TextView buttonPositive, @NonNull TextView dialogContent1, @NonNull TextView dialogContent2,
            @NonNull EditText dialogInput, @NonNull LinearLayout dialogNotRemind,
            @NonNull CheckBox dialogNotRemindCheckbox, @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.buttonNegative = buttonNegative;
        this.buttonPositive = buttonPositive;
        this.dialogContent1 = dialogContent1;
        this.dialogContent2 = dialogContent2;
        this.dialogInput = dialogInput;
        this.dialogNotRemind = dialogNotRemind;
        this.dialogNotRemindCheckbox = dialogNotRemindCheckbox;
        this.dialogTitle = dialogTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        // On a supported key the dispatcher gets this instance in an Object array, and its result
        // must be a LinearLayout or the cast fails.
        if (InstrumentAPI.support(surgeon, "-1246566548")) {
            return (LinearLayout) surgeon.surgeon$dispatch("-1246566548", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static DialogFileRecoveryClearBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "362736545")) {
            return (DialogFileRecoveryClearBinding) surgeon.surgeon$dispatch("362736545", new Object[]{inflater});
        }
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFileRecoveryClearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-796269500")) {
            return (DialogFileRecoveryClearBinding) surgeon.surgeon$dispatch("-796269500",
                    new Object[]{inflater, parent, attachToParent});
        }
        // The inflater is never asked to attach, so the returned root is always the inflated
        // layout itself and not the parent.
        View root = inflater.inflate(R.layout.dialog_file_recovery_clear, parent, false);
        // Attaching with a null parent throws here before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFileRecoveryClearBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2014916875")) {
            return (DialogFileRecoveryClearBinding) surgeon.surgeon$dispatch("2014916875", new Object[]{rootView});
        }
        // Look up each required child; the first missing one is reported by its resource ID.
        int id;
        // Success returns from inside this block, so the statements after it run only when a break
        // marks a missing child.
        missingId: {
            id = R.id.button_negative;
            TextView buttonNegative = ViewBindings.findChildViewById(rootView, id);
            if (buttonNegative == null) {
                break missingId;
            }

            id = R.id.button_positive;
            TextView buttonPositive = ViewBindings.findChildViewById(rootView, id);
            if (buttonPositive == null) {
                break missingId;
            }

            id = R.id.dialog_content_1;
            TextView dialogContent1 = ViewBindings.findChildViewById(rootView, id);
            if (dialogContent1 == null) {
                break missingId;
            }

            id = R.id.dialog_content_2;
            TextView dialogContent2 = ViewBindings.findChildViewById(rootView, id);
            if (dialogContent2 == null) {
                break missingId;
            }

            id = R.id.dialog_input;
            // The view type comes from the assignment, so a child with this ID that is not an
            // EditText fails with ClassCastException here, not with the missing-view message.
            EditText dialogInput = ViewBindings.findChildViewById(rootView, id);
            if (dialogInput == null) {
                break missingId;
            }

            id = R.id.dialog_not_remind;
            LinearLayout dialogNotRemind = ViewBindings.findChildViewById(rootView, id);
            if (dialogNotRemind == null) {
                break missingId;
            }

            id = R.id.dialog_not_remind_checkbox;
            // Searched from rootView like every other child, not from the dialogNotRemind row
            // found just before.
            CheckBox dialogNotRemindCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (dialogNotRemindCheckbox == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast requires the root passed to
            // bind to be a LinearLayout.
            return new DialogFileRecoveryClearBinding((LinearLayout) rootView, buttonNegative, buttonPositive,
                    dialogContent1, dialogContent2, dialogInput, dialogNotRemind, dialogNotRemindCheckbox,
                    dialogTitle);
        }
        // id still holds the ID of the failed lookup, so the message carries its full resource
        // name, such as package:id/dialog_input if that child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

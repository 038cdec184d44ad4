/*
 * Holds typed references to the views of a dialog layout: cancel and confirm buttons, a title,
 * content text and a text input. inflate builds the view tree from the layout resource, optionally
 * adds it to a parent, then passes the root to bind. bind looks up each child by id and either
 * returns a binding holding all of them or throws, naming the first id it could not find. All
 * fields are final and set once in the constructor, so a binding always points at the tree it was
 * bound to.
 */
package com.mivano.databox.documentsupport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.databox.documentsupport.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSafeBoxDeleteConfirmAgainDialogBinding implements ViewBinding {

    /**
     * Top view of the layout. bind casts whatever root it receives to LinearLayout, so a root of
     * another type fails there with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final TextView dialogContent;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final TextInputEditText editText;

    @NonNull
    public final TextInputLayout textInput;

    /**
     * Stores the views as given, without checks. Going through bind is what ensures they all come
     * from one inflated tree.
     */
    public FragmentSafeBoxDeleteConfirmAgainDialogBinding(@NonNull LinearLayout rootView,
                                                          @NonNull TextView btnCancel,
                                                          @NonNull TextView btnConfirm,
                                                          @NonNull TextView dialogContent,
                                                          @NonNull TextView dialogTitle,
                                                          @NonNull TextInputEditText editText,
                                                          @NonNull TextInputLayout textInput) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.dialogContent = dialogContent;
        this.dialogTitle = dialogTitle;
        this.editText = editText;
        this.textInput = textInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSafeBoxDeleteConfirmAgainDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSafeBoxDeleteConfirmAgainDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup parent,
                                                                         boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the layout root; passing
        // true would return parent instead, which bind could not use. parent is still passed so
        // the root gets LayoutParams that match it.
        View root = inflater.inflate(R.layout.fragment_safe_box_delete_confirm_again_dialog, parent, false);
        // parent is marked nullable, but it must be non-null when attachToParent is true, or
        // addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSafeBoxDeleteConfirmAgainDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this block with id still set to the view it was looking
        // for, and the code after the block turns that id into the error. Full success returns
        // from inside the block.
        missingId:
        {
            id = R.id.btn_cancel;
            // findChildViewById searches below rootView, and its result is cast to the variable's
            // type. A view with the right id but the wrong class therefore fails here with
            // ClassCastException.
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.dialog_content;
            TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogContent == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.edit_text;
            TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.text_input;
            TextInputLayout textInput = ViewBindings.findChildViewById(rootView, id);
            if (textInput == null) {
                break missingId;
            }

            return new FragmentSafeBoxDeleteConfirmAgainDialogBinding((LinearLayout) rootView, btnCancel, btnConfirm,
                    dialogContent, dialogTitle, editText, textInput);
        }
        // getResourceName yields package:type/entry, so a layout without the title view reports a
        // name ending in id/dialog_title. Only the first missing id, in lookup order, is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

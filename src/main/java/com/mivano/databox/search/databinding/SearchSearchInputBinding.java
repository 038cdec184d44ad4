/*
 * Binds the search input bar layout: a LinearLayout root holding a category container with an icon
 * and text, a clear button, the text editor and a search icon. inflate inflates the layout and
 * hands the root to bind. bind resolves each child by id and throws, naming the first id it cannot
 * find. The constructor stores the results in final fields, and each method first offers its call
 * to the hook.
 */
package com.mivano.databox.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.search.R;

/**
 * A ViewBinding for layout {@code search_search_input.xml}.
 */
public final class SearchSearchInputBinding implements ViewBinding {
    // Hotpatch dispatch hook
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout category;

    @NonNull
    public final ImageView categoryIcon;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final ImageView clear;

    @NonNull
    public final EditText editor;

    @NonNull
    public final ImageView searchMagIcon;

    /**
     * bind is the usual caller. Views passed here directly are not checked against the layout.
     */
    public SearchSearchInputBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout category, @NonNull ImageView categoryIcon,
      @NonNull TextView categoryText, @NonNull ImageView clear, @NonNull EditText editor,
      @NonNull ImageView searchMagIcon) {
        this.rootView = rootView;
        this.category = category;
        this.categoryIcon = categoryIcon;
        this.categoryText = categoryText;
        this.clear = clear;
        this.editor = editor;
        this.searchMagIcon = searchMagIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "703530770")) {
            return (LinearLayout) surgeon.surgeon$dispatch("703530770", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static SearchSearchInputBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "393866785")) {
            return (SearchSearchInputBinding) surgeon.surgeon$dispatch("393866785", new Object[]{inflater});
        }
        // Inflates with no parent, so there are no container layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1110138632")) {
            return (SearchSearchInputBinding) surgeon.surgeon$dispatch("-1110138632",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Giving the parent with attach set to false builds layout params without adding the view;
        // attaching happens below only on request.
        View root = inflater.inflate(R.layout.search_search_input, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchSearchInputBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1805438463")) {
            return (SearchSearchInputBinding) surgeon.surgeon$dispatch("1805438463", new Object[]{rootView});
        }
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order category, category_icon, category_text, clear, editor,
        // search_mag_icon. id is set before each one, so if both category and editor are missing,
        // the error names category.
        missingId: {
            id = R.id.category;
            LinearLayout category = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (category == null) {
                break missingId;
            }

            id = R.id.category_icon;
            ImageView categoryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (categoryIcon == null) {
                break missingId;
            }

            id = R.id.category_text;
            TextView categoryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (categoryText == null) {
                break missingId;
            }

            id = R.id.clear;
            ImageView clear = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.editor;
            EditText editor = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editor == null) {
                break missingId;
            }

            id = R.id.search_mag_icon;
            ImageView searchMagIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchMagIcon == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root throws
            // ClassCastException.
            return new SearchSearchInputBinding((LinearLayout) rootView, category, categoryIcon,
                categoryText, clear, editor, searchMagIcon);
        }
        // The numeric id is turned into its resource name, so the exception message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

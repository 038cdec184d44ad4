/*
 * Binds the include_my_friends_empty_old layout, a LinearLayout root holding two TextViews, to
 * typed public fields. inflate builds the view tree and passes it to bind. bind finds both
 * children by ID and constructs the binding, or throws if either one is absent. Each public method
 * first asks InstrumentAPI whether $surgeonFlag supports that method's key string; if it does, the
 * method returns the result of surgeon$dispatch and skips its own body.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class IncludeMyFriendsEmptyOldBinding implements ViewBinding {
    /**
     * This static hook is shared by every method of the class. Each method reads it into a local
     * and pairs it with its own key string.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvEmptyAddFriendByContacts;

    @NonNull
    public final TextView tvEmptyAddFriendByPhone;

    public IncludeMyFriendsEmptyOldBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvEmptyAddFriendByContacts,
            @NonNull TextView tvEmptyAddFriendByPhone) {
        this.rootView = rootView;
        this.tvEmptyAddFriendByContacts = tvEmptyAddFriendByContacts;
        this.tvEmptyAddFriendByPhone = tvEmptyAddFriendByPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1694802778")) {
            // The instance is the only element of the argument array, and the dispatched result is
            // cast back to LinearLayout.
            return (LinearLayout) surgeon.surgeon$dispatch("1694802778", new Object[]{this});
        }
        return rootView;
    }

    @NonNull
    public static IncludeMyFriendsEmptyOldBinding inflate(@NonNull LayoutInflater inflater) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1861574939")) {
            return (IncludeMyFriendsEmptyOldBinding) surgeon.surgeon$dispatch("-1861574939", new Object[]{inflater});
        }
        // With a null parent and no attaching, the inflated root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeMyFriendsEmptyOldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "164161324")) {
            return (IncludeMyFriendsEmptyOldBinding) surgeon.surgeon$dispatch("164161324",
                    new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
        }
        // The view is inflated with attachToRoot false even when a parent is given, so the parent
        // only supplies layout params. Attaching is done separately below, and that step needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.include_my_friends_empty_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeMyFriendsEmptyOldBinding bind(@NonNull View rootView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1242077389")) {
            return (IncludeMyFriendsEmptyOldBinding) surgeon.surgeon$dispatch("-1242077389", new Object[]{rootView});
        }
        int id;
        // Each lookup sets id before it searches, so a break out of this labeled block leaves the
        // ID of the missing view in id.
        missingId: {
            id = R.id.tvEmptyAddFriendByContacts;
            TextView tvEmptyAddFriendByContacts = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyAddFriendByContacts == null) {
                break missingId;
            }

            id = R.id.tvEmptyAddFriendByPhone;
            TextView tvEmptyAddFriendByPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyAddFriendByPhone == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new IncludeMyFriendsEmptyOldBinding((LinearLayout) rootView,
                    tvEmptyAddFriendByContacts, tvEmptyAddFriendByPhone);
        }
        // For example, if tvEmptyAddFriendByPhone is absent, id is R.id.tvEmptyAddFriendByPhone
        // and the message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

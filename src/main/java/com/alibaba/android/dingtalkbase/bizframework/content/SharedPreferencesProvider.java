/*
 * Lets other components read and edit this app's SharedPreferences files through
 * ContentProvider.call; query, insert, update, delete and getType all throw
 * UnsupportedOperationException. The arg names the preferences file and method picks the action. A
 * get fills in key_value on the RemoteSpCommand bundle and returns it, contains adds a boolean,
 * and commit or apply replay a list of command bundles on one editor. initAuthority fills the
 * static authority fields, which stay null until it runs.
 */
package com.alibaba.android.dingtalkbase.bizframework.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import unnamed.AppRuntime;

public class SharedPreferencesProvider extends ContentProvider {
    public static final String METHOD_APPLY = "method_apply";
    public static final String METHOD_COMMIT = "method_commit";
    public static final String METHOD_CONTAINS = "method_contains";
    public static final String METHOD_GET = "method_get";
    public static String authority;
    public static Uri authorityUri;

    @Override // android.content.ContentProvider
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override // android.content.ContentProvider
    @Nullable
    public String getType(@NonNull Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override // android.content.ContentProvider
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        throw new UnsupportedOperationException();
    }

    /**
     * Nothing is set up here; each call opens its preferences file by name.
     */
    @Override // android.content.ContentProvider
    public boolean onCreate() {
        return true;
    }

    @Override // android.content.ContentProvider
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        throw new UnsupportedOperationException();
    }

    @Override // android.content.ContentProvider
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    /**
     * All bundles go into one Editor and are saved by a single commit or apply, so a batch lands
     * together. Only PUT, CLEAR and REMOVE act; GET, APPLY and COMMIT bundles in the list are
     * skipped. A null list throws IllegalArgumentException before any edit.
     */
    private void applyEdits(SharedPreferences preferences, ArrayList<Bundle> command, boolean commit) {
        if (command != null) {
            SharedPreferences.Editor editor = preferences.edit();
            Iterator<Bundle> it = command.iterator();
            while (it.hasNext()) {
                Bundle bundle = it.next();
                switch (RemoteSpCommand.Command.valueOf(bundle.getInt("key_command"))) {
                    case EDITOR_PUT:
                        writeValue(editor, bundle);
                        break;
                    case EDITOR_CLEAR:
                        // Under the Editor contract, clear() takes effect before every put on the
                        // same editor whatever the call order, so a list [PUT a, CLEAR] still
                        // leaves a stored.
                        editor.clear();
                        break;
                    case EDITOR_REMOVE:
                        editor.remove(bundle.getString("key_value_key"));
                        break;
                }
            }
            // commit writes before returning, and its success flag is ignored here; apply returns
            // at once and writes in the background.
            if (commit) {
                editor.commit();
            } else {
                editor.apply();
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    public static void initAuthority() {
        authority = AppRuntime.getInstance().getApplication().getPackageName() + ".preference";
        authorityUri = Uri.parse("content://" + authority);
    }

    /**
     * Rewrites the caller's own bundle and returns it: key_value goes in as the default and comes
     * out as the stored value. For get(TYPE_INTEGER, "n") with putInt(5), an unset n returns 5 and
     * a stored 9 returns 9.
     */
    private Bundle readValue(SharedPreferences preferences, @Nullable Bundle bundle) {
        RemoteSpCommand.ValueType valueType = RemoteSpCommand.ValueType.valueOf(bundle.getInt("key_value_type"));
        String key = bundle.getString("key_value_key");
        switch (valueType) {
            case TYPE_INTEGER:
                bundle.putInt("key_value", preferences.getInt(key, bundle.getInt("key_value")));
                break;
            case TYPE_LONG:
                bundle.putLong("key_value", preferences.getLong(key, bundle.getLong("key_value")));
                break;
            case TYPE_FLOAT:
                bundle.putFloat("key_value", preferences.getFloat(key, bundle.getFloat("key_value")));
                break;
            case TYPE_BOOLEAN:
                bundle.putBoolean("key_value", preferences.getBoolean(key, bundle.getBoolean("key_value")));
                break;
            case TYPE_STRING:
                bundle.putString("key_value", preferences.getString(key, bundle.getString("key_value")));
                break;
            case TYPE_STRING_SET:
                ArrayList<String> stringArrayList = bundle.getStringArrayList("key_value");
                // The list default becomes a set for getStringSet, and the result goes back into a
                // list, since a Bundle cannot hold a Set.
                Set<String> stringSet = preferences.getStringSet(key, stringArrayList == null ? null : new HashSet<>(stringArrayList));
                bundle.putStringArrayList("key_value", stringSet != null ? new ArrayList<>(stringSet) : null);
                break;
            default:
                throw new IllegalArgumentException("Unknown value type");
        }
        return bundle;
    }

    /**
     * The declared type picks both the Bundle getter and the editor method; if the value was put
     * as another type, the Bundle default (0, false or null) is written instead.
     */
    private void writeValue(SharedPreferences.Editor editor, Bundle bundle) {
        String key = bundle.getString("key_value_key");
        RemoteSpCommand.ValueType valueType = RemoteSpCommand.ValueType.valueOf(bundle.getInt("key_value_type"));
        switch (valueType) {
            case TYPE_INTEGER:
                editor.putInt(key, bundle.getInt("key_value"));
                return;
            case TYPE_LONG:
                editor.putLong(key, bundle.getLong("key_value"));
                return;
            case TYPE_FLOAT:
                editor.putFloat(key, bundle.getFloat("key_value"));
                return;
            case TYPE_BOOLEAN:
                editor.putBoolean(key, bundle.getBoolean("key_value"));
                return;
            case TYPE_STRING:
                editor.putString(key, bundle.getString("key_value"));
                return;
            case TYPE_STRING_SET:
                ArrayList<String> value = bundle.getStringArrayList("key_value");
                // A null set passed to putStringSet removes the key, per the Editor contract.
                editor.putStringSet(key, value == null ? null : new HashSet<>(value));
                return;
            default:
                throw new IllegalArgumentException("Unknown value type");
        }
    }

    @Override // android.content.ContentProvider
    @Nullable
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        // Both the bundle and a non-empty file name are required, or IllegalArgumentException is
        // thrown.
        if (extras == null || TextUtils.isEmpty(arg)) {
            throw new IllegalArgumentException();
        }
        SharedPreferences preferences = getContext().getSharedPreferences(arg, Context.MODE_PRIVATE);
        if ("method_get".equals(method)) {
            return readValue(preferences, extras);
        }
        // The edit list sits under key_value as a parcelable ArrayList of RemoteSpCommand bundles.
        if ("method_commit".equals(method)) {
            applyEdits(preferences, extras.getParcelableArrayList("key_value"), true);
        } else if ("method_apply".equals(method)) {
            applyEdits(preferences, extras.getParcelableArrayList("key_value"), false);
        } else if ("method_contains".equals(method)) {
            // Only the key is read; the answer is written into the same extras and returned.
            extras.putBoolean("key_value", preferences.contains(extras.getString("key_value_key")));
            return extras;
        }
        // Commit, apply and unknown methods end here; the base ContentProvider.call returns null,
        // so a commit or apply caller gets null after the edits.
        return super.call(method, arg, extras);
    }
}

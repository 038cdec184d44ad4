// Stands in for the XXPermissions library's request fragment (com.hjq.permissions), which Maven
// Central doesn't serve: a headless fragment that asks the system for the permissions not yet
// granted and hands the answer to the interceptor.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 1025;

    private List<String> mPermissions;
    private OnPermissionInterceptor mInterceptor;
    private OnPermissionCallback mCallback;

    static void launch(Activity activity, List<String> permissions, OnPermissionInterceptor interceptor,
                       OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = new ArrayList<>(permissions);
        fragment.mInterceptor = interceptor;
        fragment.mCallback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, PermissionFragment.class.getName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPermissions != null) {
            // Every name, MANAGE_EXTERNAL_STORAGE and REQUEST_INSTALL_PACKAGES included, goes
            // through the runtime permission dialog in this stub, unlike XXPermissions, which
            // sends such special permissions to their system settings pages.
            requestPermissions(mPermissions.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mPermissions == null) {
            return;
        }
        Activity activity = getActivity();
        List<String> all = mPermissions;
        mPermissions = null;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            mInterceptor.grantedPermissionRequest(activity, granted, denied, denied.isEmpty(), mCallback);
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                if (activity != null && !activity.shouldShowRequestPermissionRationale(permission)) {
                    never = true;
                }
            }
            mInterceptor.deniedPermissionRequest(activity, denied, granted, never, mCallback);
        }
        mInterceptor.finishPermissionRequest(activity, all, false, mCallback);
        if (activity != null) {
            activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

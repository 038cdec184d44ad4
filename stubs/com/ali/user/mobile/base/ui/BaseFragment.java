// Stand-in for the sign-in SDK's base page, which Maven Central doesn't serve: it shows the layout
// that getLayoutContent names and hands it to initViews.
package com.ali.user.mobile.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ali.user.mobile.login.ui.UserLoginActivity;

public class BaseFragment extends Fragment {
    protected UserLoginActivity mUserLoginActivity;

    public int getLayoutContent() {
        return 0;
    }

    protected void initParams() {
    }

    protected void initViews(View view) {
    }

    public String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() instanceof UserLoginActivity) {
            mUserLoginActivity = (UserLoginActivity) getActivity();
        }
        initParams();
        int layout = getLayoutContent();
        if (layout == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(layout, container, false);
        initViews(view);
        return view;
    }
}

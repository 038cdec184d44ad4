// Stand-in for the sign-in SDK's privacy menu entries, which Maven Central doesn't serve: it adds
// none.
package com.taobao.login4android.uti;

import androidx.fragment.app.Fragment;

import com.ali.user.mobile.ui.widget.BottomMenuFragment;
import com.ali.user.mobile.ui.widget.MenuItem;

import java.util.List;

public class PrivacyUtil {
    public static void addMoreMenus(BottomMenuFragment bottomMenuFragment, List<MenuItem> menuItems, Fragment fragment) {
    }
}

// Stand-in for the sign-in SDK's bottom menu, which Maven Central doesn't serve: never shown.
package com.ali.user.mobile.ui.widget;

import androidx.fragment.app.DialogFragment;

public class BottomMenuFragment extends DialogFragment {
}

// Stand-in for an item of the sign-in SDK's bottom menu, which Maven Central doesn't serve.
package com.ali.user.mobile.ui.widget;

public class MenuItem {
}

// Stand-in for the security SDK's guarded Settings calls, which Maven Central doesn't serve: each
// calls through to Android.
package com.alibaba.wireless.security.aopsdk.replace.android.provider;

import android.content.ContentResolver;

public class Settings {
    public static class Secure {
        public static String getString(ContentResolver resolver, String name) {
            return android.provider.Settings.Secure.getString(resolver, name);
        }
    }
}

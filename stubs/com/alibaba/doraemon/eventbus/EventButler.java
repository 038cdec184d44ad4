// Stand-in for the Doraemon SDK's event butler, which Maven Central doesn't serve: the calls the
// app makes on it. An implementation is registered with Doraemon as "EVENTBUTLER".
package com.alibaba.doraemon.eventbus;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface EventButler {
    <T> T newCallback(Object caller, Class<T> callback, Activity activity);

    <T> T newCallback(Object caller, Class<T> callback, Fragment fragment);
}

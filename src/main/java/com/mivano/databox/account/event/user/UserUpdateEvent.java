/*
 * Carries one User as an event payload: the constructor stores it in a public final field, getUser
 * returns it and toString prints it, each method first offering the call to the static surgeon
 * hook.
 */
package com.mivano.databox.account.event.user;

import androidx.annotation.NonNull;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.user.User;

/**
 * describe : 用户信息更新事件
 */
public class UserUpdateEvent {
    private static transient ISurgeon $surgeonFlag;
    public final User user;

    public UserUpdateEvent(@NonNull User user) {
        this.user = user;
    }

    public User getUser() {
        // When the hook supports this key, the call goes to it with this as the only argument, and
        // its result is returned in place of the field.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1984544196")) {
            return (User) surgeon.surgeon$dispatch("-1984544196", new Object[]{this});
        }
        return user;
    }

    @Override
    @NonNull
    public String toString() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1018760233")) {
            return (String) surgeon.surgeon$dispatch("-1018760233", new Object[]{this});
        }
        return "UserUpdateEvent{" +
                "user=" + user +
                '}';
    }
}

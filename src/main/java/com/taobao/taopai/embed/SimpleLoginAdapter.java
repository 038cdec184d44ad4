package com.taobao.taopai.embed;

import com.taobao.taopai.common.ITPLoginAdapter;

/**
 * A login adapter that answers a fixed user id.
 */
public class SimpleLoginAdapter implements ITPLoginAdapter {
    private final String userId;

    public SimpleLoginAdapter(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    @Override
    public String getUserId() {
        return userId;
    }
}

package com.taobao.taopai.business;

public final class BuildConfig {
    /** The theme of a session whose parameters name none. */
    public static final int DEFAULT_THEME = R.style.Theme_Taopai_Default;
}

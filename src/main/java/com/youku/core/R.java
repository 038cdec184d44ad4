package com.youku.core;

public final class R {
	public static final class string {
		public static final int ykpid = com.youku.player.fat.R.string.ykpid;
	}
}

/*
 * Supplies the current user id and an avatar URL, both read from TPAdapterInstance.mLoginAdapter.
 * setUser replaces that adapter with a simple one that holds the given id.
 */
package com.taobao.taopai.embed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.common.ITPLoginAdapter;
import com.taobao.taopai.common.TPAdapterInstance;

public class UserSessionSupport {
	public static @NonNull
	ITPLoginAdapter getInstance() {
		// Builds a new adapter on each call. If TBLoginAdapter construction throws anything, an
		// adapter with an empty id is returned instead.
		try{
			return new TBLoginAdapter();
		}
		catch(Throwable e){
			return new SimpleLoginAdapter("");
		}
	}
	
	/**
	 * Simply keep a record of userId.
	 */
	public static void setUser(@Nullable String userId){
		TPAdapterInstance.mLoginAdapter = new SimpleLoginAdapter(userId);
	}
	
	/**
	 * Access current user information.
	 */
	public static @NonNull String getUserId(@NonNull Context context, @NonNull TaopaiParams params) {
		return getUserId();
	}
	
	@Deprecated
	public static @NonNull String getUserId() {
		ITPLoginAdapter loginAdapter = TPAdapterInstance.mLoginAdapter;
		// When no adapter is installed, the id is an empty string.
		return loginAdapter != null ? loginAdapter.getUserId() : "";
	}

	private static final String taobaocdn = "http://avatar-cdn.example/avatar/getAvatar.do?";
	
	/**
	 * Get user's profile photo.
	 */
	public static String getUserProfilePhoto(@NonNull Context context, @NonNull TaopaiParams params) {
		// Appends the user id and a fixed 160 by 160 size to the base address. An empty id still
		// produces a URL.
		return taobaocdn + "userId=" + getUserId(context, params) + "&width=160&height=160";
	}
}

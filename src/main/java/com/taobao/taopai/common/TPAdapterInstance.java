package com.taobao.taopai.common;

import com.taobao.taopai.embed.ImageSupport;
import com.taobao.taopai.embed.UserSessionSupport;

/**
 * The adapters through which the kit shows images and learns the signed-in user.
 */
public class TPAdapterInstance {

    public static ITPImageAdapter mImageAdapter = ImageSupport.getInstance();

    public static ITPLoginAdapter mLoginAdapter = UserSessionSupport.getInstance();
}

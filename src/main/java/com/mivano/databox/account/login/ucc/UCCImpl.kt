package com.mivano.databox.account.login.ucc

/**
 * 账号绑定（UCC）帮助类，登录页的外观设置（LoginHelper.buildExtension）把它交给登录 SDK；
 * 取用户 token 见 [UCCHelper]。
 */
class UCCImpl

/*
 * Receives DingTalk's authorization result and hands this activity to DingtalkAuthRespHandler once
 * the superclass onCreate has run.
 */
package com.mivano.databox.ddauth

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.ali.user.open.oauth.dingtalk.DingtalkAuthRespHandler

class DDAuthActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //处理从钉钉返回的授权结果
        DingtalkAuthRespHandler.getInstance().handleDingtalkAuthResp(this)
    }
}

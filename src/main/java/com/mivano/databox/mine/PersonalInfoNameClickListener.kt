package com.mivano.databox.mine

import android.app.Activity
import android.view.View
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi

/**
 * A click on the user name opens the profile page, as a click on the avatar does.
 */
class PersonalInfoNameClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        MainModuleApi.getInstance()?.openFlutterPage(activity, "profile_page")
    }
}

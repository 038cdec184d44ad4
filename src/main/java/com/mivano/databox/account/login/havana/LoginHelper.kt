/*
 * Builds the login UI settings that swap in this module's custom fragments, and starts login on a
 * first page picked by device type. One check, supportQrcodeLogin, decides two things: whether the
 * guide fragment becomes the QR code page, and which page type login opens with.
 * goQrcodeLoginFragment opens the login page through NavigatorService when that service is
 * registered.
 */
package com.mivano.databox.account.login.havana

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ali.user.mobile.service.NavigatorService
import com.ali.user.mobile.service.ServiceFactory
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.account.login.ucc.UCCImpl
import com.mivano.databox.library.util.isScreenLarge
import com.taobao.login4android.Login

object LoginHelper {

    fun buildExtension(application: Application): LoginApprearanceExtensionsCustom {
        return LoginApprearanceExtensionsCustom().apply {
            needToolbar = false
            uccHelper = UCCImpl::class.java

            fullyCustomizedOneKeyLoginFragment = CustomIOneKeyLoginFragment::class.java
            fullyCustomizeLoginFragment = CustomPasswordLoginFragment::class.java
            fullyCustomizeMobileLoginFragment = CustomMobileLoginFragment::class.java
            fullyCustomizeMobileRegisterFragment = CustomRegisterFragment::class.java
            fullyCustomizedScanFragment = CustomQrScanFragment::class.java
            // Only QR-capable devices get the guide fragment replaced; on other devices the
            // extension keeps whatever guide fragment it already had.
            if (supportQrcodeLogin(application)) {
                fullyCustomizeGuideFragment = CustomQrCodeLoginFragment::class.java
            }
        }
    }

    @JvmStatic
    fun login(context: Context) {
        val bundle = Bundle()
        // On QR-capable devices login opens on the password page, and on all other devices it
        // opens on the one-key page.
        if (supportQrcodeLogin(context)) {
            bundle.putString("pageLoginType", "pagePwdLogin")
        } else {
            bundle.putString("pageLoginType", "pageOnekeyLogin")
        }
        Login.login(true, bundle)
    }

    fun goQrcodeLoginFragment(activity: FragmentActivity) {
        // If no NavigatorService is registered, the call does nothing.
        if (ServiceFactory.getService(NavigatorService::class.java) != null) {
            val bundle = Bundle()
            bundle.putBoolean("launchPassGuideFragment", false)
            (ServiceFactory.getService(NavigatorService::class.java) as NavigatorService).openLoginPage(
                activity,
                "",
                bundle
            )
        }
    }

    // QR code login is offered only on large screens without a SIM operator
    fun supportQrcodeLogin(context: Context): Boolean {
        return when {
            // The screen check runs first, so the SIM operator is only checked on large screens; a
            // large screen with a SIM still gets false.
            !context.isScreenLarge() -> false
            NetworkUtil.hasSimOperator(context) -> false
            else -> true
        }
    }

    /**
     * The whole string must match, and the star allows zero characters, so "" and "138 0013" give
     * true while "+86" gives false.
     */
    fun isNumberOrBlank(text: String): Boolean {
        return "[\\d\\s]*".toRegex().matches(text)
    }
}

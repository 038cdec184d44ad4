/*
 * Handles banner clicks for the safe box screen. Only the subtitle click does anything beyond the
 * interface defaults.
 */
package com.mivano.databox.safebox

import com.mivano.common.spm.SpmUtil
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.uikit.widgets.banner.BannerView

class SafeBoxBannerClickListener(private val isMember: Boolean,
                                 private val safeBoxActivity: SafeBoxActivity) : BannerView.OnBannerClickListener {
    override fun onCloseClick(view: BannerView) {
        super.onCloseClick(view)
    }

    override fun onTitleClick(view: BannerView) {
        super.onTitleClick(view)
    }

    override fun onTitleSubClick(bannerView: BannerView) {
        // Members get a tracked click and a web page launch, which is skipped if the web module
        // instance is null. Non-members go to the activity's detail flow.
        if (isMember) {
            SpmUtil.click(safeBoxActivity.getPageSpmCnt(), safeBoxActivity.getPageName(), "Button-click_entrance_go_membershiptype")
            WebViewModuleApi.getInstance()?.bridgeWebLaunchBusinessPage(safeBoxActivity, "safebox",
                    "capacity_full_banner")
        } else {
            safeBoxActivity.findOutDetail()
        }
    }
}

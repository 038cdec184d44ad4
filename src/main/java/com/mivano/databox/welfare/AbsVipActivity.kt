/*
 * Base activity that shows a VipDialogFragment for a VIP task in verification status and, when
 * that dialog closes, may offer a rate-the-app bottom dialog. The rating offer is throttled by a
 * StarModel (time and app version) that the companion methods store as JSON in preferences. The
 * dialog is posted to a shared handler with a one second delay, and onDestroy clears that
 * handler's queue.
 */
package com.mivano.databox.welfare

import android.os.Handler

import com.mivano.common.activity.BaseActivity
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.common.util.PreferenceUtils
import com.mivano.common.util.ScreenUtils
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.uikit.widgets.bottomwindow.BottomPopupDialog
import com.mivano.databox.uikit.widgets.bottomwindow.DialogWindow
import com.mivano.databox.welfare.model.StarModel
import com.mivano.databox.welfare.service.idl.model.VipTask
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.IntentUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi

import android.widget.RelativeLayout

abstract class AbsVipActivity : BaseActivity() {

    /**
     * Set when the star dialog is scheduled rather than when it appears, and never reset, so the
     * close listener schedules it at most once per activity instance.
     */
    @JvmField
    var hasShownMarketStarDialog = false

    @JvmField
    val handler = Handler()

    fun showExchangeSuccessfully(vipTask: VipTask) {
        if (vipTask.status == VipTask.Status.VERIFICATION.value) {
            val supportedFragmentManager = supportFragmentManager
            // The fragment is tagged with its class's simple name, so a call made while one is
            // already showing does nothing.
            if (supportedFragmentManager.findFragmentByTag(VipDialogFragment::class.java.simpleName) == null) {
                    VipDialogFragment.newInstance(vipTask, object : VipDialogFragment.OnCloseListener {
                        override fun onClose() {
                            if (!hasShownMarketStarDialog) {
                                showMarketStarDialog()
                            }
                        }
                    }).show(this, VipDialogFragment::class.java.simpleName)
            }
        }
    }

    fun showMarketStarDialog() {
        try {
            val lastShowModel = readLastShowStarDialogTime()
            val currentTime = System.currentTimeMillis()
            // With no stored record the dialog always proceeds. A stored record blocks it if under
            // THIRTY_DAYS ms have passed or if its version equals the current one. For example, a
            // 40-day-old record from an older version lets the dialog show, but the same record on
            // the current version blocks it.
            if (lastShowModel != null && (currentTime - lastShowModel.lastUpdate < THIRTY_DAYS || lastShowModel.versionName == AppInfoUtil.getAppVersion())) {
                return
            }

            hasShownMarketStarDialog = true
            handler.postDelayed(Runnable {
                // The callback runs a second later, when the activity may already be finishing, so
                // it returns without showing.
                if (!this@AbsVipActivity.isActivityActive()){
                    return@Runnable
                }
                SpmUtil.click(getPageSpmCnt(),getPageName(),"Button-click_app_review_pop")
                val bottomPopupDialog = BottomPopupDialog(DialogWindow(this@AbsVipActivity))
                bottomPopupDialog.defaultShadowColor()
                bottomPopupDialog.layout(R.layout.dialog_give_star)
                bottomPopupDialog.horizontalSpan(this@AbsVipActivity.dp2px(30f))
                // Centres a 280dp-tall dialog vertically. For example, on a 2000 px screen at 3x
                // density: (2000 - 840) / 2 = 580 px.
                val bottomSpan = (ScreenUtils.getScreenHeightInPixel(this@AbsVipActivity)-this@AbsVipActivity.dp2px(280f))/2
                bottomPopupDialog.bottomSpan(bottomSpan)
                bottomPopupDialog.onAttach { window ->
                    val rlGiveStarPositive = window.findViewByIdForJava<RelativeLayout>(R.id.rl_give_star_positive)
                    val rlGiveStarNegative = window.findViewByIdForJava<RelativeLayout>(R.id.rl_give_star_negative)
                    val rlGiveStarNeutral = window.findViewByIdForJava<RelativeLayout>(R.id.rl_give_star_neutral)
                    rlGiveStarPositive.setOnClickWithTracking {
                        SpmUtil.click(getPageSpmCnt(),getPageName(),"Button-click_app_review_like_review")
                        //点击喜欢
                        with(IntentUtil) { this@AbsVipActivity.launchYunPanInAppMarketDetail() }
                        // Only the positive choice writes the StarModel record. The negative and
                        // neutral choices just close the window, so the throttle in
                        // showMarketStarDialog is not armed by them.
                        saveTimeOfShowStarDialog()
                        window.destroy()
                    }
                    rlGiveStarNegative.setOnClickWithTracking {
                        SpmUtil.click(getPageSpmCnt(),getPageName(),"Button-click_app_review_feedback")
                        //点击不喜欢
                        MainModuleApi.getInstance()?.openFeedbackPage(this)
                        window.destroy()
                    }
                    rlGiveStarNeutral.setOnClickWithTracking {
                        SpmUtil.click(getPageSpmCnt(),getPageName(),"Button-click_app_review_close")
                        window.destroy()
                    }
                }
                bottomPopupDialog.show()
            }, 1000)
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        // Dropping all queued callbacks cancels a star dialog still waiting out its one second
        // delay.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun saveTimeOfShowStarDialog() {
            val currentTimeMillis = System.currentTimeMillis()
            val currentVersionName = AppInfoUtil.getAppVersion()
            PreferenceUtils.setString(PREF_KEY_LAST_SHOW_STAR_DIALOG, FastJsonProxy.toJSONString(StarModel(currentTimeMillis, currentVersionName)))
        }

        @JvmStatic
        fun readLastShowStarDialogTime(): StarModel? {
            // Returns null when nothing has been stored yet, which showMarketStarDialog treats as
            // permission to show.
            val json = PreferenceUtils.getString(PREF_KEY_LAST_SHOW_STAR_DIALOG) ?: return null
            return FastJsonProxy.parseObject(json, StarModel::class.java)
        }

        /**
         * 本地保存的评分弹窗信息对应的preference的key
         */
        const val PREF_KEY_LAST_SHOW_STAR_DIALOG = "pref_key_last_show_star_dialog"

        /**
         * 30 × 86,400,000 ms per day = 2,592,000,000 ms.
         */
        const val THIRTY_DAYS = 2592000000L

    }
}

/*
 * Shows a screen that offers file recovery, with wording that depends on whether the user is a
 * member. startActivity opens it from any Context. onCreate inflates the binding lazily, sets it
 * as the content view and then labels and wires the buttons. The open button sends non-members to
 * a Flutter configuration page and members to a web business page, and both paths close the
 * screen.
 */
package com.mivano.databox.recyclebin.recycle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.databinding.ActivityRecycleToRecoverBinding
import com.mivano.databox.uikit.activity.inflateViewBinding

class RecycleBinToRecoveryActivity : BaseActivity() {

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null

        @JvmStatic
        fun startActivity(context: Context) {
            // A registered InstrumentAPI handler replaces the launch entirely.
            if (InstrumentAPI.support(`$surgeonFlag`, "900760058")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("900760058", arrayOf(this, context))
                return
            }

            context.startActivity(Intent(context, RecycleBinToRecoveryActivity::class.java))
        }
    }

    /**
     * The binding is inflated through the delegate on first access to binding.
     */
    private val bindingDelegate = inflateViewBinding(ActivityRecycleToRecoverBinding::inflate)
    val binding: ActivityRecycleToRecoverBinding
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-915845620")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-915845620", arrayOf<Any?>(this)) as ActivityRecycleToRecoverBinding
            }
            return bindingDelegate.value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-581598596")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-581598596", arrayOf(this,savedInstanceState))
            return
        }

        super.onCreate(savedInstanceState)
        // setContentView runs after super.onCreate and before initView, so the binding's views are
        // on screen when their text and listeners are set.
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        if (InstrumentAPI.support(`$surgeonFlag`, "448884990")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("448884990", arrayOf(this))
            return
        }

        // Membership is read once here to choose both labels.
        if (!AccountModuleApi.getInstance().isUserIdentityMember()) {
            binding.tvOpenVip.setText(R.string.file_recycle_recovery)
            binding.BtOpen.setText(R.string.vip_open_now)
        } else {
            binding.tvOpenVip.setText(R.string.file_recovery_recharge_vip)
            binding.BtOpen.setText(R.string.video_player_vip_guide_confirm)
        }
        // The back button only closes this screen.
        binding.btnBack.setOnClickWithTracking { view ->
            if (InstrumentAPI.support(`$surgeonFlag`, "-320645545")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-320645545", arrayOf<Any?>(this, view))
                return@setOnClickWithTracking
            }
            finish()
        }
        binding.BtOpen.setOnClickWithTracking { view ->
            if (InstrumentAPI.support(`$surgeonFlag`, "-762400040")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-762400040", arrayOf<Any?>(this, view))
                return@setOnClickWithTracking
            }
            // Membership is checked again at click time, so the action follows the current state
            // even if the labels were set under the other state.
            if (!AccountModuleApi.getInstance().isUserIdentityMember()) {
                // getInstance may return null; the safe call then skips the page, but finish below
                // still closes the screen.
                MainModuleApi.getInstance()?.openFlutterPage(
                    this,
                    "file_restore_config_page",
                    null,
                    null
                )
            } else {
                // The click is reported to SPM only on the member path, before the web page is
                // launched.
                SpmUtil.click(
                    "smartdrive.b71798826",
                    "Page_recyclebin",
                    "Button-click_entrance_go_membershiptype",
                )
                WebViewModuleApi.getInstance()?.bridgeWebLaunchBusinessPage(
                    this, "file_recovery", "old_banner"
                )
            }
            // Runs after either branch, so the screen closes whether or not a page was opened.
            finish()
        }
    }
}

/*
 * Hosts the lab page, where a list of lab app-icon entries backed by LabViewModel lets the user
 * switch the launcher icon. onCreate reads the current icon once and builds a LabAdapter, whose
 * selection callback drives updateBtn to set the bottom button's text and state. Clicking the
 * button asks the adapter for the selected icon, logs the click, and hands the matching
 * AppIconSetting icon to changeAppIconWithDialog. The right-hand layout opens a web page, and the
 * app bar listener swaps the large title for the compact one while scrolling.
 */
package com.mivano.databox.mine.lab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.mine.R
import com.mivano.databox.mine.databinding.ActivityLabPageBinding
import com.mivano.databox.mine.service.idl.lab.LabAppIcon
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.largetitle.LargeTitleBarLayoutOffsetListener

/**
 * 「实验室」页面：展示 AppIcon 实验列表，并可切换应用图标。
 */
class LabActivity : BaseActivity() {

    companion object {
        /** 实验项 labelCode：即将开放 */
        const val LABEL_CODE_COMING = "coming"

        /** 实验项 labelCode：已获得 */
        const val LABEL_CODE_ACQUIRED = "acquired"

        /** 实验项 labelCode：未获得 */
        const val LABEL_CODE_NOT_ACQUIRED = "not-acquired"

        /**
         * A null context makes this a silent no-op, so callers need no null check.
         */
        fun launch(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, LabActivity::class.java))
        }
    }

    /**
     * Page name and spm cnt are the tracking keys passed to every SpmUtil.click call below.
     */
    override fun getPageName(): String {
            return "Page_creative_workshop"
        }
    override fun getPageSpmCnt(): String {
            return "smartdrive.b65532692"
        }

    val binding by inflateViewBinding(ActivityLabPageBinding::inflate)
    val labViewModel by viewModels<LabViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ImmersiveStatusBarUtil.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.ui_background_secondary)
        )

        binding.iconBack.setOnClickWithTracking { onBackPressed() }
        binding.tvNormalTitle.setText(R.string.drawer_lab)
        binding.largeTitle.setText(R.string.drawer_lab)

        // The icon is read once here, and the same value is given to the adapter and to every
        // updateBtn call made from the selection callback.
        val currentIcon = AppIconSetting.getCurrentAppIcon(this) ?: AppIconSetting.Icon.DEFAULT
        binding.recycleViewLab.adapter = LabAdapter(labViewModel, currentIcon.iconCode) { label ->
            updateBtn(label, currentIcon)
        }

        // The shake-proof wrapper keeps rapid repeated taps from starting several icon-change
        // dialogs.
        RxUtil.setOnShakeProofClickListener(binding.btAppIcon) {
            // 客户端未收录的图标回退为默认图标
            val clickTargetIconCode = (binding.recycleViewLab.adapter as? LabAdapter)?.getSelectedIcon()?.code
            val targetIcon = AppIconSetting.getIconByCode(clickTargetIconCode) ?: AppIconSetting.Icon.DEFAULT
            SpmUtil.click(
                getPageSpmCnt(),
                getPageName(),
                "Button-click_setting_icon",
                mapOf(
                    "code" to clickTargetIconCode
                )
            )
            AppIconSetting.changeAppIconWithDialog(this, targetIcon)
        }

        RxUtil.setOnShakeProofClickListener(binding.layoutRight) {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_icon_collection")
            // If the web module instance is null, the tap is tracked but nothing opens.
            WebViewModuleApi.getInstance()
                ?.bridgeWebLaunchUrl(this, DevEnvManager.getInstance().dailyCheckActionUrl)
        }

        // Loading starts only after the adapter holding labViewModel has been attached.
        labViewModel.initData()
        initAppBarScrollListener()
    }

    /**
     * Only an acquired entry can enable the button. For example, if an acquired entry's code maps
     * to a client icon different from currentIcon, it shows "use" and is enabled; if it matches,
     * it shows "using" and is disabled; if it is unknown, it shows the not-supported text. Coming
     * or not-acquired entries keep their labelText, or an empty string, and stay disabled.
     */
    fun updateBtn(labAppIcon: LabAppIcon, currentIcon: AppIconSetting.Icon) {
        var btText = labAppIcon.labelText ?: ""
        var enableButton = false
        if (labAppIcon.labelCode == LABEL_CODE_ACQUIRED) {
            // 客户端未收录该图标：提示不支持，按钮不可用
            if (AppIconSetting.getIconByCode(labAppIcon.code) == null) {
                btText = getString(R.string.lab_icon_not_support)
            } else {
                val applied = (currentIcon.iconCode == labAppIcon.code)
                if (!applied) {
                    btText = getString(R.string.use)
                    enableButton = true
                } else {
                    btText = getString(R.string.using)
                }
            }
        }
        binding.btAppIcon.text = btText
        if (enableButton) {
            binding.btAppIcon.isEnabled = true
            binding.btAppIcon.setBackgroundResource(R.drawable.bg_radius_45_theme_primary)
        } else {
            binding.btAppIcon.isEnabled = false
            binding.btAppIcon.setBackgroundResource(R.drawable.bg_radius_45_context_quarternary)
        }
    }

    private fun initAppBarScrollListener() {
        // The bar is expanded without animation before the listener is attached, so the page opens
        // showing the large title.
        binding.appBar.setExpanded(true, false)
        binding.appBar.addOnOffsetChangedListener(
            LargeTitleBarLayoutOffsetListener(
                this,
                binding.appBar,
                object : LargeTitleBarLayoutOffsetListener.Callback {
                    override fun onNavBarTitleVisibleChanged(isVisible: Boolean) {
                        // The compact title is shown only when the listener reports the large
                        // title has scrolled out of view; color changes are ignored.
                        binding.tvNormalTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
                    }

                    override fun onNavBarColorChanged(newColor: Int) {
                    }
                })
        )
    }
}

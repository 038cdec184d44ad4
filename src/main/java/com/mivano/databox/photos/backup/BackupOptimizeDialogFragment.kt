/*
 * Shows a bottom-sheet dialog that lets the user exempt the app from battery optimization or open
 * the app's system settings, and, when local media permission is granted, says how many local
 * album items are not yet backed up. onCreateDialog builds the sheet, starts the count and wires
 * both click handlers. The switch image and changedSwitch are refreshed from PowerManager in
 * onResume and again one second later, and also after the battery request returns through
 * onActivityResult. The album count is computed on the IO dispatcher and written to the view on
 * Main.
 */
package com.mivano.databox.photos.backup

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.MainLooperHandler
import com.mivano.common.util.device.LaunchSystemSettings
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.DialogBackupOptimizeBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 优化配置弹窗
 */
class BackupOptimizeDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Set in onCreateDialog only when an activity is attached; initAllowBackgroundView and
     * loadLocalAlbumItems read it afterwards.
     */
    lateinit var binding: DialogBackupOptimizeBinding
    /**
     * Holds "on" or "off" as last written by initAllowBackgroundView, so the switch click reports
     * the state shown before the tap.
     */
    @JvmField
    var changedSwitch = "on"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity there is nothing to host BaseBottomSheetDialog, so the default
        // dialog is returned and binding stays unset.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = BaseBottomSheetDialog(
            activity,
            R.style.BottomFileCreateDialogStyle,
            dimAmount = 0f
        )
        binding = DialogBackupOptimizeBinding.inflate(LayoutInflater.from(context))
        bottomSheetDialog.isFitToContents = true
        bottomSheetDialog.addView(binding.root)

        // Without media permission the message line is hidden and no album load is started.
        if (PermissionRequestHelper.hasLocalMediaPermission()) {
            binding.backupOptimizeMessage.visibility = View.VISIBLE
            loadLocalAlbumItems()
        } else {
            binding.backupOptimizeMessage.visibility = View.GONE
        }
        binding.backupBatterySwitch.setOnClickListener {
            SpmUtil.click("Button-click_open_album_whitelist", mapOf("switch" to changedSwitch))
            setBatteryOptimizations()
        }
        binding.batterySetting.setOnClickListener {
            SpmUtil.click("Button-click_open_album_authset")
            openAppDetails()
        }
        return bottomSheetDialog
    }


    private fun setBatteryOptimizations() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                activity?.let { context ->
                    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    // If the app is already exempt, the tap does nothing; the switch only changes
                    // through the system request.
                    if (powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
                        // 已经不受电池管控
                    } else {
                        //action 应用背景运行管控设置
                        val intent = Intent()
                        intent.action = "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
                        intent.data = Uri.parse("package:" + context.packageName)
                        // BATTERY_REQUEST_CODE lets onActivityResult recognise this return and
                        // refresh the switch.
                        startActivityForResult(intent, BATTERY_REQUEST_CODE)
                    }
                }
            } catch (e: Exception) {
                // If the request cannot be started, the error is only printed and the dialog stays
                // open.
                e.printStackTrace()
            }
        }
    }

    // 应用详情页
    fun openAppDetails() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                LaunchSystemSettings.openSettings()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        initAllowBackgroundView()
        // The check is repeated a second later, so a change the system applies after resume still
        // reaches the switch.
        MainLooperHandler.instance().postDelayed({
            initAllowBackgroundView()
        }, 1000)
    }

    // 背景控制是否处于允许后台运行
    private fun initAllowBackgroundView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity?.let { context ->
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                val ignoreBatteryOpt = powerManager.isIgnoringBatteryOptimizations(context.packageName)
                if (!ignoreBatteryOpt) {
                    // 未加入白名单
                    binding.backupBatterySwitch.setImageState(intArrayOf(-android.R.attr.state_checked), true)
                    changedSwitch = "off"
                } else {
                    binding.backupBatterySwitch.setImageState(intArrayOf(android.R.attr.state_checked), true)
                    changedSwitch = "on"
                }
            }
        }
    }

    private fun loadLocalAlbumItems() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher started above, so loading the album list does not block
            // the main thread.
            val localFilterAlbumItems = AutoBackupHelper.getLocalFilterAlbumItems()
            val notBackup = localFilterAlbumItems.filter {
                it.isLocalOnlyData
            }
            val message = if (notBackup.isNotEmpty()) {
                val text = getString(R.string.backup_optimize_message, notBackup.size)
                val spannableString = SpannableStringBuilder(text)
                val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.ui_theme_primary))
                // The span starts at fixed index 3 and is as long as the count has digits: for 12
                // items it colors indices 3 and 4, with the end at 5 exclusive.
                spannableString.setSpan(foregroundColorSpan, 3, 3 + notBackup.size.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableString
            } else {
                // Used when no filtered item is local-only, so no count is shown.
                getString(R.string.backup_optimize_message2)
            }
            withContext(Dispatchers.Main) {
                // View text is only set on the main dispatcher.
                binding.backupOptimizeMessage.text = message
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes get only the superclass handling.
        if (requestCode == BATTERY_REQUEST_CODE) {
            MainLooperHandler.instance().postDelayed({
                initAllowBackgroundView()
            }, 1000)
        }
    }

    override fun getPageName(): String? {
        return "Page_album_popup_back_set"
    }

    override fun getPageSpmCnt(): String? {
        return "smartdrive.b56308186"
    }

    companion object {
        const val BATTERY_REQUEST_CODE = 100

        fun showDialog(activity: FragmentActivity) {
            // Below API 23 nothing is shown, matching the version checks in the other methods.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val dialogFragment = BackupOptimizeDialogFragment()
                dialogFragment.show(activity, BackupOptimizeDialogFragment::class.java.simpleName)
            }
        }
    }
}

/*
 * Shows the channel-backup home screen. It fills a usage line, the current-device card and the
 * channel list from ChannelBackupViewModel, and drives an error placeholder and a first-load
 * spinner from its load status. A second view model feeds a hint card on the same device card.
 * Each data emission can trigger one of two guides: a delayed bubble guide when the launch intent
 * asked for onboarding, otherwise a dialog guide gated by a per-user preference. Web-view
 * container calls are forwarded to a control that is built lazily.
 */
package com.mivano.databox.channelbackup.mybackdevice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.viewModels
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.PreferenceUtils
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.common.WechatBackupGuideBottomSheetFragment
import com.mivano.databox.channelbackup.databinding.ActivityChannelBackupBinding
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.transferpage.filebackup.worker.FileBackupManager
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.webview.jsbridge.BackgroundWebViewContainerControl
import com.mivano.databox.webview.jsbridge.BridgeArgs
import com.mivano.databox.webview.jsbridge.BridgeWebHelper
import com.mivano.databox.webview.jsbridge.ForwardingBackgroundWebViewContainerControl
import com.mivano.pantransfer.model.BackupSource
import com.mivano.pantransfer.util.BackUpSetting

class ChannelBackupActivity : BaseActivity(), ForwardingBackgroundWebViewContainerControl {
  val binding by inflateViewBinding(ActivityChannelBackupBinding::inflate)
  val viewModel by viewModels<ChannelBackupViewModel>()
  val hintCardViewModel by viewModels<ChannelBackupHintCardViewModel>()
  /**
   * Created during construction, so posted runnables run on the looper of the thread that builds
   * the activity.
   */
  private val handler = Handler()
  /**
   * Set to true just before the bubble is shown, so later emissions skip it. It is restored in
   * onCreate and written out in onSaveInstanceState.
   */
  private var bubbleGuideShown = false

  val webViewContainerControlImpl by lazy {
    BridgeWebHelper.buildBackgroundWebViewContainerControl(this)
  }

  companion object {
    const val KEY_ENABLE_ON_BOARDING_GUIDE = "key_on_boarding_guide"
    /**
     * Built once when the companion is first used, from the dev-environment host at that moment.
     */
    var BACKUP_GUIDE_URL = with(BridgeArgs) {
      "${DevEnvManager.getInstance().rpcBasePagesHost}mobile-page/web/backupbootpopup.html?disableNav=YES&showPageMode=fullscreen".appendPageVisibleFinish()
    }

    const val KEY_PREFS_GUIDE_SHOWN = "key_prefs_guide_shown"
    const val GUIDE_START_DELAY_MILLIS = 300L
    private const val KEY_BUBBLE_GUIDE_SHOWN = "key_bubble_guide_shown"

    /**
     * Returns without starting anything if the context is null or isActivityActive reports it
     * inactive.
     */
    fun launch(context: Context?, enableOnBoardingGuide: Boolean? = false) {
      if (context == null) return
      if (!context.isActivityActive()) return
      val intent = Intent(context, ChannelBackupActivity::class.java)
      intent.putExtra(KEY_ENABLE_ON_BOARDING_GUIDE, enableOnBoardingGuide)
      context.startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    // A first launch has no bundle and yields false. After recreation the saved value keeps the
    // bubble from showing a second time.
    bubbleGuideShown = savedInstanceState?.getBoolean(KEY_BUBBLE_GUIDE_SHOWN) ?: false
    setupImmersiveStatusBar(null)
    // Moves the button down by half the status-bar height. For example, a 48 px bar gives a 24 px
    // shift.
    binding.btnDeviceRoom.translationY = ImmersiveStatusBarUtil.getStatusBarHeight(this) / 2f
    binding.btnDeviceRoom.setOnClickWithTracking {
      MainModuleApi.getInstance()?.openFlutterAionPage(this,
        "main",
        "asd_flutter_aion_deviceroom",
        mapOf("pageshowtype" to "push"),
        null)
    }
    binding.recycleView.adapter = MyBackupChannelAdapter()
    // If the intent has no extras, the elvis operator makes this false. A missing key also reads
    // as false.
    val shouldShowOnboardingBubble = intent.extras?.getBoolean(KEY_ENABLE_ON_BOARDING_GUIDE) ?: false

    // Runs on every emission, not only the first, so the guide logic below is re-entered after
    // each reload. The bubble guide is held to once per screen by bubbleGuideShown.
    // showDialogGuide is held to once per user only by KEY_PREFS_GUIDE_SHOWN.
    viewModel.dataModelLiveData.observe(this) { model ->
      binding.tvUsedTime.text =
        getString(R.string.channel_backup_protect_devices, model.numberOfBackedUpDevice,
          model.numberOfDevice)
      binding.channelBackupCard.setDeviceItemModel(model.currentDevice)
      (binding.recycleView.adapter as MyBackupChannelAdapter)
        .setData(model.deviceChannelList)

      if (shouldShowOnboardingBubble) {
        if (!bubbleGuideShown) {
          bubbleGuideShown = true
          showBubbleGuide(model.currentDevice.lightEnable, model.deviceChannelHasLight)
        }
      } else {
        // This is reached on every emission. Once the preference is set, showDialogGuide returns
        // at once.
        showDialogGuide()
      }
    }

    viewModel.loadStatus.observe(this) { status ->
      when (status) {
        // A tap on the placeholder action calls loadData again, which re-enters this observer with
        // new statuses.
        ListLoadingStatusControl.Status.ERROR -> {
          binding.placeholder.apply {
            updateVisibility(false)
            setPlaceholderActionClickListener {
              viewModel.loadData()
            }
          }
        }
        ListLoadingStatusControl.Status.MORE_COMPLETE -> {
          binding.placeholder.updateVisibility(true)
        }
        else -> {}
      }
      // The spinner shows only while loading before any model has arrived. A later reload keeps
      // the existing content on screen instead.
      binding.loadingView.visibility =
        if (status == ListLoadingStatusControl.Status.LOADING && viewModel.dataModelLiveData.value == null) View.VISIBLE else View.GONE
    }
    viewModel.loadData()
    initHintCard()
  }

  fun showBubbleGuide(
    currentDeviceLightEnable: Boolean,
    deviceChannelHasLightEnable: Boolean,
  ) {
    // Each call posts a new runnable that builds its own BubbleGuideControl, anchored on the
    // card's icon view, after 300 ms.
    handler.postDelayed({
      val bubbleGuideControl =
        BubbleGuideControl(this, binding.channelBackupCard.getIconView(), binding.channelBackupCard)
      bubbleGuideControl.tryGuide(currentDeviceLightEnable, deviceChannelHasLightEnable)
    }, GUIDE_START_DELAY_MILLIS)
  }

  /**
   * The preference is set only when a guide is actually shown. With auto backup off and no media
   * permission, or with WeChat periodic backup already on, nothing is recorded. The check then
   * runs again on the next emission.
   */
  fun showDialogGuide() {
    if (PreferenceUtils.getUserBoolean(KEY_PREFS_GUIDE_SHOWN, false)) return
    if (!BackUpSetting.isAllowAutoBackup(this)) {
      if (PermissionRequestHelper.hasLocalMediaPermission()) {
        WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(this, BACKUP_GUIDE_URL)
        PreferenceUtils.setUserBoolean(KEY_PREFS_GUIDE_SHOWN, true)
      }
    } else if (!FileBackupManager.isPeriodicBackupEnabled(BackupSource.WeChat)) {
      WechatBackupGuideBottomSheetFragment.newInstance()
        .show(this, WechatBackupGuideBottomSheetFragment::class.java.simpleName)
      PreferenceUtils.setUserBoolean(KEY_PREFS_GUIDE_SHOWN, true)
    }
  }

  fun initHintCard() {
    hintCardViewModel.initLiveData()
    // Null emissions are ignored. Closing the card reports the onboarding as read through the view
    // model.
    hintCardViewModel.deviceHintCardLiveData.observe(this) { data ->
      data?.let {
        binding.channelBackupCard.hintCard.apply {
          setSpmPage(pageName, pageSpmCnt)
          enable(true)
          closedCallBack = {
            hintCardViewModel.onboardRead()
          }
        }
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // This is the value onCreate reads back, so the once-per-screen rule survives recreation.
    outState.putBoolean(KEY_BUBBLE_GUIDE_SHOWN, bubbleGuideShown)
  }

  override fun getPageName(): String {
    return "Page_backup_homepage"
  }

  override fun getPageSpmCnt(): String {
    return "smartdrive.b71299146"
  }

  override fun getPageArgs(): Map<String?, String>? {
    return super<BaseActivity>.getPageArgs()
  }

  /**
   * The forwarding interface sends its calls here. The first access triggers the lazy build
   * through BridgeWebHelper.
   */
  override val webViewContainerDelegate: BackgroundWebViewContainerControl
    get() = webViewContainerControlImpl
}

/*
 * Shows an archived account's status and lets the user restore files, delete them or log out, then
 * reports the outcome to whoever launched the screen. Each start and each pull-to-refresh asks
 * ArchiveViewModel for archive info. The LiveData observer in initData stops the refresh spinner
 * and branches on the status: "archive" builds the explanation text and action buttons,
 * "retrieving" shows progress or a result panel, and "retrieved" finishes with the logout flag
 * false. ConfirmContract launches the screen and reads that flag back. Back presses use
 * mEnableCloseApp and a Runnable posted on the root view, so the app closes only on a second press
 * within two seconds.
 */
package com.mivano.databox.account.archive

import androidx.core.util.Consumer
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.resolveAttributeColor
import com.mivano.databox.account.R
import com.mivano.databox.account.databinding.ActivityArchiveBinding
import com.mivano.databox.account.databinding.DialogDeleteArchiveConfirmBinding
import com.mivano.databox.account.service.idl.user.UserArchiveInfo
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.activity.inflateViewBinding

class ArchiveActivity : BaseActivity() {

  companion object {
    const val TAG = "ArchiveActivity"

    /**
     * Window in which a second back press closes the app: 2 * 1000 = 2000 ms.
     */
    const val CLOSE_APP_GAP_TIME_MILLIS = 2 * 1000L

    /**
     * Result flag. logout() writes true, and the "retrieved" status writes false.
     */
    const val EXTRA_LOGOUT = "extra_logout"

    /**
     * The Boolean input is ignored when building the intent. parseResult returns the flag only for
     * RESULT_OK, so a cancelled result or a missing intent yields false.
     */
    class ConfirmContract : ActivityResultContract<Boolean, Boolean>() {
      override fun createIntent(context: Context, input: Boolean): Intent {
        return Intent(context, ArchiveActivity::class.java)
      }

      override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return if (resultCode == Activity.RESULT_OK) {
          intent?.getBooleanExtra(EXTRA_LOGOUT, false) ?: false
        } else {
          false
        }
      }
    }
  }

  private val viewModelDelegate by viewModels<ArchiveViewModel>()
  val viewModel: ArchiveViewModel
    get() = viewModelDelegate

  /**
   * The delegate inflates on first access of value, which first happens in onCreate's
   * setContentView.
   */
  private val bindingDelegate = inflateViewBinding(ActivityArchiveBinding::inflate)
  val binding: ActivityArchiveBinding
    get() = bindingDelegate.value

  override fun getPageName(): String = "Page_freeze"
  override fun getPageSpmCnt(): String = "smartdrive.b99775003"

  /**
   * True only between a first back press and the delayed reset by callback.
   */
  var mEnableCloseApp = false

  /**
   * Posted by enableCloseAppAndDelayReset. Clearing the flag after the window means a later single
   * press shows the tip again instead of closing.
   */
  val callback = Runnable {
    mEnableCloseApp = false
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    setupImmersiveStatusBar(null)
    binding.pullLayout.setColorSchemeResources(
      this.resolveAttributeColor(R.attr.colorAccent)
    )
    // Only a reload is requested here. The observer turns the spinner off on every emission,
    // including null.
    binding.pullLayout.setOnRefreshListener {
      viewModel.getUserArchiveInfo()
    }
    initData()
  }

  override fun onStart() {
    super.onStart()
    // Reloads each time the screen becomes visible, so coming back from the feedback or web pages
    // refreshes the status.
    viewModel.getUserArchiveInfo()
  }

  override fun onStop() {
    super.onStop()
  }

  override fun onDestroy() {
    // Drops any pending reset so the Runnable does not run after the activity is gone.
    binding.root.removeCallbacks(callback)
    super.onDestroy()
  }


  /**
   * finishAffinity finishes this activity and those below it with the same affinity, then the home
   * intent sends the user to the launcher in a new task.
   */
  fun closeApp() {
    finishAffinity()
    val intent = Intent(Intent.ACTION_MAIN)
    intent.addCategory(Intent.CATEGORY_HOME)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
  }

  /**
   * The first press arms the two-second window and shows a tip. A press inside the window closes
   * the app.
   */
  override fun onBackPressed() {
    if (!mEnableCloseApp) {
      enableCloseAppAndDelayReset()
      CustomToast.showToast(R.string.yp_close_app_tips)
    } else {
      closeApp()
      super.onBackPressed()
    }
  }

  fun enableCloseAppAndDelayReset() {
    mEnableCloseApp = true
    binding.root.postDelayed(callback, CLOSE_APP_GAP_TIME_MILLIS)
  }

  private fun initData() {
    // Observing with this activity as lifecycle owner ties delivery to the activity's lifecycle. A
    // null value only stops the spinner.
    viewModel.getUserArchiveInfoLiveData().observe(this) { archiveInfo ->
      binding.pullLayout.isRefreshing = false
      if (archiveInfo == null) {
        return@observe
      }

      // Any status other than these three strings is ignored, so the current layout stays as it
      // is.
      when (archiveInfo.status) {
        "archive" -> {
          initArchive(binding, archiveInfo, this)

        }
        "retrieving" -> {
          initRetrieving(binding, archiveInfo, this)
        }
        "retrieved" -> {
          // The restore is complete, so the result is OK with logout false.
          val intent = Intent()
          intent.putExtra(EXTRA_LOGOUT, false)
          setResult(RESULT_OK, intent)
          finish()
        }
      }
    }
  }

  /**
   * Hides the archive content and shows the result panel in one of two modes: a progress view or a
   * finished-style check view.
   */
  @SuppressLint("SetTextI18n")
  fun initRetrieving(
    binding: ActivityArchiveBinding,
    archiveInfo: UserArchiveInfo,
    context: AppCompatActivity
  ) {
    binding.layoutContent.isVisible = false
    binding.layoutResult.isVisible = true

    val progress = archiveInfo.progress ?: 0
    val type = archiveInfo.retrieveType ?: ""

    binding.tvResultLogout.setOnClickWithTracking {
      // The tracking name uses the same condition that picks the progress view below.
      val actionType = if (archiveInfo.retrieveType == "retrieveFile" && progress > 1) {
        "Button-click_logout_applying"
      } else {
        "Button-click_logout_apply"
      }
      SpmUtil.click(getPageSpmCnt(), getPageName(), actionType)
      logout()
    }

    // The progress view needs file retrieval and progress above 1. With retrieveFile and progress
    // 1, the check icon shows with the "restoring" title.
    if (archiveInfo.retrieveType == "retrieveFile" && progress > 1) {
      binding.layoutProgress.isVisible = true
      binding.ivCheck.isVisible = false
      binding.tvResultQuestion.isVisible = true
      binding.tvResultQuestion.setOnClickWithTracking {
        MainModuleApi.getInstance()?.openFeedbackPage(context)
      }

      binding.tvProcess.text = "${progress}%"

      // Example: progress 2 shows "2%" as text, while coerceAtLeast sets the bar to 3.
      binding.progressBar.progress = 0
      binding.progressBar.setProgress(progress.coerceAtLeast(3)) // 至少显示3%进度
      // Without an estimate, tvResultContent keeps whatever text it already had.
      archiveInfo.estimatedRemainingTimeInText?.let {
        binding.tvResultContent.text = it
      }

      binding.tvResultTitle.setText(R.string.archive_service_restoring)
    } else {
      binding.layoutProgress.isVisible = false
      binding.ivCheck.isVisible = true
      binding.tvResultQuestion.isVisible = false

      // type falls back to "", so a null retrieveType takes the reactivated branch.
      if (type == "retrieveFile") {
        binding.tvResultTitle.setText(R.string.archive_service_restoring)
        binding.tvResultContent.setText(R.string.archive_result_restored_content)
      } else {
        binding.tvResultTitle.setText(R.string.archive_result_reactivated)
        binding.tvResultContent.setText(R.string.archive_result_reactivated_content)
      }
    }
  }

  /**
   * Shows the archive content panel and wires the delete, restore and logout buttons to the data
   * in archiveInfo.
   */
  fun initArchive(
    binding: ActivityArchiveBinding,
    archiveInfo: UserArchiveInfo,
    context: AppCompatActivity
  ) {
    binding.layoutContent.isVisible = true
    binding.layoutResult.isVisible = false

    val archiveReason = archiveInfo.archiveReason ?: ""
    val archiveDays = archiveInfo.archiveDays ?: ""
    if (archiveReason.isNotEmpty() && archiveDays.isNotEmpty()) {
      // archiveReason is used as a format pattern, with archiveDays as its single argument.
      val formatString = String.format(archiveReason, archiveDays)

      val spannableString = SpannableString(formatString)

      // Colours the days only when they are found strictly inside the text. A miss (-1), a match
      // at index 0 or a match ending the string leaves it plain. Example: "Frozen 30 days" with
      // "30" gives 7..9 < 14, so it is coloured.
      val startIndex = formatString.indexOf(archiveDays)
      val endIndex = startIndex + archiveDays.length
      if (startIndex > 0 && endIndex < formatString.length) {
        spannableString.setSpan(
          ForegroundColorSpan(ContextCompat.getColor(context, R.color.ui_red_primary)),
          startIndex,
          endIndex,
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
      }
      // If either value is empty, tvContent1 keeps its layout text.
      binding.tvContent1.text = spannableString
    }

    val archiveHelp = archiveInfo.archiveHelp ?: ""
    val archiveHelpUrl = archiveInfo.archiveHelpUrl ?: ""
    if (archiveHelp.isNotEmpty() && archiveHelpUrl.isNotEmpty()) {
      val agreementTitle = context.getString(R.string.archive_service_agreement)
      // Uses the same strictly-inside rule as above, but adds colour plus underline. The click
      // listener covers the whole text view, not just the styled span.
      val formatString = String.format(archiveHelp, agreementTitle)
      val spannableString = SpannableString(formatString)
      val startIndex = formatString.indexOf(agreementTitle)
      val endIndex = startIndex + agreementTitle.length
      if (startIndex > 0 && endIndex < formatString.length) {
        spannableString.setSpan(
          ForegroundColorSpan(ContextCompat.getColor(context, R.color.ui_context_tertiary)),
          startIndex,
          endIndex,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
          UnderlineSpan(),
          startIndex,
          endIndex,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
      binding.tvContent2.text = spannableString
      binding.tvContent2.setOnClickListener {
        WebViewModuleApi.getInstance()?.nav2BridgeWebViewActivity(context, archiveHelpUrl)
      }
    }

    binding.tvDelete.setOnClickWithTracking {
      SpmUtil.click(
        pageSpmCnt = getPageSpmCnt(),
        pageName = getPageName(),
        ctrlName = "Button-click_delete_file",
        extras = mapOf("from" to "page")
      )
      // Builds a new dialog and binding on every delete click. Outside touches do not dismiss it.
      val dialogBinding = DialogDeleteArchiveConfirmBinding.inflate(context.layoutInflater)
      val confirmText = context.getString(R.string.btn_confirm)

      val articleDialog = MaterialDialog(context).apply {
        setContentView(dialogBinding.root)
        cancelOnTouchOutside(false)
      }
      dialogBinding.btConfirmDelete.setOnClickWithTracking {
        // Deletion requires the typed text to exactly match the confirm button label. The
        // TextWatcher below only switches the button background to show whether it matches.
        if (dialogBinding.etInput.text.toString() == confirmText) {
          SpmUtil.click(
            pageSpmCnt = getPageSpmCnt(),
            pageName = getPageName(),
            ctrlName = "Button-click_delete_file",
            extras = mapOf("from" to "popup")
          )
          viewModel.commitRetrieveArchiveFile("deleteFile")
          articleDialog.dismiss()
        } else {
          CustomToast.showToast(R.string.archive_please_enter_correct_text)
        }
      }
      dialogBinding.etInput.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          if (s.toString() == confirmText) {
            dialogBinding.btConfirmDelete.setBackgroundResource(R.drawable.bg_radius_10_red_primary)
          } else {
            dialogBinding.btConfirmDelete.setBackgroundResource(R.drawable.bg_radius_10_red_quarternary)
          }
        }

        override fun afterTextChanged(s: Editable?) {
        }
      })
      dialogBinding.btCancel.setOnClickWithTracking {
        articleDialog.dismiss()
      }

      articleDialog.show()
    }

    binding.tvRestore.setOnClickWithTracking {
      // The capacity dialog opens only when the flag is true and the info is non-empty. A null
      // flag counts as false.
      if (archiveInfo.isCapacityExceeded == true && !archiveInfo.capacityExceededInfo.isNullOrEmpty()) {
        // 开启容量受限弹窗
        SpmUtil.click(
          pageSpmCnt = getPageSpmCnt(),
          pageName = getPageName(),
          ctrlName = "Button-click_recover_file",
          extras = mapOf("from" to "popup")
        )
        val dialogFragment =
          UnderCapacityDialogFragment.newInstance(archiveInfo.capacityExceededInfo)
        // Deleting from the capacity dialog replays tvDelete's click, which shows the same
        // typed-confirmation dialog and tracks "from" as "page".
        dialogFragment.deleteConsumer = Consumer {
          binding.tvDelete.performClick()
        }
        dialogFragment.show(supportFragmentManager, "UnderCapacityDialogFragment")
      } else {
        viewModel.commitRetrieveArchiveFile("retrieveFile")
      }
    }

    binding.tvLogout.setOnClickWithTracking {
      SpmUtil.click(
        pageSpmCnt = getPageSpmCnt(),
        pageName = getPageName(),
        ctrlName = "Button-click_logout"
      )
      logout()
    }
  }

  /**
   * Returns OK with logout true, which ConfirmContract.parseResult hands back as true.
   */
  fun logout() {
    val intent = Intent()
    intent.putExtra(EXTRA_LOGOUT, true)
    setResult(RESULT_OK, intent)
    finish()
  }
}

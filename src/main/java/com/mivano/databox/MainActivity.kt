package com.mivano.databox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.mivano.common.config.onbarding.GuideSetting
import com.mivano.common.frame.navigation.FEATURE_FILE
import com.mivano.common.util.getLocationOnScreenRectF
import com.mivano.databox.account.login.ScanCodeFailedActivity
import com.mivano.databox.account.user.UserAccountExceptionActivity
import com.mivano.databox.biz.scan.CustomizeCaptureActivity
import com.mivano.databox.databinding.ActivityMainBinding
import com.mivano.databox.exchanger.constants.MainNextAction
import com.mivano.databox.exchanger.constants.SCHEME_NEXT_ACTION
import com.mivano.databox.exchanger.constants.SCHEME_NEXT_ACTIONS
import com.mivano.databox.exchanger.moduleinterface.SearchPageModuleApi
import com.mivano.databox.filepages.document.BaseDocumentContainerFragment
import com.mivano.databox.home.event.HomeTargetVisibleEvent
import com.mivano.databox.idl.model.member.UserNotice
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.main.AbstractMainActivity
import com.mivano.databox.navigation.PushUrlControl
import com.mivano.databox.navigation.ScanHandler
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.webview.jsbridge.BridgeArgs
import com.mivano.databox.webview.jsbridge.BridgeWebHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 网盘首页：底部 Tab 承载各个功能页
 */
class MainActivity : AbstractMainActivity() {

    interface OnTabChangedListener {
        fun onTabChanged(fragment: Fragment, index: Int)
    }

    private val binding by inflateViewBinding(ActivityMainBinding::inflate)
    private var onTabChangedListener: OnTabChangedListener? = null
    private val mainViewModel: MainViewModel by viewModels()
    private var homeTargetSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initTabBar(binding.tabBar, R.id.fragment_container)
        initStateOverviewBar()
        tabViewModel.selectedTabFeatureLiveData.observe(this) { feature ->
            val fragment = selectedTabFragment ?: return@observe
            onTabChangedListener?.onTabChanged(fragment, tabViewModel.tabItemList.indexOf(feature))
        }
        initMainViewModel()
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    /**
     * The account check, the user notice and the home page guide: the account status decides
     * whether the account is frozen and whether the user is new (new users get the notice, the
     * others the guide drawn over the home tab's sign-in card, album card and the File tab).
     */
    private fun initMainViewModel() {
        mainViewModel.accountFrozenLiveData.observe(this) { frozen ->
            if (frozen == true) {
                startActivity(Intent(this, UserAccountExceptionActivity::class.java))
            }
        }
        mainViewModel.noticeLiveData.observe(this) { notice ->
            notice ?: return@observe
            val args = BridgeArgs(showPageMode = BridgeArgs.FloatShowMode(
                notice.windowHeight?.toIntOrNull() ?: BridgeArgs.FloatShowMode.WINDOW_HEIGHT_DEFAULT))
            if (notice.contentType == UserNotice.TYPE_HTML) {
                BridgeWebHelper.launchContent(this, notice.content.orEmpty(), args)
            } else {
                BridgeWebHelper.launchUrl(this, notice.content, args)
            }
            mainViewModel.consumeNotice(notice.id)
        }
        binding.porterView.listener = View.OnClickListener { GuideSetting.consumeHomePageTip() }
        mainViewModel.homePageGuideLiveData.observe(this) { shapes ->
            if (shapes.isNullOrEmpty() || !GuideSetting.isShowHomePageTip()) {
                binding.porterView.setShapes(emptyList())
            } else {
                binding.porterView.setShapes(shapes.values.filterNotNull())
            }
        }
        homeTargetSubscription = RxBusUtil.listen(HomeTargetVisibleEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                mainViewModel.putGuideData(GuideSetting.GUIDE_ID_SIGN_IN, event.signInViewRectF)
                mainViewModel.putGuideData(GuideSetting.GUIDE_ID_PHOTO_ALBUM, event.albumViewRect)
                binding.tabBar.getTabAt(tabViewModel.tabItemList.indexOf(FEATURE_FILE))?.view?.let {
                    mainViewModel.putGuideData(GuideSetting.GUIDE_ID_BUTTON_FILE, it.getLocationOnScreenRectF())
                }
            }
        mainViewModel.fetchLowPriorityTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        homeTargetSubscription?.dispose()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * Selects the tab the intent names, hands the intent to the tab's fragment (folder to open,
     * select mode) and runs the next actions the main screen itself carries out.
     */
    private fun handleIntent(intent: Intent) {
        val itemId = intent.getIntExtra(EXTRA_ITEM_ID, -1)
        if (itemId != -1) {
            selectFeature(binding.tabBar, itemId)
        }
        selectedTabFragment?.handleIntent(intent)
        // A link that opened the app (a tapped push message, a link handed on through the splash
        // screen or the sign-in) is routed once the main screen is up.
        intent.data?.let { PushUrlControl.handler(this, it) }
        val actions = intent.getStringArrayExtra(SCHEME_NEXT_ACTIONS).orEmpty().toList() +
            listOfNotNull(intent.getStringExtra(SCHEME_NEXT_ACTION))
        actions.forEach { action ->
            when {
                action == MainNextAction.SCHEME_NEXT_ACTION_SCAN_LOGIN -> tryOpenCameraScan()
                action == MainNextAction.SCHEME_NEXT_ACTION_UPLOAD_FILE -> openFileUploadDialog()
                // The search route hands its link on after the action's name.
                action.startsWith(MainNextAction.SCHEME_NEXT_ACTION_SEARCH_DIALOG) ->
                    SearchPageModuleApi.getInstance()?.openSearchDialogInActivity(this)
            }
        }
    }

    override fun onBackPressed() {
        // The tab in front gets Back first (the File tab goes up a folder); only if it does not
        // consume it does the activity handle it.
        if (selectedTabFragment?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    fun setOnTabChangedListener(listener: OnTabChangedListener?) {
        onTabChangedListener = listener
    }

    fun setTabBarVisible(visible: Boolean) {
        binding.tabBarContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setStateOverviewBarVisible(visible: Boolean) {
        if (visible) {
            toggleStateOverviewBarVisible()
        } else {
            hideStateOverviewBar()
        }
    }

    fun tryOpenCameraScan() {
        CustomizeCaptureActivity.startForResult(this, REQUEST_CODE_SCAN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_SCAN -> {
                val result = data?.extras?.getString("qr_scan_result") ?: return
                ScanHandler.handler(this, result) { _, _ ->
                    ScanCodeFailedActivity.startForResult(this, REQUEST_CODE_SCAN_FAILED)
                }
            }
            // The failure page asks to scan again.
            REQUEST_CODE_SCAN_FAILED -> tryOpenCameraScan()
        }
    }

    companion object {
        const val EXTRA_ITEM_ID = "extra_item_id"
        private const val REQUEST_CODE_SCAN = 161
        private const val REQUEST_CODE_SCAN_FAILED = 162

        @JvmStatic
        fun launch(
            context: Context?,
            data: Uri? = null,
            extras: Bundle? = null,
            itemId: Int? = null,
            vararg nextActions: String
        ) {
            context ?: return
            val intent = Intent(context, MainActivity::class.java).apply {
                extras?.let { putExtras(it) }
                setData(data)
                itemId?.let { putExtra(EXTRA_ITEM_ID, it) }
                putExtra(SCHEME_NEXT_ACTIONS, nextActions)
                // The main screen is the root page: a launch from any page returns to it.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }

        /**
         * Opens the file tab at the given folder.
         */
        @JvmStatic
        fun openFolder(activity: Activity, fileId: String, name: String) {
            launch(
                activity,
                null,
                Bundle().apply {
                    putString(BaseDocumentContainerFragment.KEY_DOCUMENT_FOLDER_ID, fileId)
                    putString(BaseDocumentContainerFragment.KEY_DOCUMENT_FOLDER_NAME, name)
                },
                FEATURE_FILE.itemId
            )
        }
    }
}

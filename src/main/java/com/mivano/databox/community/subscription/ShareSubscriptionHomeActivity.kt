/*
 * Shows a user's subscription home page: a header with avatar, name, description, follower count
 * and badges, a toolbar action, an optional notice and appeal banner, and a tab pager of message
 * lists. onCreate reads the user id from the intent, asks ShareSubscriptionHomeViewModel to load
 * the profile and custom notice, then wires views, LiveData observers, the pager, a
 * fragment-attach listener and event subscriptions. Profile results come back through the
 * userModel or userErrorModel observers, which stop the refresh spinner and redraw the header,
 * toolbar and appeal banner. Follow toggles, from the header button or the more-actions dialog,
 * update the item, inform the view model, broadcast a FollowedUpdateEvent and call onRefresh.
 */
package com.mivano.databox.community.subscription

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.config.onbarding.model.OnboardingResponse
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ColorUtil
import com.mivano.common.util.resolveAttributeColor
import com.mivano.databox.account.event.user.UserUpdateEvent
import com.mivano.databox.account.user.UserBadgeHelper
import com.mivano.databox.account.user.isMineUserId
import com.mivano.databox.community.follow.FollowMoreActionBottomDialogFragment
import com.mivano.databox.community.share.ShareUserBottomFragment
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.ActivityShareSubscrpitionHomeBinding
import com.mivano.databox.receive.subscription.event.FollowedUpdateEvent
import com.mivano.databox.receive.subscription.service.idl.FollowItem
import com.mivano.databox.receive.subscription.utils.ShareReceiveSubscriptionControl
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.TabTagConfig
import com.mivano.databox.uikit.widgets.ViewPagerFragmentStateAdapter
import com.mivano.databox.uikit.widgets.ViewPagerTabFragmentStateAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.abs

class ShareSubscriptionHomeActivity : BaseActivity() {

    companion object {

        /**
         * Intent extra holding the page's user id; onCreate shows a toast and finishes when it is
         * null or empty.
         */
        const val KEY_USER_ID = "key_user_id"

        /**
         * Intent extra holding the pager position to open; onCreate removes it from the intent
         * once it has been read.
         */
        const val KEY_TAB_INDEX = "key_tab_index"

        /**
         * Position of the activity tab and the default start position. getTabConfigs builds a
         * single tab, so this is the only position the pager has.
         */
        const val TAB_ACTIVITY_INDEX = 0
        /**
         * Stored as the activity tab's tag and sent as the tracking name whenever that tab is
         * selected.
         */
        private const val TAG_TAB_ACTIVITY = "Button-click_feeds"

        @JvmStatic
        fun launch(activity: Activity?, userId: String?, targetTabIndex: Int = TAB_ACTIVITY_INDEX) {
            if (activity == null) return
            activity.startActivity(Intent(activity, ShareSubscriptionHomeActivity::class.java).apply {
                putExtra(KEY_USER_ID, userId)
                putExtra(KEY_TAB_INDEX, targetTabIndex)
            })
        }

        @JvmStatic
        @JvmOverloads
        fun launchMime(activity: Activity?, targetTabIndex: Int? = null) {
            // Opens the page for the signed-in account's id from AccountModuleApi; a null
            // targetTabIndex falls back to TAB_ACTIVITY_INDEX. @JvmOverloads gives Java callers a
            // form that takes only the activity.
            val userId = AccountModuleApi.getInstance().getUserId()
            launch(activity, userId, targetTabIndex ?: TAB_ACTIVITY_INDEX)
        }
    }

    val binding: ActivityShareSubscrpitionHomeBinding by inflateViewBinding(ActivityShareSubscrpitionHomeBinding::inflate)
    @JvmField
    var fragmentAdapter: ViewPagerFragmentStateAdapter<SpmManualFragment>? = null
    val mVideModel: ShareSubscriptionHomeViewModel by viewModels()
    @JvmField
    var mUserId: String? = null
    @JvmField
    val mDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before the id check, so the binding is already inflated even
        // when the activity finishes at once.
        setContentView(binding.root)
        val userId: String? = intent.getStringExtra(KEY_USER_ID)
        if (userId.isNullOrEmpty()) {
            CustomToast.showToast(R.string.system_invalid_parameter)
            finish()
            return
        }

        // Both loads start before bindViewModel adds its observers. LiveData hands its latest
        // value to an observer once that observer is active, so a result that arrives first is
        // still shown.
        mVideModel.loadData(userId)
        mVideModel.tryGetCustomNotice(userId)
        // Assigned before bindViewModel, because showCustomNotice reads mUserId and can run as
        // soon as the notice LiveData is observed.
        mUserId = userId
        initView()
        bindViewModel(mVideModel)
        val targetTabIndex: Int = intent.getIntExtra(KEY_TAB_INDEX, TAB_ACTIVITY_INDEX)
        // Removing the extra means the stored index is read only once from this intent.
        intent.removeExtra(KEY_TAB_INDEX)
        initViewPager(userId, targetTabIndex)
        bindFragment()
        initEvent(userId)

    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to every page fragment the adapter has created. This includes
        // results from pages opened with a request code, such as the report page (requestCode 0).
        fragmentAdapter?.getFragments()?.forEach { fragment: SpmManualFragment ->
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing drops the RxBus subscription so no events reach this activity after it is
        // destroyed.
        mDisposables.dispose()
    }

    /**
     * Registers listeners that must live as long as the activity: an RxBus user-update stream and
     * the account's VIP LiveData.
     */
    fun initEvent(userId: String) {
        // 用户信息更新
        mDisposables.addAll(
            RxBusUtil.listen(UserUpdateEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    val eventUserId = event.user.userId
                    // Reloads only when the updated user is the one this page shows; events with a
                    // null user id are ignored.
                    if (eventUserId != null && userId == eventUserId) {
                        mVideModel.loadData(eventUserId)
                    }
                }, {
                    // The error is reported; under RxJava rules an onError ends the stream, so no
                    // later updates arrive after this.
                    ExceptionUtil.report(it)
                })
        )
        // Observed with the activity as lifecycle owner, so the observer is removed automatically
        // on destroy.
        AccountModuleApi.getInstance().userVipLiveData().observe(this) {
            // 如果用户 ID 不是本人，直接不显示，无需判断 VIP 是否有效
            val vipIcon: String? = if (userId.isMineUserId() && it != null) it.icon else null
            loadUserVipIcon(vipIcon)
        }
    }

    /**
     * Null or empty hides the icon. Otherwise the view is made visible and Glide loads into it; if
     * buildGlideRequest returns null, the view stays visible with no new image.
     */
    fun loadUserVipIcon(iconUrl: String?) {
        val context = this
        binding.ivVipIcon.apply {
            if (iconUrl.isNullOrEmpty()) {
                visibility = View.GONE
                // apply is inline, so this return leaves loadUserVipIcon itself.
                return
            }
            visibility = View.VISIBLE
            GlideExt.buildGlideRequest(context)?.load(iconUrl)?.into(this)
        }
    }

    /**
     * Attaches an actionListener to each FollowMoreActionBottomDialogFragment that is attached to
     * supportFragmentManager, including the one shown from showToolbarRightAction. All other
     * fragments are ignored.
     */
    fun bindFragment() {
        // 监听自动添加到 fragment manager 中的 fragment
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is FollowMoreActionBottomDialogFragment -> {
                    fragment.actionListener = (object : FollowMoreActionBottomDialogFragment.ActionListener {
                        override fun onClickShare(item: FollowItem) {
                            openUserShareDialog(item)
                        }

                        override fun onSubscription(item: FollowItem) {
                            // The control starts from the item's current state, and its callback
                            // receives the new state. For example, isFollowing false requests
                            // true. The callback then sets the item to true, tells the view model,
                            // broadcasts the item and refreshes the page.
                            val subscriptionControl = ShareReceiveSubscriptionControl(lifecycleScope, item.isFollowing, item.userId) {
                                item.isFollowing = it
                                mVideModel.updateSubscription(it)
                                RxBusUtil.send(FollowedUpdateEvent(listOf(item)))
                                onRefresh()
                            }
                            subscriptionControl.updateSubscription(!item.isFollowing)
                        }

                        override fun onClickReport(item: FollowItem) {
                            val userId = item.userId
                            // Opened with requestCode 0, so its result comes back through
                            // onActivityResult and is passed to the page fragments.
                            MainModuleApi.getInstance()?.openFlutterPage(
                                context = this@ShareSubscriptionHomeActivity,
                                url = "share_report_page",
                                params = mapOf("presentModal" to "YES", "userId" to userId),
                                requestCode = 0
                            )
                        }
                    })
                }
            }
        }
    }

    fun bindViewModel(videModel: ShareSubscriptionHomeViewModel) {
        videModel.userModel.observe(this) { response: FollowItem ->
            binding.apply {
                // Success and error both stop the spinner. Success passes true to the placeholder
                // view to show content, and error passes false and shows the message.
                swipeRefreshLayout.isRefreshing = false
                placeholderContentView.updateVisibility(true)
                showUserHeader(response)
                showToolbarRightAction(response)
                showLayoutAppeal(response)
            }
        }
        videModel.userErrorModel.observe(this) { messageRes: Int ->
            showToolbarRightAction(null)

            binding.swipeRefreshLayout.isRefreshing = false
            binding.placeholderContentView.updateVisibility(false)
            binding.placeholderContentView.updatePlaceholderDesc(getString(messageRes))
        }
        videModel.customNoticeLiveData.observe(this) {
            showCustomNotice(it)
        }
    }

    fun showCustomNotice(response: OnboardingResponse?) {
        val content: OnboardingResponse.ContentBean? = response?.content
        // The notice is shown only on the signed-in user's own page and only when the response has
        // content.
        if (content == null || !mUserId.isMineUserId()) {
            binding.subscriptionNotice.isVisible = false
            return
        }
        binding.subscriptionNotice.apply {
            isVisible = true

            setNoticeTitle(content.title)
            setNoticeTitleSize(12F)
            setNoticeTitleStyle(Typeface.NORMAL)
            setNoticeTitleSingleLine(false)
            val titleColor: String? = content.titleTextColor
            // Each color falls back to a theme color resource when parsing fails, and a null
            // isARGB counts as false.
            setNoticeTitleColor(
                ColorUtil.parseColor(
                    context = this@ShareSubscriptionHomeActivity,
                    colorStr = titleColor,
                    defaultColor = R.color.ui_theme_primary,
                    isARGB = content.isARGB ?: false
                )
            )
            val backgroundColorHex = content.backgroundColor
            setRootBackgroundColor(
                ColorUtil.parseColor(
                    context = this@ShareSubscriptionHomeActivity,
                    colorStr = backgroundColorHex,
                    defaultColor = R.color.ui_theme_quarternary,
                    isARGB = content.isARGB ?: false
                )
            )

            showTextButton(content.buttonText)
            setTextButtonSize(12F)
            setTextButtonStyle(Typeface.BOLD)
            setTextButtonBackground(
                resId = R.drawable.bg_radius_12_white_tertiary,
                paddingHorizon = context.dp2px(12F),
                paddVertical = context.dp2px(4F)
            )
            setTextButtonClickListener {
                // buttonAction takes priority over action. If both are null or empty, the click
                // does nothing.
                val target = content.buttonAction ?: content.action
                if (target.isNullOrEmpty()) return@setTextButtonClickListener
                WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(context, target)
            }
        }
    }

    /**
     * On the user's own page the button shows a share icon that opens the share dialog. On other
     * pages it shows a more icon that opens the actions dialog, whose callbacks come from
     * bindFragment. The user-card button is shown only on other pages.
     */
    fun showToolbarRightAction(model: FollowItem?) {
        if (model == null) {
            binding.ivMore.isVisible = false
            return
        }
        val isMime = model.isMime
        // more
        binding.ivMore.apply {
            isVisible = true
            setImageResource(if (isMime) R.drawable.ic_share else R.drawable.ic_more_circle)
            setOnClickListener {
                SpmUtil.click("smartdrive.b66458526", "Page_personal_homepage", "Button-click_delete_management")
                // isMime and model are captured when the listener is set; each new profile result
                // sets a new listener with fresh values.
                if (isMime) {
                    openUserShareDialog(model)
                } else {
                    FollowMoreActionBottomDialogFragment
                        .newInstance(model)
                        .show(this@ShareSubscriptionHomeActivity, null)
                }
            }
        }
        // user card
        binding.ivUserCard.apply {
            isVisible = !isMime
            setOnClickListener {
                val userCardUrl = ShareSubscriptionHelper.getUserShareCardUrl(model.userId)
                WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(context, userCardUrl)
            }
        }
    }

    /**
     * Builds the share URL from the user id and passes it with the profile fields into the share
     * bottom sheet.
     */
    fun openUserShareDialog(item: FollowItem) {
        val url = ShareSubscriptionHelper.getUserShareUrl(item.userId)
        ShareUserBottomFragment
            .newInstance(url, item.userId, item.avatar, item.nickName, item.description)
            .show(this, null)
    }

    /**
     * Fills the header from a FollowItem. It is called again on every profile result, so each view
     * is rewritten each time.
     */
    fun showUserHeader(userModel: FollowItem) {
        // The large and small avatars get the same image. The small one is shown in the toolbar
        // once the header has scrolled away.
        val imageArray = listOf(binding.ivAvatar, binding.ivAvatarSmall)
        imageArray.forEach { imageView: ImageView ->
            if (userModel.avatar.isNullOrEmpty()) {
                imageView.setImageResource(R.drawable.default_avatar)
                // return@forEach skips only the current view, so both views still get the default
                // avatar.
                return@forEach
            }
            GlideExt.buildGlideRequest(this)
                ?.load(userModel.avatar)
                ?.circleCrop()
                ?.into(imageView)
        }

        binding.apply {
            tvUserName.text = userModel.nickName
            // A null or empty description is replaced by a placeholder string.
            tvUserDesc.text = if (userModel.description.isNullOrEmpty()) {
                getString(R.string.share_user_home_description_empty)
            } else {
                userModel.description
            }
            tvShareInfo.text = buildColorText(userModel)

            //tvAction
            tvAction.isVisible = true
            // Your own page gets an edit-profile button, and another user's page gets a follow
            // toggle.
            if (userModel.isMime) {
                tvAction.setText(R.string.share_user_home_myself_edit)
                tvAction.isSelected = true
                tvAction.setOnClickListener {
                    SpmUtil.click("smartdrive.b66458526", "Page_personal_homepage", "Button-click_edit_profile")
                    MainModuleApi.getInstance()?.openFlutterPage(it.context, "profile_page")
                }
            } else {
                // The control is bound to tvAction and drives the toggle. Its callback logs the
                // click with the subscriber id and "1" or "0", then runs the same update,
                // broadcast and refresh steps as the dialog's onSubscription.
                val disposable = ShareReceiveSubscriptionControl(lifecycleScope, userModel.isFollowing, userModel.userId) {
                    SpmUtil.click(
                        "smartdrive.b66458526",
                        "Page_personal_homepage",
                        "Button-click_subscription",
                        mutableMapOf("subscriber_id" to userModel.userId, "subcribe" to if (it) "1" else "0")
                    )
                    userModel.isFollowing = it
                    mVideModel.updateSubscription(it)
                    RxBusUtil.send(FollowedUpdateEvent(listOf(userModel)))
                    onRefresh()
                }
                disposable.bindView(tvAction)
            }

            // 认证信息
            val levelName = userModel.createInfo?.levelName
            // The level badge image is shown only when getBadge returns one for this level name.
            UserBadgeHelper.getBadge(levelName)?.also {
                // 显示 徽标
                ivCreateTagLevel.isVisible = true
                GlideExt.buildGlideRequest(this@ShareSubscriptionHomeActivity)?.load(it)?.into(ivCreateTagLevel)
            }
            UserBadgeHelper.getTextBadge(levelName)?.also {
                val url = userModel.createInfo?.url
                ivCreateTagAction.apply {
                    isVisible = true
                    setOnClickWithTracking {
                        // A text badge with no URL is still shown, but tapping it does nothing.
                        if (url.isNullOrEmpty()) return@setOnClickWithTracking
                        WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(this@ShareSubscriptionHomeActivity, url)
                    }
                    GlideExt.buildGlideRequest(this@ShareSubscriptionHomeActivity)?.load(it)?.into(this)
                }
            }
        }
    }

    /**
     * Formats the follower count into the string resource, then colors and bolds the first place
     * where that number appears. For example, if the text is "128 followers", start is 0 and end
     * is 3.
     */
    fun buildColorText(userModel: FollowItem): SpannableString {
        val followerCount = userModel.followerCount.toString()
        val userInfo = getString(R.string.share_user_home_user_info, followerCount)
        return SpannableString(userInfo).apply {
            val start = userInfo.indexOf(followerCount)
            val end = start + followerCount.length
            setSpan(ForegroundColorSpan(ContextCompat.getColor(this@ShareSubscriptionHomeActivity, R.color.ui_context_primary)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun showLayoutAppeal(user: FollowItem) {
        // The appeal banner appears only on the user's own page while that user is punished; in
        // every other case it is hidden.
        val isAppeal = user.isMime && user.isPunished
        if (isAppeal) {
            binding.layoutAppeal.isVisible = true
            binding.tvAppeal.setOnClickWithTracking {
                // Passes requestCode null, unlike the report page, which passes 0.
                MainModuleApi.getInstance()?.openFlutterPage(
                    context = this,
                    url = "user_appeal_page",
                    params = mapOf(
                        "presentModal" to "YES",
                        "userId" to user.userId,
                        "type" to "homepage"
                    ),
                    requestCode = null
                )
            }
        } else {
            binding.layoutAppeal.isVisible = false
        }
    }

    private fun initView() {
        // Stops setting up views if BaseActivity's getContext returns null.
        val context = this.getContext() ?: return
        binding.swipeRefreshLayout
            .setColorSchemeResources(context.resolveAttributeColor(R.attr.colorAccent))
        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefresh()
        }

        binding.ivBack.setOnClickWithTracking {
            onBackPressed()
        }

        // verticalOffset is 0 when the app bar is fully expanded and falls to -totalScrollRange
        // when it is fully collapsed.
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (appBarLayout == null) return
                val toolbarTitle = binding.ivAvatarSmall

                // The small avatar appears once the scroll passes the large avatar's bottom edge.
                // For example, bottom 200 and offset -250 gives 200 < 250, so it is visible.
                val titleAnimated = binding.ivAvatar.bottom < -verticalOffset
                toolbarTitle.isVisible = titleAnimated

                val scrollTop = verticalOffset == 0
                // Pull-to-refresh works only when the bar is fully expanded, so a downward drag
                // first expands the header.
                binding.swipeRefreshLayout.isEnabled = scrollTop

                val headerContainer = binding.headerContainer
                when {
                    scrollTop -> {
                        headerContainer.isVisible = true
                        headerContainer.alpha = 1F
                    }
                    abs(verticalOffset) == appBarLayout.totalScrollRange -> {
                        // INVISIBLE rather than GONE keeps the header's space, so the collapse
                        // range does not change.
                        headerContainer.visibility = View.INVISIBLE
                    }
                    else -> {
                        headerContainer.isVisible = true
                        // Fades the header as it collapses. For example, a range of 400 and an
                        // offset of -100 give an alpha of 0.75.
                        headerContainer.alpha = 1 - (abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange.toFloat())
                    }
                }
            }
        })

    }

    /**
     * Called by the swipe gesture and after follow toggles. It reloads the profile and refreshes
     * only the current page, and only if that page is a ShareSubscriptionMessageListFragment.
     */
    fun onRefresh() {
        binding.swipeRefreshLayout.isRefreshing = true
        mUserId?.let {
            mVideModel.loadData(it)
        }
        val positionFragment: SpmManualFragment? = fragmentAdapter?.getPositionFragment(binding.viewPager.currentItem)
        if (positionFragment is ShareSubscriptionMessageListFragment) {
            positionFragment.onRefresh()
        }
    }

    fun initViewPager(userId: String, targetTabIndex: Int) {
        // The pager is built once; if it already has an adapter, nothing is rebuilt.
        if (binding.viewPager.adapter != null) return
        binding.viewPager.also {
            val tabLayout = binding.tabLayout
            val tabConfigs = getTabConfigs(userId, userId.isMineUserId())
            fragmentAdapter = ViewPagerTabFragmentStateAdapter(
                fragmentManager = supportFragmentManager,
                lifecycle = lifecycle,
                tabConfigs = tabConfigs
            )
            it.adapter = fragmentAdapter
            // Keeps up to two pages on each side of the current page alive.
            it.offscreenPageLimit = 2
            it.enforceSingleScrollDirection()
            // 监听 viewPager fragment 的生命周期变化
            supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {

                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentResumed(fm, f)
                    if (f is SpmManualFragment) f.onEnterFragment()
                }

                override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                    super.onFragmentPaused(fm, f)
                    if (f is SpmManualFragment) f.onLeaveFragment()
                }
            }, false)
            // tab layout mediator
            val next = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                val tabTagConfig = tabConfigs[position]
                tab.tag = tabTagConfig.tag
                tab.setCustomView(R.layout.item_tablayout_custom_view)
                tab.customView?.findViewById<TextView>(R.id.tab_title_tv)?.setText(tabTagConfig.tabRes)
            }
            // attach must come after the adapter is set, because TabLayoutMediator throws if the
            // ViewPager2 has no adapter.
            TabLayoutMediator(tabLayout, it, next).attach()
            // TabLayout select show/hide event
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // A tag that is not a String is logged as a null name.
                    SpmUtil.click("smartdrive.b66458526", "Page_personal_homepage", tab.tag as? String)
                    fragmentAdapter?.getPositionFragment(tab.position)?.onEnterFragment()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    fragmentAdapter?.getPositionFragment(tab.position)?.onLeaveFragment()
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
            // Set last, after the listeners exist. ViewPager2 clamps the index to its page range,
            // so an out-of-range value lands on a valid page.
            it.currentItem = targetTabIndex
        }
    }

    /**
     * Both branches build the same single activity tab and differ only in the isMime flag passed
     * to the fragment. Fragments are created lazily through newInstanceMethod.
     */
    fun getTabConfigs(userId: String, isMime: Boolean): List<TabTagConfig<SpmManualFragment, String>> {
        if (isMime) {
            // mime 相关
            return listOf(
                TabTagConfig(
                    tabRes = R.string.share_user_home_tab_activity,
                    tag = TAG_TAB_ACTIVITY,
                    newInstanceMethod = { ShareSubscriptionMessageListFragment.newInstance(userId, isMime = true) }
                )
            )
        } else {
            return listOf(
                TabTagConfig(
                    tabRes = R.string.share_user_home_tab_activity,
                    tag = TAG_TAB_ACTIVITY,
                    newInstanceMethod = { ShareSubscriptionMessageListFragment.newInstance(userId, isMime = false) }
                )
            )
        }
    }
}

/*
 * Drives the "mine" tab screen: a pull-to-refresh page with the user's header and badges, a
 * horizontal VIP card carousel, two tool lists and an optional guide banner. MineTabViewModel's
 * LiveData streams are observed in onViewCreated, and each emission goes to a render method. The
 * render methods reuse views across refreshes: tool rows are tagged with their tool id, the card
 * adapter is built once, and the guide view is tagged with its anchor. refresh() runs on view
 * creation, resume and unhide, while pull-to-refresh and tab reselection call initData(). Two
 * pieces of fragment state are shared across methods: actionBarHeight, and the arrow runnable,
 * which must be cancelled in onDestroyView.
 */
package com.mivano.databox.mine

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.mivano.common.activity.MainTabFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.resolveAttributeColor
import com.mivano.common.util.RxUtil
import com.mivano.common.util.expandTouch
import com.mivano.databox.account.service.idl.business.MineUserVipInfo
import com.mivano.databox.account.service.idl.user.MinePersonalInfo
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.gallery.GalleryRecyclerView
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.isScreenLarge
import com.mivano.databox.mine.databinding.MineTabFragmentBinding
import com.mivano.databox.mine.lab.AppIconSetting
import com.mivano.databox.mine.service.idl.GuideInfo
import com.mivano.databox.mine.service.idl.UserTools
import com.mivano.databox.mine.widget.UserBadgeIcon
import com.mivano.databox.uikit.actionbar.loadAvatar
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.PlaceholderContentView
import com.mivano.databox.uikit.widgets.banner.BannerView
import com.mivano.databox.uikit.widgets.recyclerview.recyclerview.ListItemHorizontalDecoration
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.mcxiaoke.koi.ext.dpToPx

class MineTabFragment : MainTabFragment() {
    /**
     * Saved in onSaveInstanceState and restored in renderBarHeight. renderMoreTools uses it as
     * layoutContent's top padding, so it must be set before tools are rendered.
     */
    var actionBarHeight = 0

    /**
     * Only the most recently posted arrow-positioning runnable from renderGuide is kept here, and
     * onDestroyView removes that one from layoutContent's queue.
     */
    var delayedArrowRunnable: Runnable? = null

    val mineTabViewModel: MineTabViewModel by viewModels()

    lateinit var binding: MineTabFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MineTabFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Cancels the pending arrow alignment before super tears the view down, so the runnable does
     * not run against a view hierarchy that is gone.
     */
    override fun onDestroyView() {
        delayedArrowRunnable?.let {
            binding.layoutContent.removeCallbacks(it)
        }
        super.onDestroyView()
    }

    /**
     * The key matches the one read back in renderBarHeight; without it the restored value falls
     * back to 0.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_ACTION_HEIGHT, actionBarHeight)
    }

    /**
     * Switching tabs by hide/show does not go through onResume, so data is refreshed here when the
     * tab becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mineTabViewModel.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        mineTabViewModel.refresh()
    }

    override fun onTabReselected() {
        // A refresh already in progress is left alone, so repeated taps do not queue extra
        // initData calls.
        if (binding.pullLayout.isRefreshing) {
            return
        }
        if (binding.scrollView.scrollY > 0) {
            binding.scrollView.scrollTo(0, 0)
        }
        // The spinner is set by hand and initData runs 250 ms later. The spinner is cleared only
        // when minePersonalInfoLiveData emits.
        binding.pullLayout.isRefreshing = true
        binding.pullLayout.postDelayed({
            mineTabViewModel.initData()
        }, 250)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an activity nothing is wired up, including the observers.
        val activity = activity ?: return
        // Shows the account nickname until renderPersonalInfo replaces it with the profile's
        // displayName.
        binding.tvTitle.text = AccountModuleApi.getInstance().getNickName()
        binding.ivNotification.expandTouch(10f)
        binding.ivNotification.setOnClickWithTracking {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_notification_center")
            MainModuleApi.getInstance()?.nav2MessageList(activity)
        }
        binding.ivSetting.expandTouch(10f)
        binding.ivSetting.setOnClickWithTracking {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_set")
            MainModuleApi.getInstance()?.openFlutterPage(activity, "setting_page", hashMapOf(), REQUEST_CODE_SETTING_PAGE)
        }
        // Runs before the observers are registered so that actionBarHeight holds its restored
        // value when renderMoreTools first pads the content.
        renderBarHeight(binding, savedInstanceState)
        binding.pullLayout.setColorSchemeResources(
            requireContext().resolveAttributeColor(R.attr.colorAccent)
        )
        binding.pullLayout.setOnRefreshListener {
            mineTabViewModel.initData()
        }
        // Together with onResume, this means refresh() can run twice when the fragment first
        // appears.
        mineTabViewModel.refresh()
        // Every emission, null included, stops the pull spinner; a null value switches the page to
        // the error state.
        mineTabViewModel.minePersonalInfoLiveData.observe(viewLifecycleOwner) { data ->
            binding.pullLayout.isRefreshing = false
            renderPersonalInfo(data, activity)
        }
        mineTabViewModel.userCardLiveData.observe(viewLifecycleOwner) { data ->
            context?.let {
                renderVipInfo(data, it)
            }
        }
        // The guide is rendered after the common tools because it can anchor below
        // layoutCommonTools and measure that layout's children.
        mineTabViewModel.toolsLiveData.observe(viewLifecycleOwner) { data ->
            val context = context ?: return@observe
            renderCommonTools(data, context)
            renderMoreTools(data, context)
            renderGuide(data, context)
        }
        // The dot shows only for a count above zero; zero or a negative count hides it.
        mineTabViewModel.messageBoxRedPointLiveData.observe(viewLifecycleOwner) { data ->
            binding.ivNotification.setDotShow(data > 0)
        }

        // 记录当前app icon的曝光情况
        AppIconSetting.getCurrentAppIcon(activity).also {
            // A null current icon is reported with DEFAULT's code, so the event always carries a
            // code.
            SpmUtil.exposureManual(
                "smartdrive.b65532692",
                "Page_creative_workshop",
                "exposure_app_icon",
                null,
                null,
                mapOf("code" to (it ?: AppIconSetting.Icon.DEFAULT).iconCode)
            )
        }
    }

    /**
     * Configures the gallery builder chain, ending with setUp(), then attaches an adapter over a
     * copy of vipInfoList, so later changes to the caller's list do not reach the adapter.
     */
    fun initGalleryRecycleView(recyclerView: GalleryRecyclerView, vipInfoList: List<MineUserVipInfo>) {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.initFlingSpeed(9000)
            .initPageParams(4, 8)
            .setAnimFactor(0.1f)
            .setAnimType(0)
            .autoPlay(false)
            .intervalTime(2000)
            .initPosition(0)
            .setUp()
        val mineBusinessAdapter = MineBusinessAdapter(vipInfoList.toMutableList())
        recyclerView.adapter = mineBusinessAdapter
    }

    /**
     * A null profile shows the error layout and leaves the header untouched; otherwise the error
     * layout is hidden and every header field is filled in again.
     */
    fun renderPersonalInfo(data: MinePersonalInfo?, activity: FragmentActivity) {
        if (data == null) {
            showError(true)
            return
        } else {
            showError(false)
        }
        data.avatar.let {
            // The same avatar is loaded twice: the 80f/18f version goes into the header, and the
            // 24f/8f version into ivLeft, whose alpha setAlpha drives as the page scrolls.
            activity.loadAvatar(it, binding.ivAvatar, null, 80f, 18f)
            binding.actionBar.setOnClickWithTracking {
            }
            activity.loadAvatar(it, binding.ivLeft, null, 24f, 8f)
            MainModuleApi.getInstance()?.bindDevTraceWithLongClick(binding.ivAvatar)
        }

        binding.tvTitle.text = data.displayName
        binding.tvUserName.text = data.displayName ?: ""
        binding.tvUserName.paint.isFakeBoldText = true

        val badges = data.badges
        badges?.let {
            val context = context ?: return@let
            // Child 0 of layoutUserName is kept and every later child (the badges from the
            // previous render) is removed from the end backwards. For example, with 3 children,
            // index 2 is removed, then index 1, so re-rendering does not duplicate badges.
            if (binding.layoutUserName.childCount > 1) {
                for (i in binding.layoutUserName.childCount - 1 downTo 1) {
                    binding.layoutUserName.removeViewAt(i)
                }
            }
            for (badge in badges) {
                // Membership badges use UserBadgeIcon with its own data binding. All other badges
                // are plain 20dp-high ImageViews with a 4dp start margin, filled by loadImage.
                if (badge.code == "member-ship") {
                    val userBadgeIcon = UserBadgeIcon(context)

                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, userBadgeIcon.dpToPx(20))
                        .apply {
                            marginStart = userBadgeIcon.dpToPx(4)
                        }
                    binding.layoutUserName.addView(userBadgeIcon, layoutParams)
                    userBadgeIcon.updateData(badge)
                } else {
                    val imageView = ImageView(context)
                    imageView.adjustViewBounds = true

                    val layoutParams =
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, imageView.dpToPx(20))
                            .apply {
                                marginStart = imageView.dpToPx(4)
                            }
                    binding.layoutUserName.addView(imageView, layoutParams)
                    if (badge.code == "beta-user") {
                        // The dialog reads the LiveData value when it is clicked, not the captured
                        // data, so it shows the latest profile. The badge tap passes false and the
                        // user-id tap passes true.
                        RxUtil.setOnShakeProofClickListener(imageView) {
                            BadgeDialogFragment.newInstance(
                                mineTabViewModel.minePersonalInfoLiveData.value,
                                false
                            ).show(activity, "BadgeDialogFragment")
                        }
                    }
                    loadImage(badge.defaultIcon, imageView)
                }
            }
        }

        binding.tvUserInfo.text = data.subTitle ?: ""
        // A present number is shown padded by longToStringWithZeroPadding; a null number hides the
        // view.
        data.no?.let {
            binding.tvUserId.visibility = View.VISIBLE
            binding.tvUserId.text = longToStringWithZeroPadding(it)
        } ?: let {
            binding.tvUserId.visibility = View.GONE
        }

        // The listener is bound on every render, even when tvUserId is hidden.
        RxUtil.setOnShakeProofClickListener(binding.tvUserId) {
            BadgeDialogFragment.newInstance(
                mineTabViewModel.minePersonalInfoLiveData.value,
                true
            ).show(activity, "BadgeDialogFragment")
        }

        RxUtil.setOnShakeProofClickListener(binding.ivAvatar) {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_myphoto")
            MainModuleApi.getInstance()?.openFlutterPage(activity, "profile_page")
        }
        RxUtil.setOnShakeProofClickListener(
            binding.tvUserName,
            PersonalInfoNameClickListener(
                activity
            )
        )
    }

    /**
     * Pads to at least five digits but never truncates. For example, 42 gives "No.00042 " and
     * 1234567 gives "No.1234567 ". The trailing space is part of the result.
     */
    fun longToStringWithZeroPadding(num: Long): String {
        val numStr = num.toString()
        val paddedStr = numStr.padStart(5, '0')
        return "No.$paddedStr "
    }

    /**
     * The VIP check comes first, so if both VIP and SVIP report true the VIP background wins;
     * neither clears the background.
     */
    fun renderVipInfo(vipInfoList: List<MineUserVipInfo>, context: Context) {
        val style = AccountModuleApi.getInstance().isUserIdentityVip()
        if (style) {
            binding.layoutAvatar.setBackgroundResource(R.drawable.bg_avatar_vip)
        } else if (AccountModuleApi.getInstance().isUserIdentitySVip()) {
            binding.layoutAvatar.setBackgroundResource(R.drawable.bg_avatar_svip)
        } else {
            binding.layoutAvatar.background = null
        }
        // The page indicator is hidden on large screens or when there are fewer than two cards;
        // for example, one card means no indicator.
        binding.indicator.visibility = if (context?.isScreenLarge() == true || vipInfoList.size < 2) {
            ViewGroup.GONE
        } else {
            ViewGroup.VISIBLE
        }
        val recyclerView = binding.cardRecyclerView
        // A null adapter marks the first render. Decorations, layout manager, snap helper and
        // indicator are set up only once, so repeated emissions do not stack item decorations. The
        // large-screen choice is also fixed at this point.
        if (recyclerView.adapter == null) {
            recyclerView.enforceSingleScrollDirection()
            if (context?.isScreenLarge() == true) {
                recyclerView.addItemDecoration(ListItemHorizontalDecoration(16))
            } else {
                recyclerView.addItemDecoration(VipCardItemDecoration())
            }
            val adapter = MineBusinessAdapter(vipInfoList.toMutableList())
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.indicator.changeIndicatorResource(R.drawable.ic_mine_card_index, R.drawable.ic_mine_card_index)
            binding.indicator.tintIndicator(
                ContextCompat.getColor(context, R.color.ui_theme_primary),
                ContextCompat.getColor(context, R.color.ui_context_primary)
            )
            // The same PagerSnapHelper both snaps cards into place and tells the indicator which
            // card is current.
            PagerSnapHelper().let {
                it.attachToRecyclerView(recyclerView)
                binding.indicator.attachToRecyclerView(recyclerView, it)
            }
            // Registering the indicator's observer keeps its dot count in step when updateData
            // later changes the list.
            adapter.registerAdapterDataObserver(binding.indicator.adapterDataObserver)
        } else {
            // Later emissions reuse the existing adapter. If the adapter is some other type, the
            // update is skipped.
            val adapter = (recyclerView.adapter as? MineBusinessAdapter)
            adapter?.updateData(vipInfoList)
        }
    }

    fun renderBarHeight(binding: MineTabFragmentBinding, savedInstanceState: Bundle?) {
        // The status bar height sets the placeholder's minimum height and is also passed on to
        // BarHeightLayoutListener.
        val statusHeight = ImmersiveStatusBarUtil.getStatusBarHeight(requireActivity())
        binding.statusBarPlaceholder.minimumHeight = statusHeight
        // Restores the saved value, or 0 on a fresh start, before the global layout listener is
        // attached.
        actionBarHeight = savedInstanceState?.getInt(STATE_ACTION_HEIGHT) ?: 0
        binding.actionBar.viewTreeObserver.addOnGlobalLayoutListener(
            BarHeightLayoutListener(
                binding,
                this,
                statusHeight
            )
        )
    }

    /**
     * Maps scroll position to header opacity. For example, with y=30 and maxHeight=100 the alpha
     * is 0.3 for all three views. With y=20 the overlay gets 0.2, but ivLeft and tvTitle stay at 0
     * because they only appear from 0.3 upward. Beyond maxHeight everything is fully opaque, and a
     * negative y changes nothing.
     */
    fun setAlpha(y: Int, maxHeight: Int): Unit {
        if (y in 0..maxHeight) {
            val alpha = y * 1.0f / maxHeight
            binding.overView.alpha = alpha
            binding.ivLeft.alpha = if (alpha < 0.3f) 0f else alpha
            binding.tvTitle.alpha = if (alpha < 0.3f) 0f else alpha
        } else if (y >= maxHeight) {
            binding.overView.alpha = 1f
            binding.ivLeft.alpha = 1f
            binding.tvTitle.alpha = 1f
        }
    }

    fun renderCommonTools(data: UserTools, context: Context) {
        // A null commonTools list leaves the existing rows untouched.
        data.commonTools?.let {
            val group = binding.layoutCommonTools
            // Each row gets width 0 with weight 1, so the tools split the row evenly.
            val params = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f
            )
            val builder = StringBuilder()
            it.forEachIndexed { _, item ->
                var childView = group.findViewWithTag<LinearLayout?>(item.id)
                if (childView == null) {
                    childView =
                        LayoutInflater.from(context)
                            .inflate(R.layout.mine_common_tool_item, null, false) as LinearLayout
                    group.addView(childView, params)
                }
                val ivIcon = childView.findViewById<ImageView>(R.id.ivIcon)
                val tvToolName = childView.findViewById<TextView>(R.id.tvToolName)
                childView.tag = item.id

                loadImage(item.icon, ivIcon)
                tvToolName.text = item.name ?: ""

                // The click listener is rebound on each render, so it always holds the current
                // item.
                RxUtil.setOnShakeProofClickListener(
                    childView,
                    CommonToolClickListener(
                        item,
                        this,
                        context
                    )
                )
                // Names are joined as "a,b," with a trailing comma and sent as a single exposure
                // event after the loop.
                builder.append(item.name).append(",")
            }
            // Removal runs after the loop so that rows reused for current ids stay and only
            // leftover tags are dropped.
            removeStaleToolRows(group, it.map { tool -> tool.id })
            SpmUtil.exposureManual(
                getPageSpmCnt(),
                getPageName(),
                "exposure_main_function",
                null,
                null,
                mapOf("type" to builder.toString())
            )
        }
    }

    fun renderMoreTools(data: UserTools, context: Context) {
        data.moreTools?.let {
            val group = binding.layoutMoreTools
            // Each more-tool row spans the full width and is 60dp high.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.dpToPx(60)
            )
            it.forEachIndexed { _, item ->
                var childView = group.findViewWithTag<LinearLayout?>(item.id)
                if (childView == null) {
                    childView = LayoutInflater.from(context)
                        .inflate(R.layout.mine_more_tool_item, null, false) as LinearLayout
                    group.addView(childView, params)
                }
                val ivIcon = childView.findViewById<ImageView>(R.id.ivIcon)
                val tvToolName = childView.findViewById<TextView>(R.id.tvToolName)
                val tvRight = childView.findViewById<TextView>(R.id.tvRight)

                childView.tag = item.id

                loadImage(item.icon, ivIcon)
                tvToolName.text = item.name ?: ""
                // The right-hand label appears only when profitDesc has text.
                if (item.profitDesc.isNullOrEmpty()) {
                    tvRight.visibility = View.GONE
                } else {
                    tvRight.visibility = View.VISIBLE
                }
                tvRight.text = item.profitDesc ?: ""
                RxUtil.setOnShakeProofClickListener(
                    childView,
                    MoreToolClickListener(
                        item,
                        this,
                        context
                    )
                )
                // Unlike the common tools, each more-tool row sends its own exposure event.
                SpmUtil.exposureManual(
                    getPageSpmCnt(),
                    getPageName(),
                    "exposure_other_function",
                    null,
                    null,
                    mapOf("type" to item.name)
                )
            }
            removeStaleToolRows(group, it.map { tool -> tool.id })
            // For 4 to 8 tools, the bottom padding is (9 - count) * 30dp: 4 tools give 150dp and 8
            // tools give 30dp. Any other count gets no bottom padding. The top padding is always
            // actionBarHeight.
            if (it.size in 4..8) {
                binding.layoutContent.setPadding(
                    0,
                    actionBarHeight,
                    0,
                    dp2px(context, (9 - it.size) * 30f)
                )
            } else {
                binding.layoutContent.setPadding(0, actionBarHeight, 0, 0)
            }
        }
    }

    /** Removes the tagged rows whose tool id is no longer in ids. */
    private fun removeStaleToolRows(group: ViewGroup, ids: List<Any?>) {
        // Walks backwards so that removing a child does not shift the indices still to be visited.
        // Untagged children are always kept.
        for (i in group.childCount - 1 downTo 0) {
            val tag = group.getChildAt(i).tag
            if (tag != null && tag !in ids) {
                group.removeViewAt(i)
            }
        }
    }

    fun renderGuide(data: UserTools, context: Context) {
        val guideInfo = data.guideInfo
        // Reuses the guide view already in the tree; if none is found, a new one is inflated from
        // mine_guide_item, but not yet attached.
        var guideView = binding.layoutMineRoot.findViewById<ViewGroup>(R.id.layoutGuide)
        if (guideView == null) {
            guideView = LayoutInflater
                .from(context)
                .inflate(R.layout.mine_guide_item, null, false)
                .findViewById(R.id.layoutGuide)
        }
        // Without guide data, an existing guide view is hidden rather than removed, and no arrow
        // runnable is posted.
        if (guideView == null || guideInfo == null) {
            guideView?.visibility = View.GONE
            return
        }
        // The "avatar" and "capacity" floors anchor the guide below layoutHead; any other value,
        // null included, anchors it below layoutCommonTools.
        var parentLayout: ViewGroup = when (guideInfo.floor) {
            "avatar", "capacity" -> {
                binding.layoutHead
            }

            else -> {
                binding.layoutCommonTools
            }
        }
        // The tag stores the anchor's id as a string. A view sitting under a different anchor is
        // detached so it can be re-inserted. This also detaches a freshly inflated layoutGuide
        // that still has its inflation parent and no tag.
        if (guideView.parent != null && guideView.tag != parentLayout.id.toString()) {
            (guideView.parent as? ViewGroup)?.removeView(guideView)
        }
        if (guideView.parent == null) {
            var index = binding.layoutContent.indexOfChild(
                parentLayout
            )
            // If the anchor is not a direct child of layoutContent, the guide is not attached and
            // nothing more is done.
            if (index <= -1) {
                return
            }
            var layoutParams = guideView.layoutParams as? LinearLayout.LayoutParams
            if (layoutParams == null) {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // The sides get 16dp, the bottom 12dp, and the -8dp top margin pulls the guide up into
            // the anchor above it.
            layoutParams.apply {
                leftMargin = dp2px(context, 16f)
                rightMargin = leftMargin
                bottomMargin = dp2px(context, 12f)
                topMargin = dp2px(context, -8f)
            }
            guideView.layoutParams = layoutParams
            guideView.tag = parentLayout.id.toString()
            binding.layoutContent.addView(guideView, index + 1)
        }
        val businessBanner = guideView.findViewById<BannerView>(R.id.businessBanner)
        val ivGuideArrow = guideView.findViewById<ImageView>(R.id.ivGuideArrow)
        guideView.visibility = View.VISIBLE
        guideView.setOnClickWithTracking {
            onClickGuideInfo(guideInfo, context)
        }
        businessBanner.setTitle(guideInfo.content ?: "")
        // Only closable guides get a close image and a listener. Closing reports the guide id
        // through readOnboard, and tapping the title follows the same path as tapping the guide.
        if (guideInfo.closable == true) {
            businessBanner.setCloseImg(R.drawable.ic_close)
            businessBanner.setClickListener(object : BannerView.OnBannerClickListener {
                override fun onCloseClick(bannerView: BannerView) {
                    mineTabViewModel.readOnboard(guideInfo.id)
                }

                override fun onTitleClick(bannerView: BannerView) {
                    onClickGuideInfo(guideInfo, context)
                }

            })
        } else {
            businessBanner.setCloseImg(null)
        }
        // 将引导箭头对准目标控件的水平中心
        delayedArrowRunnable = Runnable {
            // The posted delay gives layout time to settle so getLocationOnScreen returns real
            // positions. The 16dp subtracted matches the guide's start margin, which puts the
            // arrow's center under the target's center. For example, with the avatar at x=200px,
            // width 160px, 16dp=48px and an arrow width of 30px: 200+80-48-15 = 217px.
            val layoutParams = ivGuideArrow.layoutParams as? LinearLayout.LayoutParams ?: return@Runnable
            if (parentLayout == binding.layoutHead) {
                val location = IntArray(2)
                binding.layoutAvatar.getLocationOnScreen(location)
                val centerX = location[0]
                layoutParams.marginStart =
                    centerX + binding.layoutAvatar.width / 2 - context.dpToPx(16) - (layoutParams.width / 2)
            } else {
                val location = IntArray(2)
                // Picks the common-tool child from a 1-based location. Location 3 selects index 2.
                // A null location, one below 1, or one above the child count all fall back to
                // index 1. If there is no child at the chosen index, the arrow is left as it is.
                val itemView = parentLayout.getChildAt(
                    guideInfo.location?.takeIf {
                        it >= 1
                    }?.let { if (it > binding.layoutCommonTools.childCount) 1 else it - 1 } ?: 1
                ) ?: return@Runnable
                itemView.getLocationOnScreen(location)
                layoutParams.marginStart =
                    location[0] + itemView.width / 2 - context.dpToPx(16) - (layoutParams.width / 2)
            }
            ivGuideArrow.layoutParams = layoutParams
        }
        binding.layoutContent.postDelayed(delayedArrowRunnable, 100)
    }

    fun onClickGuideInfo(guideInfo: GuideInfo, context: Context) {
        // A null or empty scheme makes the tap do nothing, with no click event logged.
        if (!guideInfo.scheme.isNullOrEmpty()) {
            SpmUtil.click(
                getPageSpmCnt(),
                getPageName(),
                "Button-click_notification"
            )
            MainModuleApi.getInstance()?.navigate(context, guideInfo.scheme)
        }
    }

    fun loadImage(
        url: String?,
        imgView: ImageView,
        transformation: Transformation<Bitmap>? = null,
        radius: Float? = null
    ) {
        // Returns early when the fragment has no context or the url is null or empty, leaving
        // whatever image the view already shows.
        val context = context ?: return
        if (url.isNullOrEmpty()) {
            return
        }
        // If buildGlideRequest yields null, requestBuilder stays null and every later step is
        // skipped without loading anything.
        val requestOptions = GlideExt.buildGlideRequest(this)
        val glideRequest = requestOptions?.load(url)
        var requestBuilder = if (requestOptions != null && glideRequest != null) {
            glideRequest.apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
        } else null
        if (radius != null) {
            // The dp radius is converted to pixels and rounds only the top-left and top-right
            // corners; the bottom corners stay square.
            requestBuilder =
                requestBuilder?.transform(
                    GranularRoundedCorners(
                        dp2px(context, radius) * 1f,
                        dp2px(context, radius) * 1f,
                        0f,
                        0f
                    )
                )
        }
        if (transformation != null) {
            requestBuilder = requestBuilder?.transform(transformation)
        }
        requestBuilder?.into(imgView)
    }

    fun showError(isShow: Boolean) {
        if (isShow) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.viewLoading.visibility = View.GONE
            binding.pullLayout.visibility = View.GONE
            // A ViewStub has a parent only until it is inflated, so the placeholder is inflated
            // and configured on the first error only. Later errors just show emptyLayout again.
            binding.viewStub.takeIf { it.parent != null }?.let {
                (binding.viewStub.inflate() as? PlaceholderContentView)
            }?.let { view ->
                view.updatePlaceholderSrc(
                    ContextCompat.getDrawable(
                        view.context,
                        R.drawable.ic_placeholder_network
                    )
                )
                view.updatePlaceholderDesc(
                    view.context.getString(R.string.network_error)
                )
                // The retry action reloads through initData, the same path that pull-to-refresh
                // uses.
                view.setPlaceholderActionClickListener {
                    mineTabViewModel.initData()
                }
            }
        } else {
            binding.viewLoading.visibility = View.GONE
            binding.emptyLayout.visibility = View.GONE
            binding.pullLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Shared by the click and exposure events in this class as their page identifier, together
     * with getPageName.
     */
    override fun getPageSpmCnt(): String {
        return "smartdrive.b21640705"
    }

    override fun getPageName(): String {
        return "Page_my_new"
    }

    companion object {
        const val TAG = "MineTabFragment"
        const val TOOLS_CAPACITY_MANAGE = "capacityManage"

        const val STATE_STATUS_HEIGHT = "state_status_bar_height"
        /**
         * The bundle key used in onSaveInstanceState and renderBarHeight for actionBarHeight.
         */
        const val STATE_ACTION_HEIGHT = "state_action_bar_height"
        /**
         * Passed as the request code when the settings page is opened from ivSetting.
         */
        const val REQUEST_CODE_SETTING_PAGE = 1001


        fun newInstance(): MineTabFragment {
            return MineTabFragment()
        }

    }

}

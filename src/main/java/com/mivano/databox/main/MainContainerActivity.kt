/*
 * Hosts a single feature page in a container activity. Callers start it through launch,
 * assembleIntent or launchAlbumActivity, which pack a Feature into the Intent. onCreate reads that
 * Feature, wires the action bar's more, search and transfer buttons, and adds the fragment built
 * for the feature's itemId under CURRENT_FRAGMENT_TAG. After the activity is recreated, it finds
 * that fragment again by the same tag instead. Resume, pause and back presses are forwarded to
 * that fragment. Every override and companion entry point first offers its call to the shared
 * surgeonFlag hook.
 */
package com.mivano.databox.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.HomeHostFragment
import com.mivano.common.frame.navigation.FEATURE_ALBUM
import com.mivano.common.frame.navigation.Feature
import com.mivano.common.monitor.BizLaunchMonitor
import com.mivano.databox.R
import com.mivano.databox.databinding.ActivityMainContainerBinding
import com.mivano.databox.exchanger.constants.TransferListTab
import com.mivano.databox.exchanger.moduleinterface.SearchPageModuleApi
import com.mivano.databox.navigation.NavUtil
import com.mivano.databox.search.searchAppIdByFeature
import com.mivano.databox.uikit.activity.inflateViewBinding
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.jvm.Transient

/**
 * 网盘首页容器，承载网盘HomeHostFragment
 */
open class MainContainerActivity : BaseActivity() {
    /**
     * The binding is inflated through the delegate on first access, so setContentView can use
     * binding.root without an explicit inflate step.
     */
    private val bindingDelegate by inflateViewBinding(ActivityMainContainerBinding::inflate)
    val binding: ActivityMainContainerBinding
        get() {
            // When InstrumentAPI.support reports this key for surgeonFlag, the value comes from
            // the hook's dispatch instead of the delegate.
            if (InstrumentAPI.support(surgeonFlag, "1731200821")) {
                return surgeonFlag!!.`surgeon$dispatch`("1731200821", arrayOf<Any?>(this)) as ActivityMainContainerBinding
            } else {
                return bindingDelegate
            }
        }

    /**
     * Only set in onCreate when the launch Intent carries a Feature; the search, transfer and
     * title code all read it and rely on that having happened.
     */
    private lateinit var feature: Feature
    /**
     * Read once from the Intent so that onCreate's enter animation and finish's exit animation
     * stay a matching pair.
     */
    private var isVerticalAnimation = false
    /**
     * Stays null if buildFragment returns null or the tag lookup fails, which is why every use
     * goes through a safe call.
     */
    private var mCurrentFragment: HomeHostFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // If the hook claims this key, the whole body, including super.onCreate, is skipped.
        if (InstrumentAPI.support(surgeonFlag, "-786614460")) {
            surgeonFlag!!.`surgeon$dispatch`("-786614460", arrayOf<Any?>(this, savedInstanceState))
            return
        }
        super.onCreate(savedInstanceState)
        // A missing or non-Feature extra ends onCreate right after super.onCreate, before any
        // content view is set.
        val featureItem = intent.getSerializableExtra(EXTRA_FEATURE) as? Feature ?: return
        feature = featureItem
        isVerticalAnimation = intent.getBooleanExtra(EXTRA_IS_VERTICAL_ANIMATION, false)
        if (isVerticalAnimation) {
            // The new page slides up while the previous one stays still; finish plays the reverse.
            overridePendingTransition(R.anim.activity_from_down_to_up_open, R.anim.activity_silent)
        }

        setContentView(binding.root)
        setupImmersiveStatusBar(binding.statusBarPlaceholder)
        binding.homeActionBar.apply {
            setOnClickMore { view ->
                mCurrentFragment?.onClickMore(view)
            }
            setOnClickSearch {
                SearchPageModuleApi.getInstance()?.openSearchDialogInActivity(
                    this@MainContainerActivity,
                    null,
                    feature.name,
                    searchAppIdByFeature(feature)
                )
            }
            setOnClickTransfer {
                // The album feature opens the transfer list on its UPLOAD tab; every other feature
                // uses NavUtil's default arguments.
                if (feature.itemId == FEATURE_ALBUM.itemId) {
                    NavUtil.nav2TransferListActivity(this@MainContainerActivity, TransferListTab.UPLOAD, false)
                } else {
                    NavUtil.nav2TransferListActivity(this@MainContainerActivity)
                }
            }
            // The action bar's viewModel may be absent, in which case the title and root state are
            // left untouched.
            this.viewModel?.apply {
                title = feature.name
                setIsRoot(false)
                centerTitleVisibleLiveData.postValue(true)
            }
        }

        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding another would stack a duplicate in main_container.
        if (savedInstanceState == null) {
            // An itemId with no fragment leaves the activity showing an empty container.
            val fragment = NavigationViewModel.buildFragment(feature.itemId) ?: return
            // Merge the launch extras into the fragment's arguments
            if (fragment.arguments == null) {
                // This lets the fragment see every launch extra, such as extra_feature,
                // scheme_next_actions, or device_id from launchAlbumActivity.
                fragment.arguments = intent.extras
            } else {
                fragment.arguments?.putAll(intent.extras)
            }
            supportFragmentManager.beginTransaction().apply {
                add(R.id.main_container, fragment, CURRENT_FRAGMENT_TAG)
                show(fragment)
                commit()
            }
            mCurrentFragment = fragment
        } else {
            // The cast yields null if the tagged fragment is not a HomeHostFragment.
            mCurrentFragment =
                supportFragmentManager.findFragmentByTag(CURRENT_FRAGMENT_TAG) as? HomeHostFragment
        }
    }


    override fun onResume() {
        if (InstrumentAPI.support(surgeonFlag, "1525588671")) {
            surgeonFlag!!.`surgeon$dispatch`("1525588671", arrayOf<Any?>(this))
            return
        }
        super.onResume()
        // This is paired with onLeaveFragment in onPause, so the fragment sees each visibility
        // change of the host.
        mCurrentFragment?.onEnterFragment()
    }

    override fun onPause() {
        if (InstrumentAPI.support(surgeonFlag, "1658626120")) {
            surgeonFlag!!.`surgeon$dispatch`("1658626120", arrayOf<Any?>(this))
            return
        }
        super.onPause()
        mCurrentFragment?.onLeaveFragment()
    }

    override fun finish() {
        if (InstrumentAPI.support(surgeonFlag, "514356536")) {
            surgeonFlag!!.`surgeon$dispatch`("514356536", arrayOf<Any?>(this))
            return
        }
        super.finish()
        if (isVerticalAnimation) {
            // Overriding after super.finish replaces the default close transition with the
            // downward slide.
            overridePendingTransition(R.anim.activity_silent, R.anim.activity_from_top_to_down_close)
        }
    }

    override fun onBackPressed() {
        if (InstrumentAPI.support(surgeonFlag, "-92750813")) {
            surgeonFlag!!.`surgeon$dispatch`("-92750813", arrayOf<Any?>(this))
            return
        }
        // The fragment consumes the press by returning true; false or a null fragment falls
        // through to the default handling.
        if (mCurrentFragment?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    companion object {
        /**
         * A single static slot shared by all instances and by the companion's static entry points.
         */
        @Transient
        @JvmStatic
        private var surgeonFlag: ISurgeon? = null

        const val EXTRA_FEATURE = "extra_feature"
        // 纵向切换动画
        const val EXTRA_IS_VERTICAL_ANIMATION = "extra_is_vertical_animation"
        /**
         * This tag links the add in onCreate to the lookup after recreation.
         */
        const val CURRENT_FRAGMENT_TAG = "current_fragment"

        @JvmOverloads
        @JvmStatic
        fun launch(
            context: Context?,
            feature: Feature,
            isVerticalAnimation: Boolean = false,
            nextActions: Array<String>? = null
        ) {
            if (InstrumentAPI.support(surgeonFlag, "-450207717")) {
                surgeonFlag!!.`surgeon$dispatch`(
                    "-450207717",
                    arrayOf<Any?>(
                        this,
                        context,
                        feature,
                        isVerticalAnimation,
                        nextActions
                    )
                )
                return
            }
            // A null context makes the launch a no-op, and no monitor record is written.
            context ?: return
            val intent = assembleIntent(context, feature, isVerticalAnimation, nextActions)
            // Album launches are recorded as a page_album start just before the activity is
            // started.
            if (feature.itemId == FEATURE_ALBUM.itemId) {
                BizLaunchMonitor.recordStart("page_album")
            }
            context.startActivity(intent)
        }

        @JvmOverloads
        @JvmStatic
        fun assembleIntent(
            context: Context,
            feature: Feature,
            isVerticalAnimation: Boolean = false,
            nextActions: Array<String>? = null
        ): Intent {
            if (InstrumentAPI.support(surgeonFlag, "-1801485283")) {
                return surgeonFlag!!.`surgeon$dispatch`(
                    "-1801485283",
                    arrayOf<Any?>(
                        this,
                        context,
                        feature,
                        isVerticalAnimation,
                        nextActions
                    )
                ) as Intent
            }
            val intent = Intent(context, MainContainerActivity::class.java).apply {
                putExtra(EXTRA_FEATURE, feature)
                putExtra(EXTRA_IS_VERTICAL_ANIMATION, isVerticalAnimation)
                // nextActions is stored as given, including null when the caller passes none.
                putExtra("scheme_next_actions", nextActions)
            }
            return intent
        }

        @JvmStatic
        fun launchAlbumActivity(context: Context?, filterDeviceName: String) {
            if (InstrumentAPI.support(surgeonFlag, "852674454")) {
                surgeonFlag!!.`surgeon$dispatch`(
                    "852674454",
                    arrayOf<Any?>(this, context, filterDeviceName)
                )
                return
            }
            // This path sets no vertical-animation extra, so the page opens with the default
            // transition.
            val intent = Intent(context, MainContainerActivity::class.java).apply {
                putExtra(EXTRA_FEATURE, FEATURE_ALBUM)
                putExtra("device_id", filterDeviceName)
            }

            // The start is recorded before the null check on context, so it is logged even when
            // nothing is launched.
            BizLaunchMonitor.recordStart("page_album")
            context?.startActivity(intent)
        }
    }
}

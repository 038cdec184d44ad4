/*
 * Fills an Epoxy controller with the home screen models for one snapshot of the load result. A
 * null result shows a loading model, and a failure or an empty success shows a placeholder. Loaded
 * data is laid out as a fixed sequence of sections: top group, core features, gift and
 * introduction, activities, share update, recent tabs and bottom padding. Each section's child
 * views come from extension builders reached through the fragment. Launch-monitor events for
 * "page_home" are recorded as the result arrives and its views become visible.
 */
package com.mivano.databox.home

import android.view.View
import androidx.fragment.app.FragmentActivity

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.mivano.common.monitor.BizLaunchMonitor
import com.mivano.databox.home.R
import com.mivano.databox.home.models.EmptyViewModel_
import com.mivano.databox.home.models.LoadingViewModel_
import com.mivano.databox.home.models.PaddingBottomViewModel_
import com.mivano.databox.home.views.carouselGridBuilder

/**
 * Holds the inputs for one rendering pass. dataLive is null until a result exists, and isBigScreen
 * picks the horizontal or vertical form of the core-feature and gift/introduction sections.
 */
class HomeFragmentBindViewModelLambda(
    private val dataLive: Result<HomeViewModel.HomeData>?,
    private val isBigScreen: Boolean,
    private val fragment: HomeFragment,
    private val context: FragmentActivity,
) : (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {
        // Branch order matters: getOrNull also returns null for a failed Result, so failure must
        // be tested before the empty case, or errors would show the empty placeholder.
        when {
            dataLive == null -> LoadingViewModel_().id("loading-view").addTo(controller)

            dataLive.isFailure ->
                EmptyViewModel_()
                    .id("error-view")
                    .title(R.string.home_error_title)
                    .icon(R.drawable.ic_placeholder_network)
                    .onVisibilityStateChanged(
                        { _, _, visibilityState ->
                            if (visibilityState == View.VISIBLE) {
                                // Reaching the error screen counts as an abandoned home launch,
                                // recorded each time the placeholder becomes visible.
                                BizLaunchMonitor.recordAbandon("page_home")
                            }
                        },
                    )
                    .addTo(controller)

            dataLive.getOrNull() == null ->
                EmptyViewModel_()
                    .id("empty-view")
                    .title(R.string.home_empty_title)
                    .icon(R.drawable.ic_placeholder_empty)
                    .onVisibilityStateChanged(
                        { _, _, visibilityState ->
                            if (visibilityState == View.VISIBLE) {
                                // An empty result is reported as an abandoned launch too, the same
                                // as the error view.
                                BizLaunchMonitor.recordAbandon("page_home")
                            }
                        },
                    )
                    .addTo(controller)

            else -> {
                // Non-null here, because a null value was already handled by the branch above.
                val contentData = dataLive.getOrNull()!!
                // Marks the load-done point as soon as data arrives, before any section is built;
                // the launch end itself is recorded later, when the top group is shown.
                BizLaunchMonitor.recordSubPointEnd("page_home", "load_done")

                // 上 签到和备份
                GroupModel_()
                    .id("top-group")
                    .layout(R.layout.item_home_section_group_container_horizontal_divider_12)
                    .apply {
                        // Inside apply the receiver is the group model, so the fragment's builder
                        // extensions add sign-in and backup as its children. Each is skipped when
                        // its data is null, which can leave the group empty.
                        contentData.signInData?.let {
                            with(fragment) {
                                this@apply.buildSignInView(
                                    it,
                                    this@HomeFragmentBindViewModelLambda.context,
                                )
                            }
                        }
                        contentData.backupData?.let {
                            with(fragment) { this@apply.buildBackupView(it) }
                        }
                    }
                    .onVisibilityStateChanged(
                        { _, _, visibilityState ->
                            if (visibilityState == View.VISIBLE) {
                                // The home launch is treated as finished only when this first
                                // content section becomes visible.
                                BizLaunchMonitor.recordEnd("page_home")
                            }
                        },
                    )
                    .addTo(controller)
                // 核心能力
                GroupModel_()
                    .id("core-feature-group")
                    .layout(R.layout.item_home_section_group_container_horizontal_divider_12)
                    .apply {
                        // The core album is added first in the section, ahead of the feature
                        // tiles, and is skipped when null.
                        contentData.coreAlbum?.let {
                            with(fragment) { this@apply.buildCoreAlbumView(it, this@HomeFragmentBindViewModelLambda.context) }
                        }
                        // At most four features are shown in either layout; big screens put them
                        // in one nested horizontal group.
                        if (isBigScreen) {
                            // The also lambda has no receiver, so add attaches this nested group
                            // to the outer core-feature group rather than to the controller.
                            GroupModel_()
                                .id("core-feature-group")
                                .layout(R.layout.item_home_section_group_container_core_horizontal)
                                .apply {
                                    contentData.coreFeatures?.take(4)?.forEach {
                                        with(fragment) { this@apply.buildCoreFeatureBigView(it, this@HomeFragmentBindViewModelLambda.context) }
                                    }
                                }.also { add(it) }
                        } else {
                            // Small screens split the first four features into pairs, each in its
                            // own vertical group with an indexed id. For example, three features
                            // give [a, b] as core-feature-group-0 and [c] as core-feature-group-1.
                            contentData.coreFeatures?.take(4)?.chunked(2)
                                ?.forEachIndexed { index, chunked ->
                                    GroupModel_()
                                        .id("core-feature-group-$index")
                                        .layout(R.layout.item_home_section_group_container_core_vertical)
                                        .apply {
                                            chunked.forEach {
                                                with(fragment) { this@apply.buildCoreFeatureView(it, this@HomeFragmentBindViewModelLambda.context) }
                                            }
                                        }.also { add(it) }
                                }
                        }
                    }
                    .addTo(controller)
                // 权益和介绍
                val introduce = contentData.introduce
                val gift = contentData.gift
                // The section needs both parts: if either gift or introduce is null, neither is
                // shown.
                if (introduce != null && gift != null) {
                    // Only the container id and layout differ by screen size: horizontal with a 12
                    // divider on big screens, vertical with a 16 divider otherwise. The gift
                    // always comes before the introduction.
                    if (isBigScreen) {
                        GroupModel_()
                            .id("gift-intro-horizontal-group")
                            .layout(R.layout.item_home_section_group_container_horizontal_divider_12)
                            .apply {
                                with(fragment) { this@apply.buildGiftView(gift, this@HomeFragmentBindViewModelLambda.context) }
                                with(fragment) {
                                    this@apply.buildIntroduceView(
                                        introduce,
                                        this@HomeFragmentBindViewModelLambda.context,
                                    )
                                }
                            }
                            .addTo(controller)
                    } else {
                        GroupModel_()
                            .id("gift-intro-vertical-group")
                            .layout(R.layout.item_home_section_group_container_vertical_divider_16)
                            .apply {
                                with(fragment) { this@apply.buildGiftView(gift, this@HomeFragmentBindViewModelLambda.context) }
                                with(fragment) {
                                    this@apply.buildIntroduceView(
                                        introduce,
                                        this@HomeFragmentBindViewModelLambda.context,
                                    )
                                }
                            }
                            .addTo(controller)
                    }
                }
                // 活动和分享更新
                contentData.activityData?.let {
                    // Activity and share-update sections are added straight to the controller with
                    // no wrapping group, and each is skipped when its data is null.
                    with(fragment) {
                        controller.buildAutoFlingActivityView(
                            it,
                            this@HomeFragmentBindViewModelLambda.context,
                            isBigScreen,
                        )
                    }
                }
                contentData.shareUpdate?.let {
                    with(fragment) {
                        controller.buildShareUpdateView(
                            it,
                            this@HomeFragmentBindViewModelLambda.context,
                            isBigScreen,
                        )
                    }
                }
                // 最近浏览和保存
                GroupModel_()
                    .id("recent-tab-container")
                    .layout(R.layout.item_home_section_tab_container)
                    .apply {
                        // The tab row is built from tabData even when both recent lists are
                        // absent. The grid below then holds whichever of the viewed and saved
                        // lists are present.
                        with(fragment) { this@apply.buildTabView(contentData.tabData, this@HomeFragmentBindViewModelLambda.context) }
                        carouselGridBuilder {
                            id("recent-list-grid")
                            contentData.recentViewListData?.let {
                                with(fragment) {
                                    // Only the recently viewed list receives selectId.
                                    this@carouselGridBuilder.buildRecentViewList(
                                        it,
                                        this@HomeFragmentBindViewModelLambda.context,
                                        contentData.selectId,
                                    )
                                }
                            }
                            contentData.recentSaveListData?.let {
                                with(fragment) {
                                    this@carouselGridBuilder.buildRecentSaveList(
                                        it,
                                        this@HomeFragmentBindViewModelLambda.context,
                                    )
                                }
                            }
                        }
                    }
                    .addTo(controller)
                // Bottom padding is added last, so it always ends the loaded content.
                PaddingBottomViewModel_().id("padding-bottom-view").addTo(controller)
            }
        }
    }
}

/*
 * Shows a pull-to-refresh list of recommended users to follow and logs taps on it as click events.
 * onViewCreated sets up the list, starts observing the fragment-scoped view model's recommended
 * list, then asks for the first load. Each swipe asks for the list again. Each result either fills
 * the adapter or passes its error to the shared handler, and either way stops the refresh spinner.
 * Adapter callbacks follow or unfollow through the same view model, and each click event is built
 * from a fresh getPageArgs map.
 */
package com.mivano.databox.community.follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mivano.common.activity.SpmAutoFragment
import com.mivano.common.util.ResourcesExt
import com.mivano.databox.community.follow.adapter.FollowRecommendedAdapter
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentFollowRecommendedListBinding
import com.mivano.databox.uikit.actionbar.HomeActionBarViewModel
import com.mivano.databox.receive.subscription.service.idl.FollowItem
import com.mivano.common.spm.SpmUtil

/**
 * 推荐关注列表页面
 */
class FollowRecommendedFragment : SpmAutoFragment() {

    lateinit var binding: FragmentFollowRecommendedListBinding
    /**
     * Taken from the activity, so the title set here shows in the host's action bar.
     */
    private val homeActionBarViewModel: HomeActionBarViewModel by activityViewModels()

    internal val viewModel: FollowListViewModel by viewModels()
    /**
     * The adapter is created on first access, which is in initView, and holds the view model so
     * rows can read follow state.
     */
    private val adapter: FollowRecommendedAdapter by lazy {
        FollowRecommendedAdapter(
            viewModel,
            true,
            object : FollowRecommendedAdapter.OnClickListener {
                override fun onClickRecommendedItem(item: FollowItem) {
                    // A detached fragment logs nothing for the tap.
                    if(activity == null) return

                    SpmUtil.click(
                        getPageSpmCnt(),
                        getPageName(),
                        "Button-click_recommend_subscriber_list",
                        getPageArgs().apply {
                            put("subscriber_id", item.userId)
                        }
                    )
                }

                override fun onClickRecommendedItemSubscription(item: FollowItem) {
                    // The tap flips the current state: a user with isFollowing false is followed
                    // and logged with subcribe "1", and a followed user is unfollowed and logged
                    // with "0".
                    val isSubscribe = item.isFollowing.not()
                    if (isSubscribe) {
                        viewModel.followUser(item)

                    } else {
                        viewModel.unfollowUser(item)
                    }
                    // click button-click_recommend_more_subscription
                    SpmUtil.click(
                        getPageSpmCnt(),
                        getPageName(),
                        "Button-click_recommend_more_subscription",
                        getPageArgs().apply {
                            put("subscriber_id", item.userId)
                            put("subcribe", if (isSubscribe) "1" else "0")
                        }
                    )

                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFollowRecommendedListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and refresh listener are set up first, the observer next, and the load is
        // requested last.
        initView()
        bindViewModel()
        initData()

        homeActionBarViewModel.setTitle(getString(R.string.follow_recommend_list_title))
    }

    private fun bindViewModel() {
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed
        // and added again when the view is recreated.
        viewModel.recommendedList.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val list = result.getOrThrow()
                adapter.setRecommendedList(list)
            }

            // A failed load leaves the adapter's current list as it was.
            result.exceptionOrNull()?.let { FollowListViewModel.dispatchFollowThrowable(it) }

            // The spinner is cleared on every result, success or failure, so a failed refresh does
            // not keep spinning.
            binding.swipeRefreshLayout.isRefreshing = false

        }

    }

    private fun initView() {
        // Without a context, no adapter is attached and swiping does nothing.
        context?.let {

            binding.swipeRefreshLayout.setColorSchemeResources(
                ResourcesExt.resolveAttributeColor(
                    it, R.attr.colorAccent
                )
            )

            binding.swipeRefreshLayout.setOnRefreshListener {
                initData()
            }

            binding.recyclerView.adapter = adapter
        }
    }

    private fun initData() {
        viewModel.initRecommendedList()
    }

    override fun getPageName(): String {
        return "Page_recommend_subscriber_list"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b34685222"
    }

    /**
     * Each read of getPageArgs() builds a new map, so the ids put into it by the click handlers never
     * carry over between clicks.
     */
    override fun getPageArgs(): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            // Every event map starts with the page's spm-cnt value.
            put("spm-cnt", getPageSpmCnt())
        }
    }
}

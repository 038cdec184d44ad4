/*
 * Shows the user's subscribed users and a capped list of recommended users in one RecyclerView,
 * with pull-to-refresh reloading both lists. Item taps log a click event through SpmUtil and then
 * open a profile activity, open a more-actions bottom dialog, or change follow state through
 * FollowListViewModel. The view model's two LiveData results feed the adapter and drive the empty
 * view, the recommended-part dialog and the refresh spinner. Child dialogs get their action
 * listeners in onAttachFragment, which must stay registered on childFragmentManager.
 */
package com.mivano.databox.community.follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mivano.common.activity.HomeHostFragment
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ResourcesExt
import com.mivano.databox.community.follow.adapter.FollowListAdapter
import com.mivano.databox.community.follow.adapter.FollowRecommendedAdapter
import com.mivano.databox.community.share.ShareUserBottomFragment
import com.mivano.databox.community.subscription.ShareSubscriptionHelper
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.receive.R
import com.mivano.databox.community.subscription.ShareSubscriptionHomeActivity
import com.mivano.databox.receive.databinding.FragmentFollowListBinding
import com.mivano.databox.receive.subscription.service.idl.FollowItem
import com.mivano.databox.uikit.actionbar.HomeActionBarViewModel
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection

class FollowListFragment : HomeHostFragment(), FragmentOnAttachListener {

    lateinit var binding: FragmentFollowListBinding
    
    /**
     * Scoped to the activity, so the title and right items set in setupNavBar go to the action bar
     * state shared with the host.
     */
    private val homeActionBarViewModelDelegate: Lazy<HomeActionBarViewModel> = activityViewModels()
    private fun getHomeActionBarViewModel(): HomeActionBarViewModel = homeActionBarViewModelDelegate.value

    /**
     * view model instance, lazy init
     */
    private val viewModelDelegate: Lazy<FollowListViewModel> = viewModels()
    /**
     * Scoped to this fragment, so both lists live as long as the fragment and outlive a recreated
     * view.
     */
    val viewModel: FollowListViewModel
        get() = viewModelDelegate.value


    /**
     * Built lazily on first access, normally from initView, because it needs viewModel and the
     * fragment's activity and page args, which are not usable at construction.
     */
    private val adapterDelegate = lazy {
        FollowListAdapter(viewModel, object : FollowListAdapter.OnClickListener {

            override fun onClickItemMenu(item: FollowItem) {
                val itemUserId = item.userId
                SpmUtil.click(
                    getPageSpmCnt(),
                    getPageName(),
                    "Button-click_subscriber_operation",
                    getPageArgs().apply {
                        put("subscriber_id", itemUserId)
                    }
                )
                // Shown untagged and without a listener here; onAttachFragment gives it its
                // ActionListener when it attaches.
                val dialog = FollowMoreActionBottomDialogFragment.newInstance(item)
                dialog.show(childFragmentManager, null)
            }

            override fun onClickItem(item: FollowItem) {
                // Launching a screen needs the host activity; if the fragment is detached, the tap
                // is dropped before any click event is logged.
                if (activity == null) return
                val itemUserId = item.userId
                SpmUtil.click(
                    getPageSpmCnt(),
                    getPageName(),
                    "Button-click_subscriber_list",
                    getPageArgs().apply {
                        put("subscriber_id", itemUserId)
                    }
                )
                ShareSubscriptionHomeActivity.launch(activity, itemUserId)
            }

            override fun onClickRecommendedMore() {
                SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_recommend_more", getPageArgs())
                //open full recommendation subscription list.
                FollowRecommendedActivity.launch(activity)
            }
        }, object : FollowRecommendedAdapter.OnClickListener {

            override fun onClickRecommendedItem(item: FollowItem) {
                if (activity == null) return
                val itemUserId = item.userId
                SpmUtil.click(
                    getPageSpmCnt(),
                    getPageName(),
                    "Button-click_recommend_subscriber_card",
                    getPageArgs().apply {
                        put("subscriber_id", itemUserId)
                    }
                )
                ShareSubscriptionHomeActivity.launch(activity, itemUserId)
            }

            override fun onClickRecommendedItemSubscription(item: FollowItem) {
                // isFollow is the action to perform, the inverse of the current state. For
                // example, isFollowing false calls followUser and logs "subcribe" as "1". The
                // value is captured before the view model call, so the log matches the requested
                // action.
                val isFollow = !item.isFollowing
                if (isFollow) {
                    viewModel.followUser(item)
                } else {
                    viewModel.unfollowUser(item)
                }
                val itemUserId = item.userId
                SpmUtil.click(
                    getPageSpmCnt(),
                    getPageName(),
                    "Button-click_recommend_subscription",
                    getPageArgs().apply {
                        put("subscriber_id", itemUserId)
                        put("subcribe",if (isFollow) "1" else "0")
                    }
                )
            }
        })
    }

    val adapter: FollowListAdapter
        get() = adapterDelegate.value


    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before children are restored so that restored dialogs get their listeners.
        childFragmentManager.addFragmentOnAttachListener(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFollowListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        bindVideModel()
        // onViewCreated runs on every view recreation while onCreate registered once. Removing
        // first keeps exactly one registration of this listener.
        childFragmentManager.removeFragmentOnAttachListener(this)
        childFragmentManager.addFragmentOnAttachListener(this)
        initData()
        setupNavBar()
    }

    fun setupNavBar() {
        getHomeActionBarViewModel().setTitle(getString(R.string.navigation_menu_subscription))
        getHomeActionBarViewModel().setRightItems(listOf(R.id.action_bar_btn_search, R.id.action_bar_btn_transfer))
    }

    fun bindVideModel() {
        // Observers are tied to viewLifecycleOwner, so they drop when the view is destroyed and
        // are bound again with the new binding on recreation.
        viewModel.subscribedList.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val listData = result.getOrThrow()
                adapter.setListData(listData)
                // An empty subscription list shows the empty view and the recommended-part dialog.
                // The tag lookup stops a refresh or restore from stacking a second copy.
                if (listData.isEmpty()) {
                    binding.llEmptyView.isVisible = true
                    if (childFragmentManager.findFragmentByTag(FollowRecommendedPartFragment::class.java.simpleName) == null) {
                        val dialog = FollowRecommendedPartFragment()
                        dialog.show(childFragmentManager, FollowRecommendedPartFragment::class.java.simpleName)
                    }
                    // While empty, nested scrolling is off for the list. It is turned back on once
                    // any subscribed item arrives.
                    binding.recyclerView.isNestedScrollingEnabled = false
                } else {
                    binding.llEmptyView.isVisible = false
                    binding.recyclerView.isNestedScrollingEnabled = true
                }
            }
            // Success and failure both reach this point. Errors go to the shared dispatcher, and
            // the spinner is always stopped.
            result.exceptionOrNull()?.let { e -> FollowListViewModel.dispatchFollowThrowable(e) }
            binding.swipeRefreshLayout.isRefreshing = false
        }
        viewModel.recommendedList.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val recommendedListData = result.getOrThrow()
                // Caps the shown recommendations at 20, the count requested in initData. For
                // example, 35 results show items 0 to 19, and exactly 20 takes the else branch.
                if (recommendedListData.size > 20) {
                    adapter.setRecommendedList(recommendedListData.subList(0, 20))
                } else {
                    adapter.setRecommendedList(recommendedListData)
                }
            }
            result.exceptionOrNull()?.let { e -> FollowListViewModel.dispatchFollowThrowable(e) }
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun initView() {
        // Without a context nothing is set up, so the adapter and refresh listener stay unattached
        // to the views.
        val context = context ?: return

        //SwipeRefreshLayout
        binding.swipeRefreshLayout.setColorSchemeResources(ResourcesExt.resolveAttributeColor(context, R.attr.colorAccent))
        // A refresh reruns both loads. Each observer clears isRefreshing, so the spinner stops
        // when the first of the two results arrives.
        binding.swipeRefreshLayout.setOnRefreshListener { initData() }

        //RecyclerView
        binding.recyclerView.adapter = adapter
        binding.recyclerView.enforceSingleScrollDirection()
    }

    /**
     * Called from onViewCreated and from pull-to-refresh. The 20 here pairs with the cap applied
     * in the recommended observer.
     */
    private fun initData() {
        viewModel.initSubscribedList()
        viewModel.initRecommendedList(20)
    }

    /**
     * Listeners are set on attach, not at show time. A dialog that the fragment manager
     * re-creates, and one shown fresh, both get one. Other child types, such as the share dialog,
     * are left untouched.
     */
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is FollowMoreActionBottomDialogFragment) {
            fragment.actionListener = (object : FollowMoreActionBottomDialogFragment.ActionListener {

                override fun onClickShare(item: FollowItem) {
                    val dialog = ShareUserBottomFragment.newInstance(
                        ShareSubscriptionHelper.getUserShareUrl(item.userId),
                        item.userId,
                        item.avatar,
                        item.nickName,
                        item.description,
                    )
                    // Shown as a child of this fragment rather than of the dialog that triggered
                    // it, so it does not depend on that dialog staying open.
                    dialog.show(childFragmentManager, null)
                }

                override fun onSubscription(item: FollowItem) {
                    // Unlike the recommended card, the follow or unfollow direction is left to the
                    // view model here.
                    viewModel.toggleFollowUser(item)
                }

                override fun onClickReport(item: FollowItem) {
                    // getInstance is nullable. When it yields null the safe call skips the report
                    // page, and nothing else happens.
                    val moduleApi = MainModuleApi.Companion.getInstance()
                    moduleApi?.openFlutterPage(context, "share_report_page", mapOf(
                        "presentModal" to "YES",
                        "userId" to item.userId
                    ), 0)
                }

            })
        } else if (fragment is FollowRecommendedPartFragment) {
            fragment.actionListener = (object : FollowRecommendedPartFragment.ActionListener {

                override fun onClickSubscribeAll(items: Collection<FollowItem>) {
                    // The whole collection chosen in the recommended part is handed over in one
                    // call.
                    viewModel.followUsers(items)
                }
            })
        }
    }
    /**
     * This page name and the spm id below go into every click event this fragment logs.
     */
    override fun getPageName(): String = "Page_subscriber_list"
    override fun getPageSpmCnt(): String = "smartdrive.b34048277"
    /**
     * A new map is built on every access. The per-click puts into getPageArgs() therefore never carry a
     * subscriber_id over to a later event.
     */
    override fun getPageArgs(): MutableMap<String, String> = mutableMapOf(
        "spm-cnt" to getPageSpmCnt()
    )
}

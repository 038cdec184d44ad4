/*
 * Shows a two-column staggered grid of cloud-service apps loaded through CloudServiceViewModel,
 * with pull-to-refresh and a network-error view that retries. onCreate wires the adapter to the
 * click consumer, registers the LiveData observer, and only then calls initList. Each emission
 * stops the refresh spinner and either passes the list to CloudServiceAdapter or swaps the grid
 * for the error view. A tap goes through MainModuleApi to one of three targets: a mini-app URI,
 * the fixed document URI, or the item's own action URI.
 */
package com.mivano.databox.mine.applicationlist

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.util.Consumer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.resolveAttributeColor
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mine.R
import com.mivano.databox.mine.databinding.ActivityCloudServiceBinding
import com.mivano.databox.mine.service.idl.appList.AppInfoItem
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.utils.ViewUtil
import com.lanvaza.utils.containsIgnoreCase

internal class CloudServiceActivity : BaseActivity() {
    val binding: ActivityCloudServiceBinding by inflateViewBinding(ActivityCloudServiceBinding::inflate)

    private lateinit var cloudServiceViewModel: CloudServiceViewModel

    override fun getPageName(): String = "Page_cloudservice_homepage"

    override fun getPageSpmCnt(): String = "smartdrive.b54898243"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupImmersiveStatusBar(null)
        // ViewModelProvider scopes the ViewModel to this activity, so it outlives configuration
        // changes while the activity stays the same.
        cloudServiceViewModel = ViewModelProvider(this).get(CloudServiceViewModel::class.java)

        // onClickAppListener is a property initializer, which runs at construction, so it is
        // already set here even though it is declared further down.
        binding.recyclerView.adapter = CloudServiceAdapter(onClickAppListener)
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        binding.pullLayout.setColorSchemeResources(
            this.resolveAttributeColor(
                R.attr.colorAccent
            )
        )
        val emptyError = ViewUtil.getEmptyView(
            this,
            R.drawable.img_network_error,
            R.string.empty_network_error_title,
            R.string.empty_network_error_subtitle,
            0,
            null
        )
        // Setting isRefreshing first shows the spinner during the retry. The observer clears it
        // when initList delivers a result.
        emptyError.setOnClickWithTracking {
            binding.pullLayout.isRefreshing = true
            cloudServiceViewModel.initList()
        }
        binding.llEmptyView.addView(emptyError)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // This is a running total of dy, so it is the grid's vertical offset. For example,
            // scrolling 30 down and then 10 up gives 20, which the action bar receives on each
            // scroll.
            var recycleScrollY = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                recycleScrollY += dy
                binding.actionBar.onScroll(recycleScrollY)
            }
        })
        binding.pullLayout.setOnRefreshListener {
            cloudServiceViewModel.initList()
        }
        // The observer is bound to this activity's lifecycle. Every emission, empty or not, stops
        // the pull-to-refresh spinner.
        cloudServiceViewModel.appInfoLiveData().observe(
            this
        ) { appInfoItems: List<AppInfoItem>? ->
            binding.pullLayout.isRefreshing = false
            // A null list and an empty list are treated the same way: both hide the grid and show
            // the error view.
            if (!appInfoItems.isNullOrEmpty()) {
                binding.recyclerView.visibility = View.VISIBLE
                binding.llEmptyView.visibility = View.GONE
                // Exposure is recorded on every non-empty emission, so each successful refresh
                // logs it again.
                SpmUtil.exposureManual(getPageSpmCnt(), getPageName(), "Exposure-cloudservice_homepage")
                // This cast depends on the adapter assigned in onCreate never being replaced.
                val adapter = binding.recyclerView.adapter
                (adapter as CloudServiceAdapter).setData(appInfoItems)
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.llEmptyView.visibility = View.VISIBLE
            }
        }
        // The first load runs after the observer is registered, so its result is delivered to that
        // observer.
        cloudServiceViewModel.initList()
    }

    /**
     * The item comes from a Java Consumer, so it may be null. A null item returns without tracking
     * or navigation.
     */
    private val onClickAppListener: Consumer<AppInfoItem> = Consumer<AppInfoItem> { item ->
        if (item == null) {
            return@Consumer
        }
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_enter_app", mapOf(
            "app_id" to item.appInfo.appId
        ))
        // This is a case-insensitive substring test, so any actionType that contains "miniapp" in
        // any casing takes the mini-app route.
        if (item.appInfo.actionType.containsIgnoreCase("miniApp")) {
            // 小程序跳转
            val appId = item.appInfo.miniAppInfo?.appId ?: item.appInfo.miniAppId
            if (appId != null) {
                // If getInstance returns null, the ?. call skips navigation without any message.
                MainModuleApi.getInstance()?.navigate(
                    this@CloudServiceActivity,
                    Uri.Builder()
                        .scheme("smartdrive")
                        .authority("miniapp")
                        .appendPath("openapp")
                        .appendQueryParameter("miniAppId", appId)
                        .appendQueryParameter("page", item.appInfo.miniAppInfo?.page ?: "")
                        .build()
                )
            } else {
                CustomToast.showToast("appId is null")
            }
        } else {
            // An item with no actionId is ignored, and its action field is never read.
            val actionId = item.appInfo.actionId ?: return@Consumer
            // Only this exact actionId string is navigated to directly. Any other actionId falls
            // through to the item's action URI.
            if (actionId == "smartdrive://app/document") {
                MainModuleApi.getInstance()?.navigate(
                    this@CloudServiceActivity,
                    Uri.parse(actionId)
                )
            } else {
                val action = item.appInfo.action ?: return@Consumer
                MainModuleApi.getInstance()?.navigate(
                    this@CloudServiceActivity,
                    Uri.parse(action)
                )
            }
        }
    }

    companion object {
        /**
         * The grid has two columns.
         */
        const val spanCount = 2

        /**
         * 打开云服务
         */
        fun launch(context: Context?) {
            // A null context does nothing.
            if (context == null) return
            val intent = Intent(context, CloudServiceActivity::class.java)
            context.startActivity(intent)
        }
    }
}

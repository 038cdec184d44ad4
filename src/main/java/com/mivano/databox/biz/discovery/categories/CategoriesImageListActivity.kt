/*
 * Shows the images carrying one tag, filtered by a category the user can switch. The companion
 * start methods put the tag and a display title into the Intent. onCreate reads the tag back and
 * asks the base list to query by label together with the current filter category. The menu icon
 * opens a bottom sheet, whose choice returns through onCategoryChosen; that method stores the
 * filter and reloads the list. Pull-to-refresh reloads with the same filter, the empty view
 * follows the filter, and lifecycle, item clicks and the adapter report analytics events.
 */
package com.mivano.databox.biz.discovery.categories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.mivano.databox.R
import com.mivano.databox.biz.discovery.DiscoveryImageListActivity
import com.mivano.databox.biz.discovery.DiscoveryImageListAdapter
import com.mivano.databox.biz.search.FilterCategory
import com.mivano.databox.idl.`object`.file.FileObject
import unnamed.AnalyticsTracker
import unnamed.FilterCategories
import unnamed.ToastUtil

/**
 * 按标签查看图片
 *
 */
class CategoriesImageListActivity : DiscoveryImageListActivity(), CategoriesImageBottomSheetDialogFragment.OnCategorySelectedListener {
    /**
     * Label value read from the launching Intent in onCreate; if the extra is missing it stays
     * null and quoteQueryValue then sends the literal text null.
     */
    private var tag: String? = null
    /**
     * Sent with every query, starts at all, is replaced only in onCategoryChosen, and also picks
     * the empty-view icon and text.
     */
    private var filterCategory: FilterCategory = FilterCategories.all

    companion object {

        const val KEY_TAG = "key_tag"

        /**
         * @param tagName 搜索的标签名
         * @param title 页面显示的标签名
         */
        @JvmStatic
        @JvmOverloads
        fun startWithTitle(context: Context, tagName: String, title: String? = null) {
            // An empty tag name shows an invalid-parameter toast and starts nothing.
            if (TextUtils.isEmpty(tagName)) {
                ToastUtil.show(R.string.system_invalid_parameter)
                return
            }

            val intent = Intent(context, CategoriesImageListActivity::class.java).apply {
                putExtra(KEY_TAG, tagName)
                // When no title is passed, the tag name itself is stored as the title.
                putExtra("key_title", title ?: tagName)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, tag: String) {
            startWithTitle(context, tag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tag = intent.getStringExtra(KEY_TAG)
        loadImages()
        AnalyticsTracker.onPageCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AnalyticsTracker.onPageDestroy(this)
    }

    private fun loadImages(isReLoad: Boolean = false) {
        // The tag goes between single quotes in a label condition; for the tag a'b the condition
        // becomes label = 'a\'b'.
        queryForList("label = '${quoteQueryValue(tag)}'", filterCategory, isReLoad)
    }

    private fun quoteQueryValue(value: String?): String {
        // Backslashes are doubled before quotes are escaped; in the other order the backslash
        // added in front of each quote would be doubled as well, leaving the quote unescaped.
        return (value ?: "null").replace("\\", "\\\\").replace("'", "\\'")
    }

    override fun initViews2() {
        super.initViews2()
        binding.ivMoreLeft.run {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_menu)
            setOnClickListener {
                // The sheet is opened with the current filter, and the user's choice comes back
                // through onCategoryChosen.
                CategoriesImageBottomSheetDialogFragment.newInstance(this@CategoriesImageListActivity.filterCategory)
                        .show(supportFragmentManager, "")
            }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        loadImages()
    }

    override fun updateEmptyView() {
        super.updateEmptyView()
        val filterValue = filterCategory
        // Compared by identity with the shared FilterCategories instances; any other category, all
        // included, gets the generic album-empty icon and text.
        when {
            filterValue === FilterCategories.image -> {
                binding.layoutEmpty.run {
                    ivEmptyIcon.setImageResource(R.drawable.ic_picture_64)
                    tvEmptyTitle.setText(R.string.no_image)
                }
            }
            filterValue === FilterCategories.video -> {
                binding.layoutEmpty.run {
                    ivEmptyIcon.setImageResource(R.drawable.ic_video_64)
                    tvEmptyTitle.setText(R.string.no_video)
                }
            }
            else -> {
                binding.layoutEmpty.run {
                    ivEmptyIcon.setImageResource(R.drawable.ic_picture_64)
                    tvEmptyTitle.setText(R.string.album_empty_title)
                }
            }
        }
    }

    override fun onCategoryChosen(type: FilterCategory): Boolean {
        // The field is set before reloading because loadImages reads it; the reload flag is passed
        // as true.
        filterCategory = type

        loadImages(true)

        return false
    }

    override fun onFileItemClick(fileObject: FileObject) {
        super.onFileItemClick(fileObject)
        AnalyticsTracker.trackEvent(
                pagePoint = getPageTrackId(),
                screenName = getPageName2(),
                eventPoint = "Button-click_detail",
                attributes = mutableMapOf("file_id" to fileObject.fileId)
        )
    }

    override fun createAdapter(): DiscoveryImageListAdapter {
        val adapter = super.createAdapter()
        adapter.run {
            setPageName("Page_image_list_for_tag")
            setExposureEvent("Exposure-image_list_for_tag")
            setExposureParams(mapOf("tagname" to intent.getStringExtra(KEY_TAG)))
        }
        return adapter
    }

    override fun getPageTrackId(): String {
        return "smartdrive.b76920681"
    }

    override fun getPageName2(): String {
        return "Page_image_list_for_tag"
    }
}

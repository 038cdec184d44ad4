/*
 * Shows a grid of up to 50 tag categories for the current backup drive. initView builds the
 * adapter and grid, and onCreate then starts loadData. loadData asks DataProvider for the drive's
 * tags and passes them to onShowCategoriesList. An empty list is shown on error or when no tags
 * come back. Tapping a card records a click event and opens CategoriesImageListActivity for that
 * tag's name.
 */
package com.mivano.databox.photos.ai_features.categories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.DiscoveryListActivity
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.idl.DataProvider
import com.mivano.databox.photos.idl.model.aims.AimsItemTag
import com.mivano.databox.photos.idl.model.aims.AimsListTagRequest
import com.mivano.databox.photos.idl.model.aims.AimsListTagResponse

class CategoriesCoverListActivity : DiscoveryListActivity() {

    override val addRecyclerHorizontalMargin = true

    /**
     * Assigned only in initView, and used by onShowCategoriesList, so it must be set before any
     * data callback arrives.
     */
    lateinit var mAdapter: CategoriesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the response handlers find mAdapter already assigned.
        loadData()
        SpmUtil.startAutoExposure(this)
    }

    private fun loadData() {
        val request = AimsListTagRequest().apply {
            driveId = AlbumBackupManager.getInstance().driveId
        }
        DataProvider.getInstance()
            .aimsTags(request, object : AbstractApiEventListener<AimsListTagResponse>() {
                override fun onDataReceived(response: AimsListTagResponse) {
                    val tags = response.tags
                    // A null or empty tag list still calls the display path, so the grid is shown
                    // empty rather than left unset.
                    if (tags.isNullOrEmpty()) {
                        onShowCategoriesList(emptyList())
                    } else {
                        // Caps the list at SHOW_LIST_MAX. For example, 80 tags become subList(0,
                        // 50), the first 50, and 30 tags pass through unchanged.
                        onShowCategoriesList(
                            if (tags.size > SHOW_LIST_MAX) tags.subList(
                                0,
                                SHOW_LIST_MAX
                            ) else {
                                tags
                            }
                        )
                    }
                }

                override fun onException(code: String?, errMsg: String?) {
                    // Failures clear the grid the same way as an empty response, and the code and
                    // message are logged.
                    onShowCategoriesList(emptyList())
                    TraceUtil.error("DiscoveryCardCategoriesListActivity", "loadData", code, errMsg)
                }
            })
    }

    fun onShowCategoriesList(data: List<AimsItemTag>) {
        // Replaces the adapter's whole data set on each call, so a later call never appends.
        mAdapter.setNewData(data)
    }

    override fun getPageName() = "Page_tag_list"

    override fun getPageSpmCnt() = "smartdrive.b76879758"

    override fun initView() {
        super.initView()
        mAdapter = CategoriesAdapter(object : CategoriesAdapter.OnCategoriesAdapterListener {
            override fun onItemClick(item: AimsItemTag) {
                // 栏目卡片点击
                SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_tag", mutableMapOf<String, String>().also {
                    it["tag_id"] = item.name
                })
                // The tag name is passed as both arguments of navigate.
                CategoriesImageListActivity.navigate(this@CategoriesCoverListActivity, item.name, item.name)
            }
        })
        // Adds 6dp of padding on the left and right of the grid.
        binding.recyclerView.setPadding(dp2px(6f), 0, dp2px(6f), 0)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, spanCount)
    }

    val spanCount: Int
        get() {
            // Read from a resource integer when baseContext is present, otherwise 3 columns. The
            // getter is evaluated again on every access.
            return baseContext?.resources?.getInteger(R.integer.album_face_span_count) ?: IMAGE_SPAN_COUNT
        }

    companion object {
        const val IMAGE_SPAN_COUNT = 3
        const val SHOW_LIST_MAX = 50

        @JvmStatic
        fun navigate(context: Context) {
            val intent = Intent(context, CategoriesCoverListActivity::class.java)
            // Passes the localized categories section name under "key_title".
            intent.putExtra(
                "key_title",
                context.getString(R.string.discovery_section_categories)
            )
            context.startActivity(intent)
        }
    }
}

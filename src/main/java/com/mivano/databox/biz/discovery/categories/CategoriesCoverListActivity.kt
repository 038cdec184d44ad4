/*
 * Shows up to 50 tags as a three-column grid of cover cards and opens the image list for a tapped
 * tag. The base onCreate calls initViews2, which creates mAdapter, before this onCreate reaches
 * loadData, so the lateinit adapter exists when showTags runs. Each load asks for the current
 * drive's tags and replaces the whole list. An expired cover found while binding starts another
 * load.
 */
package com.mivano.databox.biz.discovery.categories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.mivano.databox.R
import com.mivano.databox.biz.discovery.DiscoveryListActivity
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.idl.model.AimsItemTag
import com.mivano.databox.idl.model.AimsListTagRequest
import com.mivano.databox.idl.model.AimsListTagResponse
import unnamed.AlbumBackupManager
import unnamed.ApiClient
import unnamed.DensityUtil
import unnamed.Logger
import unnamed.Tracker

class CategoriesCoverListActivity : DiscoveryListActivity() {

    private lateinit var mAdapter: CategoriesGirdAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must stay after super.onCreate, because showTags uses mAdapter, which exists only
        // once initViews2 has run.
        loadData()
        Tracker.trackPage(this)
    }

    override fun initViews2() {
        super.initViews2()

        mAdapter = CategoriesGirdAdapter(object : CategoriesAdapter.OnItemActionListener {
            override fun onCoverExpired() {
                loadData()
            }

            override fun onTagClick(item: AimsItemTag) {
                val pageId = getPageTrackId()
                val pageName = getPageName2()
                Tracker.trackClick(
                    pageId,
                    pageName,
                    "Button-click_tag",
                    HashMap<String, String>().apply { put("tag_id", item.name) }
                )
                // The tag name is passed as both the title and the second argument.
                CategoriesImageListActivity.startWithTitle(
                    this@CategoriesCoverListActivity,
                    item.name,
                    item.name
                )
            }
        })

        // Converts 6 dp to pixels, used as left and right padding only.
        val padding = DensityUtil.dip2px(this, 6f)

        binding.recyclerView.setPadding(padding, 0, padding, 0)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
    }

    fun showTags(data: List<AimsItemTag>) {
        mAdapter.setNewData(data)
    }

    private fun loadData() {
        val request = AimsListTagRequest().apply {
            driveId = AlbumBackupManager.getInstance().driveId
        }
        ApiClient.getInstance().listTag(request, object : AbstractApiEventListener<AimsListTagResponse>() {
            override fun onSuccess(response: AimsListTagResponse) {
                val tags = response.tags
                // A null or empty tag list clears the grid instead of leaving the old cards in
                // place.
                if (tags.isNullOrEmpty()) {
                    showTags(emptyList())
                } else {
                    // Caps the list; for example, 80 tags become the first 50, taken as a subList
                    // view of the response list.
                    val tagList = if (tags.size > MAX_TAG_COUNT) {
                        tags.subList(0, MAX_TAG_COUNT)
                    } else {
                        tags
                    }

                    showTags(tagList)
                }
            }

            override fun onException(code: String?, reason: String?) {
                // A failure also clears the grid, then logs the code and reason under TAG.
                showTags(emptyList())
                Logger.logApiError(TAG, "loadData", code, reason)
            }
        })
    }

    override fun getPageName2(): String = "Page_tag_list"

    override fun getPageTrackId(): String = "smartdrive.b76879758"

    companion object {
        private const val TAG = "DiscoveryCardCategoriesListActivity"
        private const val MAX_TAG_COUNT = 50

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, CategoriesCoverListActivity::class.java)
            // Supplies the localized section title that the base class shows in its title view.
            intent.putExtra(EXTRA_TITLE, context.getString(R.string.discovery_section_categories))
            context.startActivity(intent)
        }
    }
}

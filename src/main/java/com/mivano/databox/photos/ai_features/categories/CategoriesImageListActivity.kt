/*
 * Shows the files labelled with one tag and lets the user narrow them to all media, images only or
 * videos only. The companion's navigate checks the tag and starts the activity with the tag, title
 * and search flag as extras. onCreate reads the tag back and loads the first page through the base
 * activity's onLoadData, using a label query plus mFilter. The more-button popup calls
 * onTypeAction, which changes mFilter, swaps the button icon and reloads. onLoadMore and
 * onShowListEmptyView read the same mFilter, so the last chosen filter governs paging and the
 * empty view.
 */
package com.mivano.databox.photos.ai_features.categories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.DiscoveryImageListActivity
import com.mivano.databox.photos.ai_features.DiscoveryImageListAdapter
import com.mivano.databox.photos.ai_features.DiscoveryImageVideoHelper
import com.mivano.databox.search.FilterCategory
import com.mivano.databox.uikit.widgets.pagemenu.PageMenuPopupWindow
import java.util.LinkedHashMap
import kotlin.jvm.JvmStatic

class CategoriesImageListActivity : DiscoveryImageListActivity() {
    /**
     * Tag taken from the intent in onCreate; every query built by onLoadData(isReLoad) embeds it.
     */
    var mTag: String? = null
    /**
     * Starts at all types; each popup item's checked state is found by comparing against this
     * field.
     */
    var mFilter: FilterCategory = DiscoveryImageVideoHelper.FILE_TYPE_ALL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be read before onLoadData, since the query string is built from it.
        mTag = intent.getStringExtra(KEY_TAG)
        onLoadData()
        // Paired with stopAutoExposure in onDestroy.
        SpmUtil.startAutoExposure(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        SpmUtil.stopAutoExposure(this)
    }

    override fun initView() {
        super.initView()
        binding.ivMore.apply {
            setImageResource(R.drawable.ic_menu)
            visibility = View.VISIBLE
            // The three items are rebuilt on every click, so their checked flags always match the
            // current mFilter.
            setOnClickWithTracking { iv ->
                val itemAll = PageMenuPopupWindow.PageMenuItem(
                    SpannableString(getString(R.string.bottom_sheet_dialog_tips_image_type_all)),
                    null,
                    mFilter == DiscoveryImageVideoHelper.FILE_TYPE_ALL,
                )
                val itemImage = PageMenuPopupWindow.PageMenuItem(
                    SpannableString(getString(R.string.bottom_sheet_dialog_tips_image_type_image_only)),
                    null,
                    mFilter == DiscoveryImageVideoHelper.FILE_TYPE_IMAGE,
                )
                val itemVideo = PageMenuPopupWindow.PageMenuItem(
                    SpannableString(getString(R.string.bottom_sheet_dialog_tips_image_type_video_only)),
                    null,
                    mFilter == DiscoveryImageVideoHelper.FILE_TYPE_VIDEO,
                )
                val popMenu = PageMenuPopupWindow(
                    this@CategoriesImageListActivity, mutableListOf(
                        itemAll,
                        itemImage,
                        itemVideo
                    ), { item, itemView, popupWindow ->
                    when (item) {
                        itemAll -> {
                            onTypeAction(DiscoveryImageVideoHelper.FILE_TYPE_ALL)
                            popupWindow.dismiss()
                        }

                        itemImage -> {
                            onTypeAction(DiscoveryImageVideoHelper.FILE_TYPE_IMAGE)
                            popupWindow.dismiss()
                        }

                        itemVideo -> {
                            onTypeAction(DiscoveryImageVideoHelper.FILE_TYPE_VIDEO)
                            popupWindow.dismiss()
                        }
                    }
                }
                )
                popMenu.show(iv)
            }
        }
    }


    /**
     * Always returns false. Example: choosing video-only sets mFilter to video, shows the dotted
     * menu icon and reloads with isReLoad true.
     */
    fun onTypeAction(type: FilterCategory): Boolean {
        mFilter = type
        // The dotted icon marks that a filter other than all is active.
        binding.ivMore.setImageResource(if (type == DiscoveryImageVideoHelper.FILE_TYPE_ALL) R.drawable.ic_menu else R.drawable.ic_menu_dot)
        onLoadData(true)
        return false
    }

    fun onLoadData(isReLoad: Boolean = false) {
        // Backslashes are doubled before quotes are escaped; in the other order the backslash
        // added before each quote would be doubled too. Example: tag it's gives label = 'it\'s',
        // and tag a\b gives label = 'a\\b'.
        onLoadData("label = '${mTag?.replace("\\", "\\\\")?.replace("'", "\\'")}'", mFilter, isReLoad)
    }

    /**
     * Passes isReLoad false, unlike onTypeAction, which passes true.
     */
    override fun onLoadMore() {
        super.onLoadMore()
        onLoadData()
    }


    /**
     * After the base setup, picks the empty icon and text from the active filter; the all filter
     * shows the album-empty title.
     */
    override fun onShowListEmptyView() {
        super.onShowListEmptyView()
        // 空图片
        when (mFilter) {
            DiscoveryImageVideoHelper.FILE_TYPE_IMAGE -> {
                binding.layoutEmpty.ivEmptyIcon.setImageResource(R.drawable.ic_picture_64)
                binding.layoutEmpty.tvEmptyContext.setText(R.string.no_image)
            }

            DiscoveryImageVideoHelper.FILE_TYPE_VIDEO -> {
                binding.layoutEmpty.ivEmptyIcon.setImageResource(R.drawable.ic_video_64)
                binding.layoutEmpty.tvEmptyContext.setText(R.string.no_video)
            }

            else -> {
                binding.layoutEmpty.ivEmptyIcon.setImageResource(R.drawable.ic_picture_64)
                binding.layoutEmpty.tvEmptyContext.setText(R.string.album_empty_title)
            }
        }
    }


    override fun buildAdapter(): DiscoveryImageListAdapter {
        return super.buildAdapter().apply {
            spmPageName = "Page_image_list_for_tag"
            spmExposureEvent = "Exposure-image_list_for_tag"
            // The tag name is read from the intent again here, not taken from mTag.
            spmExtras = mapOf("tagname" to intent.getStringExtra(KEY_TAG))
        }
    }

    /**
     * After the base handling, logs a detail click that carries the file id, using this page's
     * name and code.
     */
    override fun onImageViewHolderClick(fileObject: FileObject) {
        super.onImageViewHolderClick(fileObject)
        val pageSpmCnt = getPageSpmCnt()
        val pageName = getPageName()
        SpmUtil.click(
            pageSpmCnt,
            pageName,
            "Button-click_detail",
            LinkedHashMap<String, String>().apply {
                put("file_id", fileObject.fileId)
            }
        )
    }


    /**
     * Replaces the bottom bar with share, save and delete; share and save log a tracking event
     * before acting, while delete does not.
     */
    override fun initBottomMenuBar() {
        binding.bottomMenuBar.apply {
            menuItem1.apply {
                icon.setImageResource(R.drawable.ic_share_2)
                title.text = getString(R.string.file_action_share)
                setOnClickListener {
                    trackFilesClick("Button-click_images_share")
                    commitBatchShare()
                }
            }
            menuItem2.apply {
                icon.setImageResource(R.drawable.ic_arrow_down_circle)
                title.text = getString(R.string.btn_save)
                setOnClickListener {
                    trackFilesClick("Button-click_images_download")
                    commitBatchDownload()
                }
            }
            menuItem3.apply {
                visibility = View.VISIBLE
                icon.setImageResource(R.drawable.ic_bin)
                title.text = getString(R.string.album_action_delete)
                // Delete is tinted red to set it apart from the other two actions.
                setItemColor(this@CategoriesImageListActivity.resources.getColor(R.color.ui_red_primary))
                setOnClickListener {
                    deleteSelectedItems()
                }
            }
        }

    }


    override fun getPageName(): String {
        return "Page_image_list_for_tag"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b76920681"
    }

    companion object {
        const val KEY_TAG: String = "key_tag"

        /**
         * Shorter overloads chain down with a null title and isFromSearch false.
         */
        @JvmStatic
        fun navigate(context: Context, tagName: String) {
            navigate(context, tagName, null)
        }

        @JvmStatic
        fun navigate(context: Context, tagName: String, title: String?) {
            navigate(context, tagName, title, false)
        }


        /**
         * An empty tag shows a toast and starts nothing. A null title falls back to the tag, so
         * navigate(ctx, "cat", null) shows "cat" as its title.
         */
        @JvmStatic
        fun navigate(
            context: Context,
            tagName: String,
            title: String?,
            isFromSearch: Boolean
        ) {
            if (TextUtils.isEmpty(tagName)) {
                CustomToast.showToast(R.string.system_invalid_parameter)
                return
            }
            val intent = Intent(context, CategoriesImageListActivity::class.java)
            intent.putExtra(KEY_TAG, tagName)
            intent.putExtra("key_title", title ?: tagName)
            intent.putExtra("key_from_search", isFromSearch)
            context.startActivity(intent)
        }
    }
}

/*
 * Dispatches discovery paths to the quick-access album, the category screens and the face screens.
 * Names and ids are read from the query string, and a missing value becomes "" so each screen
 * still gets a non-null string. Unmatched paths go to the base handler.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.databox.navigation.NavUtil
import com.mivano.databox.photos.ai_features.categories.CategoriesCoverListActivity
import com.mivano.databox.photos.ai_features.categories.CategoriesImageListActivity
import com.mivano.databox.photos.ai_features.faces.FacesCoverListActivity
import com.mivano.databox.photos.ai_features.faces.FacesImageListActivity

/**
 * @description 发现页相关跳转处理
 */
object DiscoveryNavigationHandler : BaseNavigationHandler("discovery") {

    const val ACTION_OPEN_QUICK_ACCESS = "/quickaccess_id"
    const val ACTION_OPEN_CATE_LIST = "/opencategorylist"
    const val ACTION_OPEN_CATE_DETAIL = "/opencategorydetail"
    const val ACTION_OPEN_FACE_LIST = "/openfacelist"
    const val ACTION_OPEN_FACE_DETAIL = "/openfacedetail"
    const val ACTION_OPEN_MEMORY_DETAIL = "openmemory"
    const val ACTION_OPEN_RECENT_DOCUMENT_LIST = "/openrecentdocumentlist"

    override suspend fun handleResult(
        context: Context,
        navigationUri: Uri,
        lowerPath: String
    ) {
        when (lowerPath) {
            ACTION_OPEN_QUICK_ACCESS -> {
                // Quick access opens an album with fixed arguments and reads no query values.
                NavUtil.nav2Album(context, "default", "quickaccess_id")
            }

            ACTION_OPEN_CATE_LIST -> {
                CategoriesCoverListActivity.navigate(context)
            }

            ACTION_OPEN_CATE_DETAIL -> {
                // A missing name becomes "", so the category screen still opens without one.
                val cateName = navigationUri.getQueryParameter("name") ?: ""
                CategoriesImageListActivity.navigate(context, cateName)
            }

            ACTION_OPEN_FACE_LIST -> {
                FacesCoverListActivity.navigate(context)
            }

            ACTION_OPEN_FACE_DETAIL -> {
                // The three face values are read independently, and any missing one becomes ""
                // while the others are still passed. For example, "?groupId=7" gives groupId "7"
                // with an empty name and an empty cover URL.
                val groupId = navigationUri.getQueryParameter("groupId") ?: ""
                val name = navigationUri.getQueryParameter("groupName") ?: ""
                val coverUrl = navigationUri.getQueryParameter("coverUrl") ?: ""
                FacesImageListActivity.navigate(context, groupId, name, coverUrl)
            }
            else -> {
                // Every other path falls back to the base handler.
                super.handleResult(context, navigationUri, lowerPath)
            }
        }
    }
}

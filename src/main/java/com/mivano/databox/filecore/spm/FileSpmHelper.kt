/*
 * Builds tracking events and extra maps for file objects and sends the events through SpmUtil. The
 * open-detail reporter uses getActiveFragment to walk the host activity's fragment tree down to
 * the innermost resumed, visible fragment. It takes that fragment's page id and name, falling back
 * outward to the top fragment, then the activity, then defaultPage. The other extension functions
 * only assemble maps keyed by FileSpmConst names, with from_source taken from
 * FileSourcePage.value.
 */
package com.mivano.databox.filecore.spm

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.mivano.common.CommonModuleDelegate
import com.mivano.common.spm.SpmHost
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.spm.FileSpmConst.ARG_KEY_FROM_SOURCE
import com.mivano.databox.filecore.spm.FileSpmConst.ARG_TAG_NAME
import com.mivano.databox.filecore.spm.FileSpmConst.BASE_ARG_KEY_FILE_ID
import com.mivano.databox.filecore.spm.FileSpmConst.BASE_ARG_KEY_SHARE_ID
import com.mivano.databox.library.AppContext

fun FileObject?.spmOpenFileDetail(context: Context?) {
    // Nothing is reported when either the context or the file is null.
    if (context == null || this == null) return
    // context 不是 SpmHost 时使用当前活动的 Activity
    val hostContext = if (context is SpmHost) context else AppContext.instance?.currentActiveActivity
    var activitySpmId: String? = null
    var activitySpmCode: String? = null
    var fragmentActivitySpmId: String? = null
    var fragmentSpmId: String? = null
    var fragmentActivitySpmCode: String? = null
    var fragmentSpmCode: String? = null
    // If neither the given context nor the current activity is an SpmHost, all six values stay
    // null and both id and name become defaultPage, and the fragment tree is not searched.
    if (hostContext is SpmHost) {
        activitySpmId = hostContext.pageSpmCnt.takeIf { !it.isNullOrEmpty() }
        activitySpmCode = hostContext.pageName.takeIf { !it.isNullOrEmpty() }
        if (hostContext is FragmentActivity) {
            //获取父fragment的spm
            val parentFragment = getActiveFragment(hostContext.supportFragmentManager.fragments)
            if (parentFragment is SpmHost) {
                fragmentActivitySpmId = parentFragment.pageSpmCnt.takeIf { !it.isNullOrEmpty() }
                fragmentActivitySpmCode = parentFragment.pageName.takeIf { !it.isNullOrEmpty() }
            }

            //逐层获取最内层子fragment的spm
            var fragments = parentFragment?.childFragmentManager?.fragments
            var childFragment: Fragment? = null
            // Each pass moves one level down. For activity → A → B, where B has no children, the
            // first pass sets childFragment to B and then stops. If a level has fragments but none
            // is active, childFragment becomes null and the top fragment's values are used.
            while (!fragments.isNullOrEmpty()) {
                childFragment = getActiveFragment(fragments)
                fragments = childFragment?.childFragmentManager?.fragments
            }
            if (childFragment is SpmHost) {
                fragmentSpmId = childFragment.pageSpmCnt.takeIf { !it.isNullOrEmpty() }
                fragmentSpmCode = childFragment.pageName.takeIf { !it.isNullOrEmpty() }
            }
        }
    }

    //优先使用子fragment的spmId和spmCode
    val spmId = fragmentSpmId ?: fragmentActivitySpmId ?: activitySpmId ?: "defaultPage"

    // Id and name fall back independently. If the child fragment has an id but an empty page name,
    // the id comes from the child and the name from the top fragment or the activity.
    val spmCode = fragmentSpmCode
        ?: fragmentActivitySpmCode
        ?: activitySpmCode
        ?: "defaultPage"

    // fileType is sent as its lowercased enum name, and a null fileExtension is sent as an empty
    // string, while the other fields are passed as they are.
    SpmUtil.click(
        spmId,
        spmCode,
        "Button-click_open_file_detail",
        mapOf(
            "user_identity" to CommonModuleDelegate.isUserIdentityMember
                .let {
                    if (it != null && !it.invoke()) {
                        "vip"
                    } else {
                        "nvip"
                    }
                },
            "client" to client,
            "file_id" to fileId,
            "drive_id" to driveId,
            "content_hash" to contentHash,
            "file_type" to fileType.name.lowercase(),
            "type" to type,
            "category" to category,
            "file_extension" to fileExtension.orEmpty(),
            "channel" to channel,
            "share_id" to fromShareId

        )
    )

}

/**
 * No context lookup happens here: the caller supplies the page id and name, and a null for either
 * becomes defaultPage.
 */
fun FileObject?.spmOnlinePrint(pageSpmCnt: String?, pageName: String?) {
    if (this == null) return
    SpmUtil.click(
        pageSpmCnt ?: "defaultPage",
        pageName ?: "defaultPage",
        "Button-click_66_print",
        mapOf(
            "category" to category,
            "file_extension" to fileExtension.orEmpty(),
            "channel" to channel,
            "share_id" to fromShareId
        )
    )
}

/**
 * 构建文件埋点参数，可附带页面来源from_source
 */
@JvmOverloads
fun FileObject?.buildExtras(fromSourcePage: FileSourcePage? = null): Map<String, String?> {
    // A null file yields a map with no file_id key at all.
    if (this == null) return emptyMap()
    val args =
        mutableMapOf<String, String?>(BASE_ARG_KEY_FILE_ID to fileId)
    // from_source is added only when a page is given. buildMoreInfoExtras instead always sets the
    // key, even to null.
    fromSourcePage?.let {
        args[ARG_KEY_FROM_SOURCE] = it.value
    }

    return args
}

fun List<FileObject>?.buildExtras(): Map<String, String> {
    // The ids are reported as the list's toString under file_id. For example, files a and b give
    // "[a, b]", an empty list gives "[]", and a null list gives "null".
    val ids = this?.map { it.fileId }
    return mapOf(
        BASE_ARG_KEY_FILE_ID to ids.toString()
    )
}


/**
 * Both keys are always present, and for a null file or a missing share token their values are
 * null.
 */
fun FileObject?.buildVideoExtras(): Map<String, String?> {
    return mapOf(
        BASE_ARG_KEY_FILE_ID to this?.fileId,
        BASE_ARG_KEY_SHARE_ID to this?.shareTokenObject?.shareId,
    )
}


/**
 * 包含标签名
 */
fun FileObject?.buildExtraWithLabels(): Map<String, String?> {
    // The labels are joined with the default ", " separator, and tag_name is null when the file or
    // its labels are null.
    val tagName = this?.labels?.joinToString()
    return mapOf(
        BASE_ARG_KEY_FILE_ID to this?.fileId,
        ARG_TAG_NAME to tagName
    )
}


/**
 * 文件参数，始终带上from_source
 */
fun FileObject?.buildMoreInfoExtras(fromSourcePage: FileSourcePage?): Map<String, String?> {

    if (this == null) return emptyMap()
    val args =
        this.buildExtras().toMutableMap()
    // The key is set even when fromSourcePage is null, so the map then holds from_source mapped to
    // null.
    args[ARG_KEY_FROM_SOURCE] = fromSourcePage?.value

    return args
}

/**
 * 获取列表中最后一个已resumed且可见的Fragment
 */
fun getActiveFragment(fragmentList: List<Fragment?>?): Fragment? {

    // Among several matching fragments the later one in list order wins. A null list, or no
    // resumed and visible fragment, returns null.
    return fragmentList?.lastOrNull {
        it != null && it.isResumed && it.isVisible
    }

}

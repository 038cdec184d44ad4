/*
 * Paired page name and page ID string constants for the contacts screens: main page, operation
 * page, cloud and local detail pages, and the merge-similarity preview page.
 */
package com.mivano.contacts.constants

internal object SpmConst {
    /**
     * Each NAME constant pairs with the ID constant declared directly below it.
     */
    const val CONTACTS_MAIN_PAGE_NAME = "Page_address_mainpage"
    const val CONTACTS_MAIN_PAGE_ID = "smartdrive.b45419959"

    const val CONTACTS_OPERATION_PAGE_NAME = "Page_address_operation"
    const val CONTACTS_OPERATION_PAGE_ID = "smartdrive.b45452641"

    const val CONTACTS_DETAIL_CLOUD_PAGE_NAME = "Page_address_cloud"
    const val CONTACTS_DETAIL_CLOUD_PAGE_ID = "smartdrive.b45496116"

    const val CONTACTS_DETAIL_LOCAL_PAGE_NAME = "Page_address_local"
    const val CONTACTS_DETAIL_LOCAL_PAGE_ID = "smartdrive.b45521524"

    const val CONTACTS_MERGE_SIMILARITY_PREVIEW_PAGE_NAME = "Page_address_merge_similarity_preview"
    const val CONTACTS_MERGE_SIMILARITY_PREVIEW_PAGE_ID = "smartdrive.b7201127"

}

/*
 * Two more string resource ids used as search scope identifiers.
 */
package com.mivano.databox.search

object SearchOuterConst{

    val APP_MINE = R.string.search_app_mine_cloud
    val CURRENT_FOLDER = R.string.search_app_current_folder

}

/*
 * Turns a navigation feature id into a new tab fragment for the home host. Each known feature's
 * itemId is matched to one fragment type. The document tab is the exception: it loads a web view
 * configured from the feature's own data. An unknown id returns null.
 */
package com.mivano.databox.main

import com.mivano.common.activity.HomeHostFragment
import com.mivano.common.frame.navigation.FEATURE_ALBUM
import com.mivano.common.frame.navigation.FEATURE_CONTACTS
import com.mivano.common.frame.navigation.FEATURE_DOCUMENT
import com.mivano.common.frame.navigation.FEATURE_E_BOOKSHELF
import com.mivano.common.frame.navigation.FEATURE_FILE
import com.mivano.common.frame.navigation.FEATURE_HOME
import com.mivano.common.frame.navigation.FEATURE_MINE
import com.mivano.common.frame.navigation.FEATURE_NOTE
import com.mivano.common.frame.navigation.FEATURE_SUBSCRIPTION
import com.mivano.common.frame.navigation.FEATURE_VIDEO
import com.mivano.common.frame.navigation.findFeatureById
import com.mivano.contacts.ContactListFragment
import com.mivano.databox.community.follow.FollowListFragment
import com.mivano.databox.exchanger.moduleinterface.NoteModuleApi
import com.mivano.databox.filepages.document.resourcetab.ResourceSpaceTabFragment
import com.mivano.databox.home.HomeFragment
import com.mivano.databox.mine.MineTabFragment
import com.mivano.databox.photos.design.AlbumTabFragment
import com.mivano.databox.readroom.bookshelf.EBookshelfFragment
import com.mivano.databox.videoroom.VideoRoomFragment
import com.mivano.databox.webview.jsbridge.BridgeArgs
import com.mivano.databox.webview.jsbridge.BridgeWebViewFragment

object NavigationViewModel {

    /**
     * Each call builds a new instance, so callers decide whether to reuse or cache fragments. The
     * featureId must be a feature's itemId, because that is the value every branch compares
     * against.
     */
    fun buildFragment(featureId: Int): HomeHostFragment? {
        var ft: HomeHostFragment? = null
        when (featureId) {
            FEATURE_FILE.itemId -> {
                ft = ResourceSpaceTabFragment()
            }
            FEATURE_ALBUM.itemId -> {
                ft = AlbumTabFragment()
            }
            FEATURE_MINE.itemId -> {
                ft = MineTabFragment()
            }
            FEATURE_VIDEO.itemId -> {
                ft = VideoRoomFragment()
            }
            FEATURE_E_BOOKSHELF.itemId -> {
                ft = EBookshelfFragment()
            }
            FEATURE_HOME.itemId -> {
                ft = HomeFragment()
            }

            FEATURE_SUBSCRIPTION.itemId -> {
                ft = FollowListFragment()
            }

            FEATURE_NOTE.itemId -> {
                // Yields null when NoteModuleApi.instance is null, so callers must handle a
                // missing fragment even for a known id.
                ft = NoteModuleApi.instance?.buildNoteListFragment()
            }
            FEATURE_DOCUMENT.itemId -> {
                // The feature is looked up again to read its featureAction and name. If the lookup
                // fails, the web view gets a null action and an empty name instead of throwing.
                val feature = findFeatureById(featureId)
                ft = BridgeWebViewFragment.newInstance(
                    feature?.featureAction,
                    null,
                    BridgeArgs(feature?.name ?: "", true)
                )
            }
            FEATURE_CONTACTS.itemId -> {
                ft = ContactListFragment(true)
            } else -> {
            }

        }
        // Null is returned for any id not listed above, because the else branch leaves ft unset.
        return ft
    }
}

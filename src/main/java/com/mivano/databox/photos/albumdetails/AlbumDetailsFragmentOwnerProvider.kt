/*
 * Returns the wrapped fragment unchanged on every call, for use as an owner producer.
 */
package com.mivano.databox.photos.albumdetails

import androidx.fragment.app.Fragment

class AlbumDetailsFragmentOwnerProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}

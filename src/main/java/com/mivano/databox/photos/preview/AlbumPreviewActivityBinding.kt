/*
 * Supplies a function object that inflates the album preview activity's view binding from whatever
 * LayoutInflater it is given.
 */
package com.mivano.databox.photos.preview

import android.view.LayoutInflater

import com.mivano.databox.photos.databinding.ActivityAlbumPreviewBinding

object AlbumPreviewActivityBinding: (LayoutInflater) -> ActivityAlbumPreviewBinding {
    override fun invoke(inflater: LayoutInflater): ActivityAlbumPreviewBinding {
        return ActivityAlbumPreviewBinding.inflate(inflater)
    }

}

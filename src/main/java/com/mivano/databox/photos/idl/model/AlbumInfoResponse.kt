/*
 * Reuses AlbumInfoModel as the album info response type and adds no members.
 */
package com.mivano.databox.photos.idl.model

import com.mivano.databox.filecore.album.AlbumInfoModel

class AlbumInfoResponse : AlbumInfoModel()

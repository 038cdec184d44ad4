/*
 * Subclasses AlbumInteractionViewModel unchanged, so ViewModelProvider keys and keeps its
 * instances apart.
 */
package com.mivano.databox.biz.album.viewmodel

class LocalAlbumInteractionViewModel : AlbumInteractionViewModel()

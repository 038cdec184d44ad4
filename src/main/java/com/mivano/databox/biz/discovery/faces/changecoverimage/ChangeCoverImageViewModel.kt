/*
 * Builds, for one face group, the faces offered as cover candidates: at most one face from each
 * image in the shared list that contains that group.
 */
package com.mivano.databox.biz.discovery.faces.changecoverimage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivano.databox.idl.model.FacesModel
import com.mivano.databox.idl.model.ImageFacesItem
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.databox.idl.`object`.file.ImageFileObject

class ChangeCoverImageViewModel: ViewModel() {
    private val facesLiveData = MutableLiveData<List<FacesModel>>()

    val faces: LiveData<List<FacesModel>>
        get() = facesLiveData

    /**
     * Keeps only image files with face metadata and takes each one's first face belonging to the
     * group. Images with no such face are dropped. For example, images holding groups [5,7], then
     * [7], then no faces give one face for group 5, in list order.
     */
    fun loadFacesForItem(imageFaceItem: ImageFacesItem, mImagesList: List<FileObject>) {
        facesLiveData.value = mImagesList
            .asSequence()
            .filterIsInstance<ImageFileObject>() // 类型转换
            .filter { it.imageMediaMetaData?.facesThumbnail != null }
            .map { it.imageMediaMetaData.facesThumbnail.filter { faceModel ->  faceModel.faceGroupId == imageFaceItem.groupId } }
            .filter { it.isNotEmpty() }
            .map { it.first() }
            .toList()
    }
}

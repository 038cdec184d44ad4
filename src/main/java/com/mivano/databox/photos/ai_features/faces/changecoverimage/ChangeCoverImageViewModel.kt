/*
 * Holds the face thumbnails offered as cover choices for one face group: initData narrows a file
 * list to one face per image and publishes it, and observers read it read-only through
 * getThumbnailsLiveData.
 */
package com.mivano.databox.photos.ai_features.faces.changecoverimage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.databox.filecore.idl.model.FacesModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.photos.idl.model.ImageFacesItem

class ChangeCoverImageViewModel : ViewModel() {
    @JvmField
    var mImagesLiveData: MutableLiveData<List<FacesModel>> = MutableLiveData()
    fun getThumbnailsLiveData(): LiveData<List<FacesModel>> {
        return mImagesLiveData
    }

    // Collects, for each image, the first face belonging to the selected face group
    fun initData(imageFaceItem: ImageFacesItem, mImagesList: List<FileObject>) {
        // Keeps image order; for example, three images with 2, 0 and 1 matching faces give a
        // two-item list. Assigning value must happen on the main thread.
        mImagesLiveData.value = mImagesList
            .asSequence()
            .filterIsInstance<ImageFileObject>()
            .filter { it.imageMediaMetaData?.facesThumbnail != null }
            .map { image -> image.imageMediaMetaData!!.facesThumbnail.filter { it.faceGroupId == imageFaceItem.groupId } }
            .filter { it.isNotEmpty() }
            .map { faces -> faces.first() }
            .toList()
    }

}

/*
 * Wraps one search-in-share response so a list can show it and track whether the user has ticked
 * it. Each getter returns one field of the wrapped response. Only the selected flag lives in the
 * wrapper itself, so it starts false and is lost whenever mapper builds fresh wrappers. Equality
 * and hashing come from the response's fileId, so collections treat two wrappers of the same file
 * as one. Every method first offers the call to the surgeon hook in the companion.
 */
package com.mivano.databox.community.share.model

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.search.service.idl.model.SearchInShareReceiveItemResponse
import java.io.Serializable

class SearchInShareReceiveItemModel(private val searchInShareReceiveItemResponse: SearchInShareReceiveItemResponse) : Serializable {

    /**
     * Holds selection state for the UI only; it is not part of the response and equals does not
     * compare it.
     */
    private var isSelected = false

    //shareid
    fun getShareId(): String? {
        // When a hook is registered for this key its value is returned; otherwise the response
        // field is read, as in every getter below.
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "518988373")) {
            return surgeon!!.`surgeon$dispatch`("518988373", arrayOf<Any?>(this)) as String?
        }
        return searchInShareReceiveItemResponse.shareId
    }

    //缩略图
    fun getGetThumbnail(): String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-997763375")) {
            return surgeon!!.`surgeon$dispatch`("-997763375", arrayOf<Any?>(this)) as String?
        }
        return searchInShareReceiveItemResponse.thumbnail
    }

    //创建时间
    fun getCreatedAt(): String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1670206538")) {
            return surgeon!!.`surgeon$dispatch`("-1670206538", arrayOf<Any?>(this)) as String?
        }
        return searchInShareReceiveItemResponse.createdAt
    }

    //更新时间
    fun getUpdatedAt(): String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1763548489")) {
            return surgeon!!.`surgeon$dispatch`("1763548489", arrayOf<Any?>(this)) as String?
        }
        return searchInShareReceiveItemResponse.updatedAt
    }

    //fileInShare名字
    fun getName(): String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "146498214")) {
            return surgeon!!.`surgeon$dispatch`("146498214", arrayOf<Any?>(this)) as String?
        }
        return searchInShareReceiveItemResponse.name
    }

    //fileInShare大小
    fun getSize(): Int? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-13585877")) {
            return surgeon!!.`surgeon$dispatch`("-13585877", arrayOf<Any?>(this)) as Int?
        }
        // Passes on the response's size unchanged, so it can be null.
        return searchInShareReceiveItemResponse.size
    }

    fun getFileId(): String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-578619950")) {
            return surgeon!!.`surgeon$dispatch`("-578619950", arrayOf<Any?>(this)) as String?
        }
        return searchInShareReceiveItemResponse.fileId
    }

    /*文件夹或文件*/
    fun getType(): String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "2029799893")) {
            return surgeon!!.`surgeon$dispatch`("2029799893", arrayOf<Any?>(this)) as String?
        }
        return searchInShareReceiveItemResponse.type
    }

    fun getExtension(): String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-109334342")) {
            return surgeon!!.`surgeon$dispatch`("-109334342", arrayOf<Any?>(this)) as String?
        }
        // Reads fileExtension from the response rather than parsing it from the name.
        return searchInShareReceiveItemResponse.fileExtension
    }

    /**
     * get方法
     */
    fun getSearchInShareReceiveItemResponse(): SearchInShareReceiveItemResponse {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1028374931")) {
            return surgeon!!.`surgeon$dispatch`("1028374931", arrayOf<Any?>(this)) as SearchInShareReceiveItemResponse
        }
        // Returns the same response object that was given to the constructor.
        return searchInShareReceiveItemResponse
    }

    fun isSelected(): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1921956174")) {
            return surgeon!!.`surgeon$dispatch`("1921956174", arrayOf<Any?>(this)) as Boolean
        }
        return isSelected
    }

    fun setSelected(selected: Boolean) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1668444150")) {
            surgeon!!.`surgeon$dispatch`("1668444150", arrayOf<Any?>(this, selected))
            return
        }
        // Only the wrapper's flag changes; the response is not touched.
        isSelected = selected
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null

        @Suppress("UNCHECKED_CAST")
        fun mapper(items: List<SearchInShareReceiveItemResponse>?): List<SearchInShareReceiveItemModel> {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-2029730288")) {
                return surgeon!!.`surgeon$dispatch`("-2029730288", arrayOf<Any?>(this, items)) as List<SearchInShareReceiveItemModel>
            }
            // Null and empty input both give an empty list. Otherwise the result has one new
            // wrapper per response, in input order, and each wrapper starts unselected.
            return if (items == null || items.isEmpty()) {
                emptyList()
            } else items.map {
                SearchInShareReceiveItemModel(it)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "755338768")) {
            return surgeon!!.`surgeon$dispatch`("755338768", arrayOf<Any?>(this, other)) as Boolean
        }
        if (this === other) {
            return true
        }
        // Requires an exact class match, so an instance of any other class, subclasses included,
        // never equals this one.
        if (other == null || SearchInShareReceiveItemModel::class.java != other.javaClass) {
            return false
        }

        val model = other as SearchInShareReceiveItemModel
        // Two wrappers are equal when their hash codes match. Wrappers whose responses share a
        // fileId are therefore equal whatever their selection, and two with null fileIds both hash
        // to 0 and also compare equal.
        return hashCode() == model.hashCode()
    }

    override fun hashCode(): Int {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1609588281")) {
            return surgeon!!.`surgeon$dispatch`("-1609588281", arrayOf<Any?>(this)) as Int
        }
        // Uses the fileId's hash, or 0 when fileId is null; for example, two wrappers of the same
        // file fall into one HashSet entry.
        return searchInShareReceiveItemResponse.fileId?.hashCode() ?: 0
    }
}

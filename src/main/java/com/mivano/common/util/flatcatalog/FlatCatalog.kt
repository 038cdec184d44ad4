/*
 * Keeps a forest of CatalogItem trees plus an id-to-item dictionary, and publishes as LiveData a
 * flat list of the items currently visible. Edits go through a ModifyTransaction, which changes
 * the shared forest and dictionary in place and notifies observers only on commit. Expanding,
 * collapsing, refreshing or changing transformers republishes at once. Each publish passes the
 * forest through the transformers in order, then flattens the result depth-first, descending only
 * into expanded items.
 */
package com.mivano.common.util.flatcatalog

import androidx.lifecycle.LiveData
import java.util.LinkedList

/**
 * The forest holds only roots; the dictionary must map every id in every tree to its item, which
 * the transaction methods keep in step.
 */
class FlatCatalog<T> private constructor(private val forest: MutableList<CatalogItem<T>>, val queryDict: MutableMap<String, CatalogItem<T>>): LiveData<List<CatalogItem<T>>>() {
    /**
     * Each transformer receives the previous one's output; editing this list directly publishes
     * nothing until the next publishing call.
     */
    val transformers: MutableList<CatalogTransformer<T>> = LinkedList()

    fun beginTransaction(): ModifyTransaction<T> = ModifyTransaction(this, forest, queryDict)

    /**
     * make sure target id was contained in the list
     * */
    fun expand(id: String) {
        // Expanding the ancestors as well makes the target visible in the flattened list; an
        // unknown id changes nothing but still republishes.
        doExpand(id)
        postValue(transformAndSerialize())
    }

    /**
     * Returns the item's live children list, so changes to it alter the tree without registering
     * ids in the dictionary; null or unknown ids give a new empty list.
     */
    fun getChildren(id: String?): MutableList<CatalogItem<T>> {
        return if(id == null){
            mutableListOf()
        }else{
            queryDict[id]?.children ?: mutableListOf()
        }
    }

    fun collapse(id: String){
        queryDict[id]?.let {
            // Only an actual state change republishes.
            if(it.isExpanded){
                it.isExpanded = false
                postValue(transformAndSerialize())
            }
        }

    }

    fun refresh(){
        postValue(transformAndSerialize())
    }

    fun addTransformer(transformer: CatalogTransformer<T>){
        transformers.add(transformer)
        postValue(transformAndSerialize())
    }

    fun removeTransformer(transformer: CatalogTransformer<T>){
        transformers.remove(transformer)
        postValue(transformAndSerialize())
    }

    fun setTransformers(vararg transformer: CatalogTransformer<T>){
        transformers.clear()
        transformers.addAll(transformer)
        postValue(transformAndSerialize())
    }

    /**
     * The live forest, not a copy, holding roots only.
     */
    fun getStructure(): List<CatalogItem<T>> = forest

    /**
     * Climbs through parentId until reaching a root, whose parentId is null, marking each item on
     * the way expanded.
     */
    private fun doExpand(id: String){
        val target = queryDict[id]
        if(target != null){
            if(!target.isExpanded){
                target.isExpanded = true
            }
            if(target.parentId != null) {
                doExpand(target.parentId)
            }
        }
    }

    /** Final output part of process, cannot be override*/
    private fun transformAndSerialize(): MutableList<CatalogItem<T>>{
        // Starts from the live forest; a transformer may return a different list, and the next one
        // receives that.
        var intermediate: List<CatalogItem<T>> = forest
        transformers.forEach {
            intermediate = it.transform(intermediate)
        }

        val result = mutableListOf<CatalogItem<T>>()
        intermediate.forEach {
            serialize(it, result)
        }
        return result
    }


    /**
     * Pre-order walk: expanded A with children B and C, where collapsed B has child D, yields A,
     * B, C.
     */
    private fun serialize(tree: CatalogItem<T>, targetToAppend: MutableList<CatalogItem<T>>){
        targetToAppend.add(tree)
        if(tree.isExpanded){
            tree.children.forEach {
                serialize(it, targetToAppend)
            }
        }
    }


    companion object{

        @JvmStatic
        fun <T> ofContentType(class_: Class<T>):FlatCatalog<T> = FlatCatalog(mutableListOf(), LinkedHashMap())
    }

    /**
     * Works on the host's own forest and dictionary, so each call takes effect immediately in
     * getStructure and lookups, while observers see it only after commit.
     */
    class ModifyTransaction<T>(private val host: FlatCatalog<T>, private val forest: MutableList<CatalogItem<T>>, private val queryDict: MutableMap<String, CatalogItem<T>>) {

        fun addRoot(id: String, payload: T): ModifyTransaction<T> {
            // A duplicate id leaves the catalog unchanged.
            if (queryDict.containsKey(id)) {
                return this
            }
            val entry = CatalogItem<T>(id, null, payload, 0)
            queryDict[id] = entry
            forest.add(entry)
            return this
        }

        fun addRoot(prevRootId: String?, id: String, payload: T): ModifyTransaction<T> {
            if (queryDict.containsKey(id)) {
                return this
            }
            val entry = CatalogItem<T>(id, null, payload, 0)
            queryDict[id] = entry
            // Places the new root right after prevRootId: forest A, B with prevRootId A gives A,
            // X, B. A null or unmatched prevRootId appends at the end.
            val locator = forest.indexOfFirst {
                it.id == prevRootId
            }
            if (locator != -1) {
                forest.add(locator + 1, entry)
            } else {
                forest.add(entry)
            }
            return this
        }

        fun insert(parentId: String, id: String, payload: T): ModifyTransaction<T> {
            // Ignored when the parent is unknown or the id already exists; the child's depth is
            // one more than its parent's.
            if (queryDict.containsKey(parentId)) {
                if (!queryDict.containsKey(id)) {
                    queryDict[parentId]?.let {
                        val entry = CatalogItem(id, parentId, payload, it.depth + 1)
                        it.children.add(entry)
                        queryDict[id] = entry
                    }
                }
            }
            return this
        }

        /**
         * @param position must start from zero , and must not be greater than children's size directly
         * */
        fun insert(parentId: String, id: String, payload: T, position: Int): ModifyTransaction<T> {
            if (queryDict.containsKey(parentId)) {
                if (!queryDict.containsKey(id)) {
                    if (position < 0) {
                        return this
                    }
                    queryDict[parentId]?.let {
                        val entry = CatalogItem(id, parentId, payload, it.depth + 1)
                        // Valid positions run from zero to the child count: with two children,
                        // position 2 appends, while 3 or any negative position is ignored.
                        if (position <= it.children.size) {
                            it.children.add(position, entry)
                            queryDict[id] = entry
                        }
                    }
                }
            }
            return this
        }

        /** this call may cause worse performance */
        fun remove(id: String): ModifyTransaction<T> {
            var entry = queryDict[id]
            val parentId = entry?.parentId
            // Roots leave the forest; other items are found by id in their parent's children list.
            // Either way the whole subtree leaves the dictionary, and unknown ids change nothing.
            if (parentId == null) {
                if (entry != null) {
                    forest.remove(entry)
                    removeEntireTreeFromQueryDict(entry, queryDict)
                }
            } else {
                var index = -1
                queryDict[parentId]?.children?.forEachIndexed { idx, catalogItem ->
                    if (index < 0 && catalogItem.id == id) {
                        index = idx
                        entry = catalogItem
                        // This ends only the current lambda call; the index guard keeps the first
                        // match while the loop goes on.
                        return@forEachIndexed
                    }
                }
                if (index >= 0 && entry != null) {
                    queryDict[parentId]?.children?.removeAt(index)
                    removeEntireTreeFromQueryDict(entry!!, queryDict)
                }

            }
            return this
        }

        /**
         * while the behavior identical to method [remove], the returned value of the detached element will be returned
         * */
        fun pop(id: String):CatalogItem<T>?{
            // For a known id the detached item comes back with its children still attached; an
            // unknown id gives null.
            var entry = queryDict[id]
            val parentId = entry?.parentId
            if (parentId == null) {
                if (entry != null) {
                    forest.remove(entry)
                    removeEntireTreeFromQueryDict(entry, queryDict)
                }
            } else {
                var index = -1
                queryDict[parentId]?.children?.forEachIndexed { idx, catalogItem ->
                    if (index < 0 && catalogItem.id == id) {
                        index = idx
                        entry = catalogItem
                        return@forEachIndexed
                    }
                }
                if (index >= 0 && entry != null) {
                    queryDict[parentId]?.children?.removeAt(index)
                    removeEntireTreeFromQueryDict(entry!!, queryDict)
                }

            }
            return entry
        }

        fun expand(id: String): ModifyTransaction<T> {
            // Unlike FlatCatalog.expand, this sets only this item's flag and leaves ancestors as
            // they are.
            queryDict[id]?.let {
                it.isExpanded = true
            }
            return this
        }

        fun collapse(id: String): ModifyTransaction<T> {
            queryDict[id]?.let {
                it.isExpanded = false
            }
            return this
        }

        fun clear(): ModifyTransaction<T> {
            queryDict.clear()
            forest.clear()
            return this
        }

        /**
         * Removes the item and all its descendants from the dictionary, depth-first.
         */
        private fun removeEntireTreeFromQueryDict(tree: CatalogItem<T>, queryDict: MutableMap<String, CatalogItem<T>>) {
            queryDict.remove(tree.id)
            tree.children.forEach {
                removeEntireTreeFromQueryDict(it, queryDict)
            }
        }

        fun update(id: String, content: T): ModifyTransaction<T> {
            // Only the content changes; id, position and expansion stay.
            queryDict[id]?.let {
                it.content = content
            }
            return this
        }

        fun commit(){
            // Runs the transformers and flattening once for all calls made on this transaction.
            host.postValue(host.transformAndSerialize())
        }
    }
}

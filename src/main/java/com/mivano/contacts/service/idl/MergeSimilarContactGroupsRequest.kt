/*
 * Request body carrying one merge unit per group to merge.
 */
package com.mivano.contacts.service.idl

import com.alibaba.fastjson.annotation.JSONField

class MergeSimilarContactGroupsRequest{
    @JSONField(name = "items")
    var items: List<SimilarContactGroupMergeUnit>? = null
}

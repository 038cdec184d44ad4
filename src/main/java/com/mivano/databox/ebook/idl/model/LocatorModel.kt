/*
 * Describes a position in a book: a resource href, nested LocationsModel progress values and Text
 * around the selection. Every property is a mutable var, and each is mapped to its JSON key by its
 * fastjson JSONField name.
 */
package com.mivano.databox.ebook.idl.model

import com.alibaba.fastjson.annotation.JSONField

class LocatorModel {
    @JSONField(name = "uid")
    var uid: String? = null

    @JSONField(name = "href")
    var href: String? = null

    @JSONField(name = "type")
    var type: String? = null

    @JSONField(name = "locations")
    var locations: LocationsModel? = null

    @JSONField(name = "android_offset")
    var androidOffset: Int? = null

    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "text")
    var text: Text? = null

    /**
     * Unlike the other fields, this one defaults to 0 rather than null, so it stays 0 whenever
     * nothing sets it.
     */
    @JSONField(name = "chapterIndex")
    var chapterIndex = 0

    class LocationsModel {
        @JSONField(name = "position")
        var position: Int? = null

        @JSONField(name = "progression")
        var progression: Double? = null

        @JSONField(name = "totalProgression")
        var totalProgression: Double? = null

        /**
         * This list and the map below default to empty collections rather than null.
         */
        @JSONField(name = "fragments")
        var fragments: List<String> = emptyList()

        /**
         * The values are typed Any, so callers must cast whatever JSON type appears.
         */
        @JSONField(name = "otherLocations")
        var otherLocations: Map<String, Any> = emptyMap()
    }

    class Text {
        @JSONField(name = "after")
        var after: String? = null

        @JSONField(name = "before")
        var before: String? = null

        @JSONField(name = "highlight")
        var highlight: String? = null
    }
}

/*
 * Wraps the story list returned under the JSON key items.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AimsListStoriesResponse {
    @JSONField(name = "items")
    public List<AimsItemStory> items;
}

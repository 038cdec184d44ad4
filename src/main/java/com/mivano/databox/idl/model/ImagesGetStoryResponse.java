/*
 * Adds nothing to AimsItemStory and only gives the story response its own type name.
 */
package com.mivano.databox.idl.model;

public class ImagesGetStoryResponse extends AimsItemStory {
}

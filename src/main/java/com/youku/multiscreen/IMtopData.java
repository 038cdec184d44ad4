package com.youku.multiscreen;

/**
 * Marks the data that the multiscreen channels send and deliver: commands, requests and replies.
 */
public interface IMtopData {
}

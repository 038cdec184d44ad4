package com.youku.multiscreen;

import java.io.Serializable;

/**
 * Marks the data that the multiscreen channels send and deliver: commands, requests and replies.
 */
public interface IMtopData extends Serializable {
}

/*
 * A plain holder with public, mutable fields: two maps from strings to album items, one for images
 * and one for videos, a Void callback, a start tag, and a string extras map that starts empty.
 */
package com.mivano.databox.photos.backup.data;

import com.mivano.common.util.Callback;
import com.mivano.databox.filecore.album.AlbumItemInterface;

import java.util.HashMap;
import java.util.Map;

public class AlbumBackupTask {
    public Map<String, AlbumItemInterface> imageBackupPath2ObjectMap;
    public Map<String, AlbumItemInterface> videoBackupPath2ObjectMap;
    public Callback<Void> callback;
    public String startTag;
    public Map<String, String> extra = new HashMap<>();
}

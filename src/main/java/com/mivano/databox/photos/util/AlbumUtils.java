/*
 * Keeps the album screens' current filter choices in static fields and supplies a comparator that
 * puts the newest albums first. The save methods write the fields and the getters turn the stored
 * int back into its enum through fromValue, so a read sees the latest save made by any caller. The
 * values are plain statics, so they go back to their defaults when the process restarts.
 */
package com.mivano.databox.photos.util;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filecore.album.AlbumItemInterface;
import com.mivano.databox.filecore.album.AlbumSourceType;
import com.mivano.databox.photos.common.AlbumDataFrom;

import java.util.Comparator;

public class AlbumUtils {

    public static final String OPEN_ALBUM_PARAMETER = "albumId";
    public static final String OPEN_DISPLAY_IMAGES_QUERY_DATA = "queryData";
    public static final String OPEN_DISPLAY_IMAGES_KEYWORD = "keyWord";

    public static final String ALBUM_TYPE_SHARED = "shared";
    public static final String ALBUM_TAB_MANUAL = "manual";
    public static final String ALBUM_TAB_CLEAN = "clean";
    public static final String ALBUM_TAB_CATEGORY = "category";
    public static final String ALBUM_TAB_ALL = "album";
    public static final String ALBUM_TAB_LOCAL = "local";
    public static final String ALBUM_TAB_CLOUD = "cloud";
    public static final String ALBUM_TAB_FACE = "face";
    public static final String ALBUM_TAB = "default";

    /**
     * Stored as the enum's int value and starts at LOCAL_ONLY; being public, it can also be
     * assigned directly, bypassing saveAlbumDataFrom.
     */
    public static int albumFilterFrom = AlbumDataFrom.LOCAL_ONLY.getValue();
    /**
     * Local and cloud tabs keep separate source-type filters, both starting at ALL; the isLocal
     * flag passed to the getter and saver picks which one is used.
     */
    static public int localAlbumFilterDataType = AlbumSourceType.ALL.getValue();
    static public int cloudAlbumFilterDataType = AlbumSourceType.ALL.getValue();

    public static Comparator<AlbumItemInterface> getAlbumComparator() {
        Comparator<AlbumItemInterface> comparator = new Comparator<AlbumItemInterface>() {
            @Override
            public int compare(AlbumItemInterface o1, AlbumItemInterface o2) {
                // A null item counts as Long.MIN_VALUE, the oldest possible time, so with the
                // reversed compare below nulls sort after every real album.
                long t1 = Long.MIN_VALUE;
                if (o1 != null) {
                    t1 = o1.getCreateAt();
                }

                long t2 = Long.MIN_VALUE;
                if (o2 != null) {
                    t2 = o2.getCreateAt();
                }
                // Arguments are swapped to get descending order: createAt 100 against 200 gives
                // compare(200, 100) = 1, so the item at 200 comes first.
                return Long.compare(t2, t1);
            }
        };
        return comparator;
    }

    public static AlbumDataFrom getAlbumDataFrom() {
        return AlbumDataFrom.fromValue(albumFilterFrom);
    }

    /**
     * dataFrom must be non-null because its value is read at once.
     */
    public static void saveAlbumDataFrom(AlbumDataFrom dataFrom) {
        albumFilterFrom = dataFrom.getValue();
    }

    public static AlbumSourceType getAlbumSourceType(boolean isLocal) {
        return AlbumSourceType.fromValue(isLocal ? localAlbumFilterDataType : cloudAlbumFilterDataType);
    }

    public static void saveAlbumSourceType(boolean isLocal, AlbumSourceType type) {
        if (isLocal) {
            localAlbumFilterDataType = type.getValue();
        } else {
            cloudAlbumFilterDataType = type.getValue();
        }
    }
}

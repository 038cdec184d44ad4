/*
 * Scans the device's external video store on a background thread and builds a newest-first list of
 * VideoInfo entries. doInBackground queries the media store sorted by date added and walks the
 * cursor from the end. For each row, addVideo filters by size and minimum duration, fills a
 * VideoInfo from the columns, publishes it as progress and appends it. A counter read by
 * isLimitReached stops the walk once the limit from setLimit is met. getVideoInfoExtend is a
 * separate static step that adds rotation and an aspect-ratio class to one entry.
 */
package com.taobao.taopai.business.record.videopicker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.taobao.taopai.android.content.ContentSupport;
import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai.business.util.OrangeUtil;
import com.taobao.taopai.logging.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class LocalVideoScanner extends AsyncTask<Void, VideoInfo, List<VideoInfo>> {
    private static final String MIME_TYPE_MP4 = "video/mp4";
    private static final String TAG = "Local";

    public ContentResolver mContentResolver;
    private TimeComparator mTimeComparator = new TimeComparator();
    /**
     * Column indexes resolved once per scan in doInBackground and read by addVideo for every row.
     */
    public int ixData, ixMime, ixId, ixSize, ixTitle;
    /**
     * Upper bound on accepted videos; unlimited unless setLimit is called.
     */
    private int limit = Integer.MAX_VALUE;
    private long minDurationMillis;
    public boolean readTPVideoOnly;

    private int mTotalVideoCount;
    private Context context;

    public LocalVideoScanner(Context context) {
        this.context = context;
    }

    /**
     * Returns 1 when the cursor is not on a row or the task was cancelled, and 0 otherwise,
     * including when the row is skipped; only accepted rows count toward the limit.
     */
    private int addVideo(List<VideoInfo> out, Cursor cursor) {
        String data;
        try {
            data = cursor.getString(ixData);
        } catch (CursorIndexOutOfBoundsException e) {
            return 1;
        }
        if (isCancelled()) {
            return 1;
        }
        String mime = cursor.getString(ixMime);

        long videoId = cursor.getLong(ixId);
        long size = cursor.getLong(ixSize);
        if (size <= 0) {
            Log.fw(TAG, "Local video: %s with size=size not support", data, size);
            return 0;
        }

        // These three columns are in the projection, so the lookup does not throw; a duration
        // below minDurationMillis, which is 0 unless set, rejects the row.
        long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
        int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.WIDTH));
        int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.HEIGHT));
        if (duration < minDurationMillis) {
            Log.fw(TAG, "Local video %s with duration=%d not in [%d, inf]", data, duration, minDurationMillis);
            return 0;
        }

        long time = 0;
        // DATE_ADDED is looked up leniently, so if it is absent the time stays 0.
        int indexOfAdded = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_ADDED);
        if (indexOfAdded >= 0) {
            time = cursor.getLong(indexOfAdded);
        }

        final VideoInfo videoInfo = new VideoInfo(data);
        videoInfo.videoId = videoId;
        videoInfo.setTime(time);
        videoInfo.setDuration(duration);
        // set the width and height from the media store
        videoInfo.setWidth(width);
        videoInfo.setHeight(height);

        // Each accepted entry goes out as progress before the final list is returned.
        publishProgress(videoInfo);
        out.add(videoInfo);
        mTotalVideoCount++;
        return 0;
    }

    /**
     * Reads the rotation from the file itself; if the path cannot be opened or the key is missing,
     * the exception is logged and degrees stays 0.
     */
    public static void getVideoInfoExtend(VideoInfo videoInfo) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        int degrees = 0;
        try {
            mediaMetadataRetriever.setDataSource(videoInfo.getPath());
            degrees = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.
                    METADATA_KEY_VIDEO_ROTATION));
        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {
            try {
                // The finally block always attempts release, and any failure of release itself is
                // ignored.
                mediaMetadataRetriever.release();
            } catch (IOException | RuntimeException ignored) {

            }
        }
        // classify by aspect ratio (1:1, 9:16, 16:9), taking rotation into account
        double ratio = (double) videoInfo.getWidth() / videoInfo.getHeight();
        int ratioType = -1;
        // A ratio within 0.023 of a target counts as a match. For example, 1080x1920 gives 0.5625,
        // which is type 1 with no rotation and type 4 at 90 or 270 degrees; 1920x1080 swaps these.
        // A zero height gives infinity or NaN and leaves -1.
        if (Math.abs(ratio - 1.0) < 0.023) {
            ratioType = 2;
        } else if (Math.abs(ratio - 0.5625) < 0.023) {
            if (degrees == 90 || degrees == 270) {
                ratioType = 4;
            } else {
                ratioType = 1;
            }
        } else if (Math.abs(ratio - 1.7777777777777777) < 0.023) {
            if (degrees == 90 || degrees == 270) {
                ratioType = 1;
            } else {
                ratioType = 4;
            }
        }
        videoInfo.setRotation(degrees);
        videoInfo.setRatioType(ratioType);
    }

    @Override
    public List<VideoInfo> doInBackground(Void... args) {
        List<VideoInfo> reses = new ArrayList<VideoInfo>();
        mContentResolver = context.getContentResolver();
        readTPVideoOnly = OrangeUtil.importTaopaiVideoOnly();
        String[] proj =
                {MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.MIME_TYPE,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.VideoColumns.SIZE,
                        MediaStore.Video.Media.DATE_ADDED,
                        MediaStore.Video.VideoColumns.DURATION,
                        MediaStore.Video.VideoColumns.WIDTH,
                        MediaStore.Video.VideoColumns.HEIGHT
                };

        // Sorted ascending by date added, so the last row is the newest.
        Cursor cursor = ContentSupport.query(mContentResolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null,
                MediaStore.Video.VideoColumns.DATE_ADDED);

        // A null cursor yields an empty list.
        if (cursor == null) {
            return reses;
        }

        ixData = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        ixMime = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE);
        ixId = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
        ixSize = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE);
        ixTitle = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);

        // Reset so the limit check counts only videos accepted in this scan.
        mTotalVideoCount = 0;

        // newest first: walk the cursor backwards
        cursor.moveToLast();
        if (!isLimitReached()) {
            addVideo(reses, cursor);
        }
        while (cursor.moveToPrevious() && !isLimitReached()) {
            if (addVideo(reses, cursor) != 0 && addVideo(reses, cursor) == 1) {
                break;
            }
        }
        // Reached once the walk passes the first row, hits the limit, or addVideo signals a stop.
        cursor.close();
        return reses;
    }

    private boolean isLimitReached() {
        return getTotalVideoCount() >= limit;
    }

    public int getTotalVideoCount() {
        return mTotalVideoCount;
    }

    public void setLimit(int limit) {
        // Negative limits clamp to 0, which makes every scan return an empty list.
        if (limit < 0) {
            limit = 0;
        }
        this.limit = limit;
    }

    public void setMinDuration(long duration) {
        this.minDurationMillis = duration;
    }

    public class TimeComparator implements Comparator<VideoInfo> {
        private TimeComparator() {}

        @Override
        public int compare(VideoInfo arg0, VideoInfo arg1) {
            return (int) (arg1.getTime() - arg0.getTime());
        }
    }

}

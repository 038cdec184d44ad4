/*
 * Stores and reads file records in the tb_file table of the database named by getDatabaseName,
 * through the mDBManager inherited from AbsDataSource. Writes and deletes run inside
 * mDBManager.execInTransaction, and because that work happens in lambdas, their counts are
 * collected in AtomicInteger holders. Reads open a Cursor, turn its rows into FileObject,
 * AlbumSyncPhotoModel or SimpleRemoteAlbumModel values, and close the cursor in finally. Large id
 * lists for deletes and identity lookups are cut into fixed-size chunks before they reach the SQL
 * helpers. Failures are caught and turned into a zero count or a null or partial result instead of
 * an exception.
 */
package com.mivano.databox.photos.data.db;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;
import com.alibaba.doraemon.utils.StringUtils;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.log.ExceptionUtil;
import com.mivano.common.util.ClosableUtil;
import com.mivano.common.util.DateUtil;
import com.mivano.common.util.FastJsonProxy;
import com.mivano.common.util.MimeUtil;
import com.mivano.databox.db.base.AbsDataSource;
import com.mivano.databox.filecore.idl.object.MediaMetadataObject;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.photos.albumsync.AlbumSyncPhotoModel;
import com.mivano.databox.photos.data.RemoteAlbumTag;
import com.mivano.databox.photos.data.TagType;
import com.mivano.databox.photos.object.RemoteItemType;
import com.mivano.databox.photos.object.SimpleRemoteAlbumModel;
import com.mivano.pantransfer.db.util.DBUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements DataSourceFile on top of AbsDataSource and declares no instance fields, so each call
 * depends only on its arguments and the current table contents.
 */
public class DataSourceFileImpl extends AbsDataSource implements DataSourceFile {
    /**
     * Instrumentation hook shared by all instances; each method copies it into a local once, so
     * the support check and the dispatch use the same reference.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Converts the objects to EntryFile rows and writes them with one compiled REPLACE statement
     * inside a transaction, returning how many rows were executed. Null or empty input, or a
     * conversion that yields no rows, returns 0 without opening a transaction.
     */
    @Override
    public int save(List<FileObject> fileObjectList) {
        // If InstrumentAPI.support reports a handler for this method's key, the call and its
        // arguments go to surgeon$dispatch, and that result is returned in place of the code
        // below; every method here opens with the same check.
        final ISurgeon surgeon1 = $surgeonFlag;
        if (InstrumentAPI.support(surgeon1, "-1797130168")) {
            return (int) surgeon1.surgeon$dispatch("-1797130168", new Object[]{this, fileObjectList});
        }
        if (fileObjectList == null || fileObjectList.isEmpty()) {
            return 0;
        }
        final List<EntryFile> entryFileList = EntryFile.fromFileObjects(fileObjectList);
        if (entryFileList == null || entryFileList.isEmpty()) {
            return 0;
        }
        // The lambda cannot assign a local int, so the count lives in an AtomicInteger that the
        // return statement reads after the transaction call.
        final AtomicInteger saveCount = new AtomicInteger(0);
        mDBManager.execInTransaction(getDatabaseName(), () -> {
            SQLiteStatement sqLiteStatement = null;
            try {
                // The statement is compiled once and reused for every record, so the SQL is not
                // parsed again for each row.
                sqLiteStatement = mDBManager.compileStatement(getDatabaseName(), EntryFile.class,
                        DatabaseUtils.getReplaceStatement(EntryFile.class, "tb_file"));
                for (EntryFile entryRecord : entryFileList) {
                    // Null records are skipped and not counted.
                    if (entryRecord == null) {
                        continue;
                    }
                    entryRecord.bindArgs(sqLiteStatement);
                    sqLiteStatement.execute();
                    // Clearing bindings after each execute keeps values from one record from
                    // carrying into the next when bindArgs leaves a slot unset.
                    sqLiteStatement.clearBindings();
                    saveCount.incrementAndGet();
                }
            } catch (Exception e) {
                ExceptionUtil.report(e);
            } finally {
                // The statement is closed even when binding or execution fails.
                closeSQLiteStatement(sqLiteStatement);
            }
        }, null);
        return saveCount.intValue();
    }

    /**
     * Deletes rows matching both drive_id and file_id and returns the number removed; a failure is
     * reported and yields 0.
     */
    @Override
    public int delete(final String driveId, final String fileId) {
        final ISurgeon surgeon1 = $surgeonFlag;
        if (InstrumentAPI.support(surgeon1, "-314763395")) {
            return (int) surgeon1.surgeon$dispatch("-314763395", new Object[]{this, driveId, fileId});
        }
        final AtomicInteger deleteCount = new AtomicInteger(0);
        mDBManager.execInTransaction(getDatabaseName(), () -> {
            try {
                // Builds "drive_id=? and file_id=?", bound in order to driveId and then fileId.
                String selection = StringUtils.getAppendString("drive_id", "=? and ", "file_id", "=?");
                String[] selectionArgs = new String[]{driveId, fileId};
                deleteCount.addAndGet(mDBManager.delete(getDatabaseName(), EntryFile.class, "tb_file",
                        selection, selectionArgs));
            } catch (Exception e) {
                ExceptionUtil.report(e);
            }
        }, null);
        return deleteCount.intValue();
    }

    /**
     * Splits the ids into chunks of at most 450 and deletes each chunk through deleteInBatch,
     * summing the counts. For example, 1000 ids give chunks 0-449, 450-899 and 900-999, so three
     * separate transactions run. A failure in one chunk only zeroes that chunk's count, and the
     * remaining chunks still run.
     */
    @Override
    public int delete(final String driveId, final List<String> fileIdList) {
        final ISurgeon surgeon1 = $surgeonFlag;
        if (InstrumentAPI.support(surgeon1, "2047273636")) {
            return (int) surgeon1.surgeon$dispatch("2047273636", new Object[]{this, driveId, fileIdList});
        }
        if (fileIdList == null || fileIdList.isEmpty()) {
            return 0;
        }
        int deleteCount = 0;
        for (int i = 0; i < fileIdList.size(); i += 450) {
            // subList is a view of fileIdList, so the list must not be changed while the loop
            // runs.
            deleteCount += deleteInBatch(driveId, fileIdList.subList(i, Math.min(fileIdList.size(), i + 450)));
        }
        return deleteCount;
    }

    /**
     * A null selection and null arguments remove every row of tb_file; the result is the number of
     * rows removed, or 0 if the delete throws.
     */
    @Override
    public int deleteAll() {
        final ISurgeon surgeon1 = $surgeonFlag;
        if (InstrumentAPI.support(surgeon1, "535201958")) {
            return (int) surgeon1.surgeon$dispatch("535201958", new Object[]{this});
        }
        final AtomicInteger deleteCount = new AtomicInteger(0);
        mDBManager.execInTransaction(getDatabaseName(), () -> {
            try {
                deleteCount.addAndGet(mDBManager.delete(getDatabaseName(), EntryFile.class, "tb_file", null, null));
            } catch (Exception e) {
                ExceptionUtil.report(e);
            }
        }, null);
        return deleteCount.intValue();
    }

    /**
     * Deletes the rows in driveId whose file_id appears in fileIdList, combining a bound drive_id
     * argument with the IN clause that DBUtil.getInWhere builds. delete(String, List) calls it
     * with chunks of at most 450 ids; null or empty input returns 0 without opening a transaction.
     */
    public final int deleteInBatch(final String driveId, final List<String> fileIdList) {
        final ISurgeon surgeon1 = $surgeonFlag;
        if (InstrumentAPI.support(surgeon1, "1832423469")) {
            return (int) surgeon1.surgeon$dispatch("1832423469", new Object[]{this, driveId, fileIdList});
        }
        if (fileIdList == null || fileIdList.isEmpty()) {
            return 0;
        }
        final AtomicInteger deleteCount = new AtomicInteger(0);
        mDBManager.execInTransaction(getDatabaseName(), () -> {
            try {
                String whereCondition = DBUtil.getInWhere("file_id", fileIdList);
                // The drive_id placeholder is the only one written here, so the single selection
                // argument driveId binds to it.
                String selection = "drive_id" + " =? and " + whereCondition;
                deleteCount.addAndGet(mDBManager.delete(getDatabaseName(), EntryFile.class, "tb_file", selection,
                        new String[]{driveId}));
            } catch (Exception e) {
                ExceptionUtil.report(e);
            }
        }, null);
        return deleteCount.intValue();
    }

    /**
     * Looks up one file by drive and file id and converts the first matching row to a FileObject.
     * An empty fileId returns null without a query; no match or an exception also returns null.
     */
    @Override
    public FileObject query(final String driveId, final String fileId) {
        final ISurgeon surgeon1 = $surgeonFlag;
        if (InstrumentAPI.support(surgeon1, "1669374040")) {
            return (FileObject) surgeon1.surgeon$dispatch("1669374040", new Object[]{this, driveId, fileId});
        }
        if (TextUtils.isEmpty(fileId)) {
            return null;
        }
        String selection = "drive_id" + "=? and " + "file_id" + "=?";
        String[] selectArgs = new String[]{driveId, fileId};
        Cursor cursor = null;
        try {
            cursor = mDBManager.query(getDatabaseName(), EntryFile.class, "tb_file", EntryFile.ALL_COLUMNS,
                    selection, selectArgs, null, null);
            // moveToFirst is false on an empty result, which falls through to the null return.
            if (cursor != null && cursor.moveToFirst()) {
                EntryFile fileEntryRecord = new EntryFile();
                fileEntryRecord.fillWithCursor(cursor);
                return fileEntryRecord.toFileObject();
            }
        } catch (Exception e) {
            ExceptionUtil.report(e);
        } finally {
            ClosableUtil.close(cursor);
        }
        return null;
    }

    /**
     * Finds a file by its identify_path and identify_id pair and returns the first match as a
     * FileObject. The early null return happens only when both values are empty; if just one is
     * empty, the query still runs with that empty string bound.
     */
    @Override
    public FileObject queryImage(@NonNull String identityPath, @NonNull String identityId) {
        final ISurgeon surgeon1 = $surgeonFlag;
        if (InstrumentAPI.support(surgeon1, "-488135317")) {
            return (FileObject) surgeon1.surgeon$dispatch("-488135317", new Object[]{this, identityPath, identityId});
        }
        if (TextUtils.isEmpty(identityPath) && TextUtils.isEmpty(identityId)) {
            return null;
        }
        // Argument order matches the selection: identityPath binds the first ? and identityId the
        // second.
        String selection = "identify_path" + "=? and " + "identify_id" + "=?";
        String[] selectArgs = new String[]{identityPath, identityId};
        Cursor cursor = null;
        try {
            cursor = mDBManager.query(getDatabaseName(), EntryFile.class, "tb_file", EntryFile.ALL_COLUMNS,
                    selection, selectArgs, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                EntryFile fileEntryRecord = new EntryFile();
                fileEntryRecord.fillWithCursor(cursor);
                return fileEntryRecord.toFileObject();
            }
        } catch (Exception e) {
            ExceptionUtil.report(e);
        } finally {
            ClosableUtil.close(cursor);
        }
        return null;
    }

    /**
     * Resolves (identify_id, identify_path) pairs to stored records in chunks of 30 pairs, runs
     * one query per chunk through queryBatchItems, and concatenates the results. An empty list
     * returns null rather than an empty list. For 70 pairs, the chunks are 0-29, 30-59 and 60-69.
     */
    @Nullable
    @Override
    public List<AlbumSyncPhotoModel> queryRemoteItems(@NotNull List<Pair<String, String>> identityList) {
        final ISurgeon surgeon1 = $surgeonFlag;
        if (InstrumentAPI.support(surgeon1, "-267303481")) {
            return (List<AlbumSyncPhotoModel>) surgeon1.surgeon$dispatch("-267303481", new Object[]{this, identityList});
        }
        if (identityList.isEmpty()) {
            return null;
        }
        List<AlbumSyncPhotoModel> queryResult = new ArrayList<>();
        for (int i = 0; i < identityList.size(); i += 30) {
            // Results follow chunk order, but within a chunk, rows come back in query order, not
            // input order; a pair with no stored row adds nothing.
            queryResult.addAll(queryBatchItems(identityList.subList(i, Math.min(identityList.size(), i + 30))));
        }
        return queryResult;
    }

    /**
     * Builds one OR-joined selection with a parenthesised identify_id and identify_path test per
     * pair, and reads only the four columns that AlbumSyncPhotoModel needs. An exception is
     * reported, and the rows read so far are returned.
     */
    public final List<AlbumSyncPhotoModel> queryBatchItems(@NotNull List<Pair<String, String>> batchIdentityList) {
        final ISurgeon surgeon1 = $surgeonFlag;
        if (InstrumentAPI.support(surgeon1, "-155361605")) {
            return (List<AlbumSyncPhotoModel>) surgeon1.surgeon$dispatch("-155361605", new Object[]{this, batchIdentityList});
        }
        StringBuilder selectionBuilder = new StringBuilder();
        List<String> selectionArgs = new ArrayList<>();
        for (int i = 0; i < batchIdentityList.size(); i++) {
            Pair<String, String> pair = batchIdentityList.get(i);
            if (i > 0) {
                selectionBuilder.append(" OR ");
            }
            // For two pairs, the selection reads "(identify_id=? AND identify_path=?) OR
            // (identify_id=? AND identify_path=?)".
            selectionBuilder.append("(")
                    .append("identify_id").append("=? AND ")
                    .append("identify_path").append("=?")
                    .append(")");
            // Each pair adds two arguments in placeholder order, so getFirst is matched against
            // identify_id and getSecond against identify_path; a chunk of 30 pairs binds 60
            // arguments.
            selectionArgs.add(pair.getFirst());
            selectionArgs.add(pair.getSecond());

        }
        String[] selectionArgsArray = selectionArgs.toArray(new String[0]);
        List<AlbumSyncPhotoModel> queryResult = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mDBManager.query(getDatabaseName(), EntryFile.class,
                    "tb_file", new String[]{"file_id", "drive_id",
                            "identify_id", "identify_path"}, selectionBuilder.toString()
                    , selectionArgsArray, null, null);
            if (cursor != null) {
                // Column indexes are looked up once before the loop rather than for each row.
                int fileIdColumn = cursor.getColumnIndex("file_id");
                int driveIdColumn = cursor.getColumnIndex("drive_id");
                int identifyIdColumn = cursor.getColumnIndex("identify_id");
                int identifyPathColumn = cursor.getColumnIndex("identify_path");
                while (cursor.moveToNext()) {
                    String fileId = cursor.getString(fileIdColumn);
                    String driveId = cursor.getString(driveIdColumn);
                    String identifyId = cursor.getString(identifyIdColumn);
                    String identifyPath = cursor.getString(identifyPathColumn);
                    // The constructor takes driveId, fileId, identifyId, identifyPath, an order
                    // that differs from the order of the columns read above.
                    AlbumSyncPhotoModel remoteItem = new AlbumSyncPhotoModel(driveId, fileId, identifyId, identifyPath);
                    queryResult.add(remoteItem);
                }
            }
        } catch (Exception e) {
            ExceptionUtil.report(e);
        } finally {
            ClosableUtil.close(cursor);
        }
        return queryResult;
    }

    /**
     * Reads files ordered by a time column and groups them into lists keyed by the start-of-day
     * millis of that time. sortKey "joined_at" selects modify_at, and any other value selects
     * create_at. sortRule "ASC" sorts ascending, and anything else, null included, sorts
     * descending. limit is passed to the query unchanged. Returns null when the query fails or
     * yields no cursor.
     */
    @Nullable
    @Override
    public Map<Long, List<SimpleRemoteAlbumModel>> queryRemoteAlbumData(String limit, String sortKey, String sortRule) {
        final ISurgeon surgeon1 = $surgeonFlag;
        if (InstrumentAPI.support(surgeon1, "1908396937")) {
            return (Map<Long, List<SimpleRemoteAlbumModel>>) surgeon1.surgeon$dispatch("1908396937", new Object[]{this, limit, sortKey, sortRule});
        }
        String timeKey = "create_at";
        if ("joined_at".equals(sortKey)) {
            timeKey = "modify_at";
        }
        String sortRuleString = "ASC".equals(sortRule) ? " ASC" : " DESC";
        Cursor cursor = null;
        try {
            cursor = mDBManager.query(getDatabaseName(), EntryFile.class, "tb_file",
                    new String[]{"file_id", timeKey, "file_content_type", "file_extension", "category", "video_media_metadata"},
                    null, null, StringUtils.getAppendString(timeKey, sortRuleString), limit);
            if (cursor != null) {
                // The map is created only once a cursor exists, so a null cursor gives null rather
                // than an empty map.
                Map<Long, List<SimpleRemoteAlbumModel>> albumListMap = new HashMap<>();
                int fileIdIndex = cursor.getColumnIndex("file_id");
                int timeIndex = cursor.getColumnIndex(timeKey);
                int contentTypeIndex = cursor.getColumnIndex("file_content_type");
                int fileExtensionIndex = cursor.getColumnIndex("file_extension");
                int categoryIndex = cursor.getColumnIndex("category");
                int videoMediaMetadataIndex = cursor.getColumnIndex("video_media_metadata");
                long currentTime = -1;
                List<SimpleRemoteAlbumModel> simpleRemoteItemList = null;
                while (cursor.moveToNext()) {
                    String createAtString = cursor.getString(timeIndex);
                    // The time column is parsed as epoch millis; a null or non-numeric value
                    // throws, which is reported and makes the whole method return null.
                    long startOfDayTimestamp = DateUtil.getStartOfDayMillis(Long.parseLong(createAtString));
                    // Rows arrive sorted by the same time column, so one day's rows are
                    // contiguous, and a change of day closes the current list. For rows on day A,
                    // A, then B, the map ends as {A: [r1, r2], B: [r3]}.
                    if (startOfDayTimestamp != currentTime) {
                        // -1 marks that no list has been started yet, so nothing is stored before
                        // the first row.
                        if (currentTime != -1) {
                            albumListMap.put(currentTime, simpleRemoteItemList);
                        }
                        simpleRemoteItemList = new ArrayList<>();
                        currentTime = startOfDayTimestamp;
                    }
                    byte type = getType(cursor.getString(contentTypeIndex), cursor.getString(fileExtensionIndex), cursor.getString(categoryIndex));
                    String metaData = cursor.getString(videoMediaMetadataIndex);
                    // Duration stays 0 when video_media_metadata is empty or does not parse to an
                    // object.
                    long duration = 0L;
                    if (!TextUtils.isEmpty(metaData)) {
                        MediaMetadataObject mediaMetadataObject = FastJsonProxy.parseObject(metaData, MediaMetadataObject.class);
                        if (mediaMetadataObject != null) {
                            duration = mediaMetadataObject.duration;
                        }
                    }
                    SimpleRemoteAlbumModel remoteItem = new SimpleRemoteAlbumModel(cursor.getString(fileIdIndex), duration, type,
                            false);
                    if (simpleRemoteItemList != null) {
                        simpleRemoteItemList.add(remoteItem);
                    }
                }
                // The last day's list is stored only here, because the loop stores a list only
                // when the next day begins; an empty cursor leaves the map empty.
                if (currentTime != -1 && simpleRemoteItemList != null) {
                    albumListMap.put(currentTime, simpleRemoteItemList);
                }
                return albumListMap;
            }
        } catch (Exception e) {
            ExceptionUtil.report(e);
        } finally {
            ClosableUtil.close(cursor);
        }
        return null;
    }

    /**
     * Classifies a row as IMAGE, VIDEO or DEFAULT from its MIME type, extension or category. The
     * image test runs first, so a row matching both the image and video rules is IMAGE; category
     * comparisons ignore case.
     */
    public final byte getType(String fileContentType, String fileExtension, String fileCategory) {
        final ISurgeon surgeon1 = $surgeonFlag;
        if (InstrumentAPI.support(surgeon1, "-500129597")) {
            return (byte) surgeon1.surgeon$dispatch("-500129597", new Object[]{this, fileContentType, fileExtension, fileCategory});
        }
        if (MimeUtil.isImageFile(fileContentType, fileExtension) || "image".equalsIgnoreCase(fileCategory)) {
            return RemoteItemType.IMAGE.getValue();
        } else if (MimeUtil.isVideoFile(fileContentType, fileExtension) || "video".equalsIgnoreCase(fileCategory)) {
            return RemoteItemType.VIDEO.getValue();
        }
        return RemoteItemType.DEFAULT.getValue();
    }

    /**
     * Returns one page of FILTER_COLUMNS rows as FileObjects, with pageIndex counting from 1. The
     * limit string is "offset , count", so pageIndex 3 and pageSize 20 give "40 , 20", which skips
     * 40 rows and takes 20. No order is given, so rows come in whatever order SQLite returns. Rows
     * whose conversion yields null are dropped, so a page can hold fewer than pageSize items.
     */
    @Nullable
    @Override
    public List<FileObject> queryDataByPage(int pageIndex, int pageSize) {
        final ISurgeon surgeon1 = $surgeonFlag;
        if (InstrumentAPI.support(surgeon1, "444351062")) {
            return (List<FileObject>) surgeon1.surgeon$dispatch("444351062", new Object[]{this, pageIndex, pageSize});
        }
        Cursor cursor = null;
        try {
            cursor = mDBManager.query(getDatabaseName(), EntryFile.class, "tb_file", EntryFile.FILTER_COLUMNS, null,
                    null, null, StringUtils.getAppendString(String.valueOf((pageIndex - 1) * pageSize), " , ", String.valueOf(pageSize)));
            if (cursor != null) {
                List<FileObject> fileObjectList = new ArrayList<>();
                EntryFile fileEntryRecord;
                FileObject fileObject;
                while (cursor.moveToNext()) {
                    fileEntryRecord = new EntryFile();
                    fileEntryRecord.fillWithCursor(cursor);
                    fileObject = fileEntryRecord.toFileObject();
                    if (fileObject != null) {
                        fileObjectList.add(fileObject);
                    }
                }
                return fileObjectList;
            }

        } catch (Exception e) {
            ExceptionUtil.report(e);
        } finally {
            ClosableUtil.close(cursor);
        }
        return null;
    }

    /**
     * Pages like queryDataByPage, but reads ALL_COLUMNS and sorts by create_at newest first, so
     * page 1 holds the most recently created files.
     */
    @Nullable
    @Override
    public List<FileObject> querySortedDataByPage(int pageIndex, int pageSize) {
        final ISurgeon surgeon1 = $surgeonFlag;
        if (InstrumentAPI.support(surgeon1, "879153523")) {
            return (List<FileObject>) surgeon1.surgeon$dispatch("879153523", new Object[]{this, pageIndex, pageSize});
        }
        Cursor cursor = null;
        try {
            cursor = mDBManager.query(getDatabaseName(), EntryFile.class, "tb_file", EntryFile.ALL_COLUMNS, null,
                    null, StringUtils.getAppendString("create_at", " DESC"),
                    StringUtils.getAppendString(String.valueOf((pageIndex - 1) * pageSize), " , ", String.valueOf(pageSize)));
            if (cursor != null) {
                List<FileObject> fileObjectList = new ArrayList<>();
                EntryFile fileEntryRecord;
                FileObject fileObject;
                while (cursor.moveToNext()) {
                    fileEntryRecord = new EntryFile();
                    fileEntryRecord.fillWithCursor(cursor);
                    fileObject = fileEntryRecord.toFileObject();
                    if (fileObject != null) {
                        fileObjectList.add(fileObject);
                    }
                }
                return fileObjectList;
            }

        } catch (Exception e) {
            ExceptionUtil.report(e);
        } finally {
            ClosableUtil.close(cursor);
        }
        return null;
    }

    /**
     * Applies the same day grouping as queryRemoteAlbumData, but filters with the selection from
     * generateAlbumTagSelection and reads every matching row with no limit. A null tag, or one
     * whose type has no filter, leaves the selection and arguments null, so every row of tb_file
     * is grouped.
     */
    @Nullable
    @Override
    public Map<Long, List<SimpleRemoteAlbumModel>> queryDataByTag(RemoteAlbumTag remoteAlbumTag, String sortKey, String sortRule) {
        final ISurgeon surgeon1 = $surgeonFlag;
        if (InstrumentAPI.support(surgeon1, "-1338655750")) {
            return (Map<Long, List<SimpleRemoteAlbumModel>>) surgeon1.surgeon$dispatch("-1338655750", new Object[]{this, remoteAlbumTag, sortKey, sortRule});
        }
        android.util.Pair<String, String[]> selectPair = generateAlbumTagSelection(remoteAlbumTag);
        String selection = null;
        String[] selectionArgs = null;
        if (selectPair != null) {
            selection = selectPair.first;
            selectionArgs = selectPair.second;
        }
        String timeKey = "create_at";
        if ("joined_at".equals(sortKey)) {
            timeKey = "modify_at";
        }
        String sortRuleString = "ASC".equals(sortRule) ? " ASC" : " DESC";

        Cursor cursor = null;
        try {
            cursor = mDBManager.query(getDatabaseName(), EntryFile.class, "tb_file",
                    new String[]{"file_id", timeKey, "file_content_type", "file_extension", "category", "video_media_metadata"},
                    selection, selectionArgs, StringUtils.getAppendString(timeKey, sortRuleString), null);
            if (cursor != null) {
                Map<Long, List<SimpleRemoteAlbumModel>> albumListMap = new HashMap<>();
                int fileIdIndex = cursor.getColumnIndex("file_id");
                int timeIndex = cursor.getColumnIndex(timeKey);
                int contentTypeIndex = cursor.getColumnIndex("file_content_type");
                int fileExtensionIndex = cursor.getColumnIndex("file_extension");
                int categoryIndex = cursor.getColumnIndex("category");
                int videoMediaMetadataIndex = cursor.getColumnIndex("video_media_metadata");
                long currentTime = -1;
                List<SimpleRemoteAlbumModel> simpleRemoteItemList = null;
                while (cursor.moveToNext()) {
                    String createAtString = cursor.getString(timeIndex);
                    // As in queryRemoteAlbumData, a missing or non-numeric time ends the read, and
                    // the method returns null.
                    long startOfDayTimestamp = DateUtil.getStartOfDayMillis(Long.parseLong(createAtString));
                    if (startOfDayTimestamp != currentTime) {
                        if (currentTime != -1) {
                            albumListMap.put(currentTime, simpleRemoteItemList);
                        }
                        simpleRemoteItemList = new ArrayList<>();
                        currentTime = startOfDayTimestamp;
                    }
                    byte type = getType(cursor.getString(contentTypeIndex), cursor.getString(fileExtensionIndex), cursor.getString(categoryIndex));
                    String metaData = cursor.getString(videoMediaMetadataIndex);
                    long duration = 0L;
                    if (!TextUtils.isEmpty(metaData)) {
                        MediaMetadataObject mediaMetadataObject = FastJsonProxy.parseObject(metaData, MediaMetadataObject.class);
                        if (mediaMetadataObject != null) {
                            duration = mediaMetadataObject.duration;
                        }
                    }
                    SimpleRemoteAlbumModel remoteItem = new SimpleRemoteAlbumModel(cursor.getString(fileIdIndex), duration, type,
                            false);
                    if (simpleRemoteItemList != null) {
                        simpleRemoteItemList.add(remoteItem);
                    }
                }
                if (currentTime != -1 && simpleRemoteItemList != null) {
                    albumListMap.put(currentTime, simpleRemoteItemList);
                }
                return albumListMap;
            }
        } catch (Exception e) {
            ExceptionUtil.report(e);
        } finally {
            ClosableUtil.close(cursor);
        }
        return null;
    }

    /**
     * Loads full records for the given file ids across all drives, since no drive_id condition is
     * added; an empty list returns null, as does a failed query. The whole list goes into one IN
     * clause with no chunking.
     */
    @Nullable
    @Override
    public List<FileObject> queryFiles(@NotNull List<String> fileIdList) {
        final ISurgeon surgeon1 = $surgeonFlag;
        if (InstrumentAPI.support(surgeon1, "1894000356")) {
            return (List<FileObject>) surgeon1.surgeon$dispatch("1894000356", new Object[]{this, fileIdList});
        }
        if (fileIdList.isEmpty()) {
            return null;
        }
        Cursor cursor = null;
        try {
            String selection = DBUtil.getInWhere("file_id", fileIdList);
            // No selection arguments are passed; the whole condition comes from DBUtil.getInWhere.
            cursor = mDBManager.query(getDatabaseName(), EntryFile.class, "tb_file", EntryFile.ALL_COLUMNS, selection,
                    null, null, null);
            if (cursor != null) {
                List<FileObject> list = new ArrayList<>();
                EntryFile fileEntryRecord;
                FileObject fileObject;
                while (cursor.moveToNext()) {
                    fileEntryRecord = new EntryFile();
                    fileEntryRecord.fillWithCursor(cursor);
                    fileObject = fileEntryRecord.toFileObject();
                    if (fileObject != null) {
                        list.add(fileObject);
                    }
                }
                return list;
            }

        } catch (Exception e) {
            ExceptionUtil.report(e);
        } finally {
            ClosableUtil.close(cursor);
        }
        return null;
    }

    /**
     * Counts image and video files with non-blank drive_id and file_id and returns {imageCount,
     * videoCount}. Each count is a separate count(*) query whose selection is the shared prefix
     * followed by one type clause, so a row matching both type clauses counts in both. Any
     * exception prints its stack trace and returns null.
     */
    @androidx.annotation.Nullable
    @Override
    @Size(2)
    public int[] queryRemoteCount() {
        final ISurgeon surgeon1 = $surgeonFlag;
        if (InstrumentAPI.support(surgeon1, "715091716")) {
            return (int[]) surgeon1.surgeon$dispatch("715091716", new Object[]{this});
        }
        Cursor cursor = null;
        StringBuilder selection = new StringBuilder();
        try {
            // trim(...) != '' excludes ids that are empty or only spaces; in SQL, a NULL id also
            // fails this test, so those rows are left out too.
            selection.append("trim(").append("drive_id").append(") != '' ").append("and ")
                    .append("trim(").append("file_id").append(") != '' ").append("and ");
            // The prefix is saved so the builder can be reset to it for the video query.
            String prefixSelection = selection.toString();
            addTypeToSelection(selection, "image", MimeUtil.SYSTEM_IMAGE_FILE_EXTENSION, MimeUtil.SYSTEM_IMAGE_MIME_TYPE);
            cursor = mDBManager.query(getDatabaseName(), EntryFile.class, "tb_file",
                    new String[]{"count(*)"}, selection.toString(), null, null, null);
            int imageCount = 0;
            if (cursor != null && cursor.moveToFirst()) {
                imageCount = cursor.getInt(0);
            }
            // The image cursor is closed here because the variable is reassigned next, and finally
            // closes whichever cursor it holds last.
            ClosableUtil.close(cursor);
            selection.setLength(0);
            selection.append(prefixSelection);
            Set<String> videoExtensionSet = new HashSet<>();
            // Extensions from the three lists are merged into a set, so each value appears only
            // once in the IN list.
            videoExtensionSet.addAll(Arrays.asList(MimeUtil.APOLLO_LOCAL_SUPPORT_VIDEO_FILE_EXTENSION));
            videoExtensionSet.addAll(Arrays.asList(MimeUtil.YOUKU_LOCAL_SUPPORT_VIDEO_FILE_EXTENSION));
            videoExtensionSet.addAll(Arrays.asList(MimeUtil.CLOUD_SUPPORT_VIDEO_FILE_EXTENSION));
            addTypeToSelection(selection, "video", videoExtensionSet.toArray(new String[0]), MimeUtil.SYSTEM_VIDEO_MIME_TYPE);
            cursor = mDBManager.query(getDatabaseName(), EntryFile.class, "tb_file",
                    new String[]{"count(*)"}, selection.toString(), null, null, null);

            int videoCount = 0;
            if (cursor != null && cursor.moveToFirst()) {
                videoCount = cursor.getInt(0);
            }
            // Index 0 holds images and index 1 videos, matching the @Size(2) contract.
            return new int[]{imageCount, videoCount};
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            ClosableUtil.close(cursor);
        }
        return null;
    }


    /**
     * Appends one parenthesised OR test for a type: the lowercased category equals type, or the
     * lowercased file_extension is in extensions, or the lowercased file_content_type is in
     * contentTypes. The columns are lowercased but the values are inserted as given, so entries
     * must already be lowercase to match. For type "image" with extensions {"a"} and types {"b"},
     * it appends " (lower(category)='image' or lower(file_extension) in  ('a')  or
     * lower(file_content_type) in  ('b') ) ".
     */
    public final void addTypeToSelection(StringBuilder selection, String type, String[] extensions, String[] contentTypes) {
        final ISurgeon surgeon1 = $surgeonFlag;
        if (InstrumentAPI.support(surgeon1, "-54444022")) {
            surgeon1.surgeon$dispatch("-54444022", new Object[]{this, selection, type, extensions, contentTypes});
            return;
        }
        selection.append(" (")
                .append("lower(").append("category")
                .append(")='").append(type).append("' ")
                .append("or ")
                .append("lower(").append("file_extension").append(")").append(" in ");
        addArrayToSelection(selection, extensions);
        selection.append(" ").append("or ")
                .append("lower(").append("file_content_type").append(")").append(" in ");
        addArrayToSelection(selection, contentTypes);
        selection.append(") ");
    }

    /**
     * 作为notincondition或者in condition 的拼接，每个外部判断自己加
     */
    public final void addArrayToSelection(StringBuilder selection, @NonNull String[] array) {
        final ISurgeon surgeon1 = $surgeonFlag;
        if (InstrumentAPI.support(surgeon1, "132884452")) {
            surgeon1.surgeon$dispatch("132884452", new Object[]{this, selection, array});
            return;
        }
        // Values are wrapped in single quotes and joined by commas, so {"a","b"} appends "
        // ('a','b') ", and an empty array appends " () ".
        selection.append(" (");
        for (int j = 0; j < array.length; j++) {
            if (j > 0) {
                selection.append(",");
            }
            selection.append("'").append(array[j]).append("'");
        }
        selection.append(") ");
    }

    /**
     * Maps a tag to a one-condition selection and its single argument: DEVICE filters device_id by
     * getDeviceId, CHANNEL filters channel by getChannel, and CLIENT filters the client column by
     * getDeviceName. A null tag or any other type returns null, which queryDataByTag treats as no
     * filter. Because the method is static, its dispatch passes only the tag.
     */
    public static android.util.Pair<String, String[]> generateAlbumTagSelection(RemoteAlbumTag tag) {
        final ISurgeon surgeon1 = $surgeonFlag;
        if (InstrumentAPI.support(surgeon1, "1768953646")) {
            return (android.util.Pair<String, String[]>) surgeon1.surgeon$dispatch("1768953646", new Object[]{tag});
        }
        if (tag == null) {
            return null;
        }
        if (tag.getType() == TagType.DEVICE) {
            return android.util.Pair.create(StringUtils.getAppendString("device_id", "=? "),
                    new String[]{tag.getDeviceId()});
        } else if (tag.getType() == TagType.CHANNEL) {
            return android.util.Pair.create(StringUtils.getAppendString("channel", "=? "),
                    new String[]{tag.getChannel()});
        } else if (tag.getType() == TagType.CLIENT) {
            return android.util.Pair.create(StringUtils.getAppendString("client", "=? "),
                    new String[]{tag.getDeviceName()});
        }
        return null;
    }
}

package com.mivano.databox.photos.data.db;

import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.photos.albumsync.AlbumSyncPhotoModel;
import com.mivano.databox.photos.data.RemoteAlbumTag;
import com.mivano.databox.photos.object.SimpleRemoteAlbumModel;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Local store of remote file records. Rows are unique by drive id plus file id, so the delete and
 * single-file lookups take both. queryFiles matches by file id alone.
 */
public interface DataSourceFile {

    int save(List<FileObject> files);

    int delete(String driverId, List<String> fileIds);

    int delete(String driverId, String fileId);

    int deleteAll();

    FileObject query(String driverId, String fileId);

    int[] queryRemoteCount();

    /**
     * 查询功能
     *
     * @param page     page数
     * @param pageSize 页面大小
     * @return 返回查询结果
     */
    @Nullable
    List<FileObject> queryDataByPage(int page, int pageSize);

    /**
     * 查询功能
     *
     * @param page     page数
     * @param pageSize 页面大小
     * @return 返回查询结果
     */
    @Nullable
    List<FileObject> querySortedDataByPage(int page, int pageSize);

    /**
     * 查询功能
     *
     * @param tag      分组模式
     * @param domainId 域名ID
     * @param driveId  盘ID
     * @return 返回查询结果
     */
    @Nullable
    Map<Long, List<SimpleRemoteAlbumModel>> queryDataByTag(RemoteAlbumTag tag, String domainId, String driveId);

    /**
     * Like queryDataByTag, the result may be null and groups album items into lists under long
     * keys, here for one album.
     */
    @Nullable
    Map<Long, List<SimpleRemoteAlbumModel>> queryRemoteAlbumData(String driveId,
                                                                 String albumId,
                                                                 String domainId);

    /**
     * Both ids are required, and the result may be null.
     */
    @Nullable
    FileObject queryImage(@NotNull String driveId, @NotNull String fileId);

    /**
     * 给定一个文件列表，查询数据库，返回文件存在的部分
     *
     * @param fileIds 文件Id列表
     * @return 数据库里面存在的文件信息
     */
    @Nullable
    List<FileObject> queryFiles(@NotNull List<String> fileIds);

    /**
     * @param pairs Pair(driveId, fileId)列表
     * @return 反回对应的列表
     */
    @Nullable
    List<AlbumSyncPhotoModel> queryRemoteItems(@NotNull List<Pair<String, String>> pairs);

}

package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;

/**
 * 上传文件对象
 */
@SuppressWarnings("unused")
public class CreateFileRequest implements Serializable {

    /**
     * Required    用户 ID
     */
    @JSONField(name = "drive_id")
    public String driveId;

    /**
     * Required    上传文件所属云盘目录，默认根目录
     */
    @JSONField(name = "parent_file_id")
    public String parentFileId;

    /**
     * Required    指定上传文件的路径名称，目录之间支持跨级不存在的自动创建
     */
    @JSONField(name = "parent_file_path")
    public String parentFilePath;

    /**
     * Required    文件名称 test.jpg
     */
    @JSONField(name = "name")
    public String name;
    /**
     * Required    上传文件类型，file 或 folder
     */
    @JSONField(name = "type")
    public String type;
    /**
     * Required    指定文件唯一名字，如果设置成 false 则文件名重复的话后缀会自动增加防止文件名冲突，如果设置成 true 则文件名重复后会被强制覆盖
     */
    @JSONField(name = "auto_rename")
    public Boolean autoRename;
    /**
     * Optional    是否隐藏文件，默认 false
     */
    @JSONField(name = "hidden")
    public boolean hidden;
    /**
     * Optional    仅秒传文件需要，文件的大小，单位 byte
     */
    @JSONField(name = "size")
    public long size;
    /**
     * Optional    上传文件的描述信息
     */
    @JSONField(name = "description")
    public String description;
    /**
     * Optional    图片元数据，type=file时返回
     */
    @JSONField(name = "image_media_metadata")
    public Map<String, BigInteger> imageMeta;

    /**
     * Optional    视频元数据
     */
    @JSONField(name = "video_media_metadata")
    public Map<String, Object> videoMeta;

    /**
     * Optional 标签
     */
    @JSONField(name = "tags")
    public Object tags;

    /**
     * Optional    是否从第一个 part 开始创建，文件会在执行 complete 的时候创建，文件 id 在 complete 之后生成
     */
    @JSONField(name = "part_info_list")
    public List<PartInfo> partInfoList;

    /**
     * Optional    文件内容的摘要
     */
    @JSONField(name = "content_hash")
    public String contentHash;
    /**
     * Optional    文件内容的摘要算法，当前支持 sha1
     */
    @JSONField(name = "content_hash_name")
    public String contentHashName;
    /**
     * Optional    秒传时，若文件较大可在跳过 1k 后指定 pre_hash 摘要进行校验，若 pre_hash 不存在会出现 404
     */
    @JSONField(name = "pre_hash")
    public String preHash;
    /**
     * Optional    文件类型，不传会根据 name/filePath 字段进行识别
     */
    @JSONField(name = "content_type")
    public String contentType;

    /**
     * Optional    分享 id
     */
    @JSONField(name = "share_id")
    public String shareId;

    /**
     * Optional    文件元信息
     */
    @JSONField(name = "meta")
    public String meta;

    /**
     * Optional    用户使用
     */
    @JSONField(name = "user_meta")
    public String userMeta;
}

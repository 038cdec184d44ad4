/*
 * Collects the parameters of a file-listing request in private fields with getters and setters;
 * toModel then copies a subset of them into a new ListFileRequest. The defaults set at declaration
 * (all false, fields "*" and the image, office and video process strings) apply with every
 * constructor, because field initializers run before constructor bodies. Two constructors give
 * preset shapes. One is keyed by share id and uses the given id as both fileId and parentFileId.
 * The other is a drive listing that falls back to DriveManager's drive id and orders by updated_at
 * descending with a limit of 100.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.ListFileRequest;

import unnamed.DriveManager;

public class ListFileRequestObject {
    /**
     * Boxed, so a caller can set null, which toModel passes to the request as null rather than
     * false.
     */
    private Boolean all = Boolean.FALSE;
    private String category;
    private String customIndexKey;
    private String driveId;
    private String encryptMode;
    private String fields = "*";
    private String fileId;
    private String imageThumbnailProcess = "image/resize,m_lfit,w_256,limit_0/format,jpg|image/format,webp";
    private String imageUrlProcess = "image/resize,m_lfit,w_1080/format,webp";
    /**
     * Stays null with the no-argument constructor until setLimit is called, and toModel copies
     * that null through.
     */
    private Integer limit;
    private String marker;
    private String officeThumbnailProcess = "image/resize,m_lfit,w_256,limit_0/format,jpg|image/format,webp";
    private String order;
    private String orderDirection;
    private String parentFileId;
    private String parentFilePath;
    private String shareId;
    private String shareToken;
    private Boolean starred;
    private String status;
    private String videoThumbnailProcess = "video/snapshot,t_120000,f_jpg,m_lfit,w_256,ar_auto,m_fast";

    public ListFileRequestObject(){

    }

    /**
     * Builds a listing keyed by share id. driveId is set to null explicitly, and the same id goes
     * into both fileId and parentFileId, so a later setFileId or setParentFileId changes only one
     * of them. The int limit is boxed here, so this constructor never leaves limit null.
     */
    public ListFileRequestObject(String fileId, String marker, String shareId, String order, String orderDirection, int limit){
        this();
        this.driveId = null;
        this.fileId = fileId;
        this.parentFileId = fileId;
        this.marker = marker;
        this.shareId = shareId;
        this.limit = limit;
        this.order = order;
        this.orderDirection = orderDirection;
    }

    public Boolean getAll() {
        return all;
    }

    public String getCategory() {
        return category;
    }

    public String getCustomIndexKey() {
        return customIndexKey;
    }

    public String getDriveId() {
        return driveId;
    }

    public String getEncryptMode() {
        return encryptMode;
    }

    public String getFields() {
        return fields;
    }

    public String getFileId() {
        return fileId;
    }

    public String getImageThumbnailProcess() {
        return imageThumbnailProcess;
    }

    public String getImageUrlProcess() {
        return imageUrlProcess;
    }

    public Integer getLimit() {
        return limit;
    }

    public String getMarker() {
        return marker;
    }

    public String getOfficeThumbnailProcess() {
        return officeThumbnailProcess;
    }

    public String getOrder() {
        return order;
    }

    public String getOrderDirection() {
        return orderDirection;
    }

    public String getParentFileId() {
        return parentFileId;
    }

    public String getParentFilePath() {
        return parentFilePath;
    }

    public String getShareId() {
        return shareId;
    }

    public String getShareToken() {
        return shareToken;
    }

    public String getStatus() {
        return status;
    }

    public String getVideoThumbnailProcess() {
        return videoThumbnailProcess;
    }

    public void setAll(Boolean all) {
        this.all = all;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCustomIndexKey(String customIndexKey) {
        this.customIndexKey = customIndexKey;
    }

    public void setDriveId(String driveId) {
        this.driveId = driveId;
    }

    public void setEncryptMode(String encryptMode) {
        this.encryptMode = encryptMode;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setImageThumbnailProcess(String imageThumbnailProcess) {
        this.imageThumbnailProcess = imageThumbnailProcess;
    }

    public void setImageUrlProcess(String imageUrlProcess) {
        this.imageUrlProcess = imageUrlProcess;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public void setOfficeThumbnailProcess(String officeThumbnailProcess) {
        this.officeThumbnailProcess = officeThumbnailProcess;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setOrderDirection(String orderDirection) {
        this.orderDirection = orderDirection;
    }

    public void setParentFileId(String parentFileId) {
        this.parentFileId = parentFileId;
    }

    public void setParentFilePath(String parentFilePath) {
        this.parentFilePath = parentFilePath;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareToken(String shareToken) {
        this.shareToken = shareToken;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVideoThumbnailProcess(String videoThumbnailProcess) {
        this.videoThumbnailProcess = videoThumbnailProcess;
    }

    /**
     * A null driveId is replaced by DriveManager's drive id at construction time, so later changes
     * to the current drive do not affect this object. For example, new
     * ListFileRequestObject("root", null, null) yields limit 100, order updated_at, DESC and the
     * manager's drive id.
     */
    public ListFileRequestObject(String parentFileId, String marker, String driveId){
        this();
        this.driveId = driveId == null ? DriveManager.getInstance().getDriveId() : driveId;
        this.parentFileId = parentFileId;
        this.marker = marker;
        this.limit = 100;
        this.order = "updated_at";
        this.orderDirection = "DESC";
    }

    /**
     * Copies driveId, shareId, shareToken, fields, limit, parentFileId, fileId, order,
     * orderDirection, the four process strings, marker and all. category, customIndexKey,
     * encryptMode, parentFilePath and status stay on this object and never reach the request. Each
     * call builds a new request, so changes made after a call do not alter requests already built.
     */
    public ListFileRequest toModel(){
        final ListFileRequest request = new ListFileRequest();

        request.driveId = driveId;
        request.shareId = shareId;
        request.shareToken = shareToken;
        request.fields = fields;
        request.limit = limit;
        request.parentFileId = parentFileId;
        request.fileId = fileId;
        request.order = order;
        request.orderDirection = orderDirection;
        request.imageThumbnailProcess = imageThumbnailProcess;
        request.officeThumbnailProcess = officeThumbnailProcess;
        request.imageUrlProcess = imageUrlProcess;
        request.videoThumbnailProcess = videoThumbnailProcess;
        request.marker = marker;
        request.all = all;

        return request;
    }

    /**
     * Leaves out fileId, shareToken and officeThumbnailProcess, so two objects that differ only in
     * those fields print the same.
     */
    @Override
    public String toString() {
        return "ListFileRequestObject{" +
                "driveId='" + driveId + '\'' +
                ", shareId='" + shareId + '\'' +
                ", parentFileId='" + parentFileId + '\'' +
                ", parentFilePath='" + parentFilePath + '\'' +
                ", all=" + all +
                ", imageThumbnailProcess='" + imageThumbnailProcess + '\'' +
                ", imageUrlProcess='" + imageUrlProcess + '\'' +
                ", status='" + status + '\'' +
                ", order='" + order + '\'' +
                ", orderDirection='" + orderDirection + '\'' +
                ", category='" + category + '\'' +
                ", limit=" + limit +
                ", marker='" + marker + '\'' +
                ", customIndexKey='" + customIndexKey + '\'' +
                ", videoThumbnailProcess='" + videoThumbnailProcess + '\'' +
                ", encryptMode='" + encryptMode + '\'' +
                ", fields='" + fields + '\'' +
                '}';
    }
}

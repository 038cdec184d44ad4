/*
 * Builds the paged request for listing starred files. A caller passes the marker from the previous
 * page, and toModel turns the drive id and marker into a ListFileRequest rooted at "root" and
 * filtered by the starred index key.
 */
package com.mivano.databox.filepages.service.idl.object;

import androidx.annotation.Nullable;

import com.mivano.common.config.AvifOrangeHelper;
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequest;

public class ListFavoriteRequestObject {

    /**
     * file id 分页标识，获取第二页或更多时需要的标识
     */
    public final String marker;

    /**
     * drive id 必需参数
     */
    public String driveId;

    /**
     * @param marker  file id 分页标识，获取第二页或更多时需要的标识
     * @param driveId drive id 必需参数
     */
    public ListFavoriteRequestObject(@Nullable String marker, String driveId) {
        this.marker = marker;
        this.driveId = driveId;
    }

    public ListFileRequest toModel() {
        ListFileRequest request = new ListFileRequest();
        request.driveId = driveId;
        request.parentFileId = "root";
        // The thumbnail and full-image process strings both switch between AVIF and WebP output on
        // the same flag, at widths 256 and 1080.
        request.imageThumbnailProcess = AvifOrangeHelper.isImageFormatAvifEnable()
                ? "image/resize,m_lfit,w_256,limit_0/format,avif" : "image/resize,m_lfit,w_256,limit_0/format,webp";
        request.imageUrlProcess = AvifOrangeHelper.isImageFormatAvifEnable() ? "image/resize,m_lfit,w_1080/format,avif"
                : "image/resize,m_lfit,w_1080/format,webp";
        request.videoThumbnailProcess = "video/snapshot,t_120000,f_jpg,m_lfit,w_256,ar_auto,m_fast";
        request.customIndexKey = "starred_yes";
        request.limit = 100;
        request.fields = "*";
        // A null marker asks for the first page. The limit above caps each page at 100 items.
        request.marker = marker;
        request.all = false;
        return request;
    }

}

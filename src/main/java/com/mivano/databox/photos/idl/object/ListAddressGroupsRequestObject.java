/*
 * Builds the request model for listing address-based album groups: drive id, marker and fixed
 * thumbnail processing strings. An instance only keeps a marker, which may be null.
 */
package com.mivano.databox.photos.idl.object;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.config.AvifOrangeHelper;
import com.mivano.databox.photos.idl.model.ListAddressGroupsRequest;

/**
 * 地址智能相册请求参数
 */
public class ListAddressGroupsRequestObject {
    /**
     * Hook read at the start of buildModel; when InstrumentAPI reports support for the method's
     * key, the call goes to surgeon$dispatch and its result is returned instead of the local body.
     */
    private static transient ISurgeon $surgeonFlag;
    public final String marker;

    public ListAddressGroupsRequestObject(@Nullable String marker) {
        this.marker = marker;
    }

    public static ListAddressGroupsRequest buildModel(@NonNull String driveId, @NonNull String marker) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1721109769")) {
            return (ListAddressGroupsRequest) surgeon.surgeon$dispatch("1721109769", new Object[]{
                    driveId,
                    marker
            });
        } else {
            ListAddressGroupsRequest model = new ListAddressGroupsRequest();
            model.driveId = driveId;
            // Same choice as AimsListTagRequest: AVIF when AvifOrangeHelper enables it, otherwise
            // WebP, both fitted within width 256.
            model.imageThumbnailProcess = AvifOrangeHelper.isImageFormatAvifEnable() ?
                    "image/resize,m_lfit,w_256,limit_0/format,avif" : "image/resize,m_lfit,w_256,limit_0/format,webp";
            // Video cover taken as a JPEG snapshot and fitted within width 256.
            model.videoThumbnailProcess = "video/snapshot,t_120000,f_jpg,m_lfit,w_256,ar_auto,m_fast";
            model.marker = marker;
            return model;
        }
    }
}

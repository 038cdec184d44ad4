/*
 * Converts between MediaId and the extended-format MediaIdExtDO in both directions; a null input
 * gives a null result.
 */
package com.selrovel.protocol.media;

public class MediaIdExtUtils
{
    /**
     * Always marks the result as version 2 and uses STRICT_AUTH when the auth code is absent;
     * other absent fields keep MediaId defaults.
     */
    public static MediaId convertFrom(MediaIdExtDO miedo)
    {
        MediaType mediaType = MediaType.FILE_UNKNOWN;
        if (miedo == null)
        {
            return null;
        }
        MediaId mediaId = new MediaId(MediaType.FILE_UNKNOWN);
        if (miedo.type != null)
        {
            // Each constant's name after its first underscore, or the whole name if it has none,
            // is compared ignoring case, and the last match wins. With no match the type stays
            // FILE_UNKNOWN, while extType still keeps the given text.
            MediaType[] types = MediaType.values();
            for (MediaType type : types)
            {
                String typeName = type.name();
                if (typeName.substring(typeName.indexOf("_") + 1).equalsIgnoreCase(miedo.type))
                {
                    mediaType = type;
                }
            }
            mediaId = new MediaId(mediaType);
            mediaId.setExtType(miedo.type);
        }
        mediaId.setVersion(2);
        if (miedo.authType != null)
        {
            mediaId.setAuthType(miedo.authType);
        }
        else
        {
            //默认为STRICT_AUTH
            mediaId.setAuthType(AuthType.STRICT_AUTH.getValue());
        }
        if (miedo.width != null)
        {
            mediaId.setWidth(miedo.width);
        }
        if (miedo.height != null)
        {
            mediaId.setHeight(miedo.height);
        }
        if (miedo.idc != null)
        {
            mediaId.setIdc(miedo.idc);
        }
        if (miedo.openId != null)
        {
            mediaId.setOpenId(miedo.openId);
        }
        mediaId.setRandomFactor(miedo.randFactor);
        if(miedo.expiredAt != null)
        {
        	mediaId.setExpiredAt(miedo.expiredAt);
        }
        return mediaId;
    }

    /**
     * Boxing the primitive getters means zeros are written, never null, and the extension comes
     * from getFileExtension; sequence, burn and version are not carried over.
     */
    public static MediaIdExtDO convertFrom(MediaId mediaId)
    {
        if (mediaId == null)
        {
            return null;
        }
        MediaIdExtDO miedo = new MediaIdExtDO();
        miedo.type = mediaId.getFileExtension();
        miedo.authType = mediaId.getAuthType();
        miedo.idc = mediaId.getIdc();
        miedo.width = mediaId.getWidth();
        miedo.height = mediaId.getHeight();
        miedo.randFactor = mediaId.getRandomFactor();
        miedo.openId = mediaId.getOpenId();
        miedo.expiredAt = mediaId.getExpiredAt();
        return miedo;
    }
}

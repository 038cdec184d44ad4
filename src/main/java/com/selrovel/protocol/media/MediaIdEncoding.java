/*
 * Turns MediaId objects into URL path strings and back, in two formats: the older one packed by
 * MediaIdPacker/MediaIdUnpacker, and the extended version 2 one packed from MediaIdExtDO by a
 * shared Packer. Both go through Base64 with the same flag, so encoding and decoding must stay in
 * step. One shared instance holds the URL prefixes, and mediaIdEncoding reconfigures it for every
 * caller. The URL builders decode the string, build a file name and prepend a prefix, and packing
 * or decoding errors are wrapped in MediaIdEncodingException.
 */
package com.selrovel.protocol.media;

import android.util.Base64;
import unnamed.Packer;
import unnamed.PackerFactory;
import unnamed.StringUtils;

public class MediaIdEncoding
{
    private static final MediaIdEncoding mediaIdEncoding = new MediaIdEncoding();

    private String mediaUrl = "https://static.cdn.example/media/";

    private String privateMediaUrl = "https://static.cdn.example/media/";

    private String newMediaDomain = "https://down.cdn.example";

    private static final Packer PACK_CAST = PackerFactory.create("p");

    private int flag = 11;

    /**
     * The sequence keeps its own value below 10^16; the 10^16 digit is the auth code, and
     * everything from 10^17 up is the data-center id.
     */
    private static final long MOD = 100000000000000000L;

    private static final long AUTH_MOD = 10000000000000000L;

    /**
     * Example: 320000000000012345 % 10^17 = 20000000000012345, and dividing by 10^16 gives auth
     * code 2.
     */
    public static int getAuthType(long sequence)
    {
        int authType = (int) (sequence % MOD / AUTH_MOD);
        return authType;
    }

    /**
     * Example: 320000000000012345 / 10^17 gives data-center id 3.
     */
    public static int getMediaIdcID(long sequence)
    {
        return (int) (sequence / MOD);
    }

    /**
     * Example: sequence 12345 with idc 3 and auth 2 gives 300000000000012345 + 20000000000000000 =
     * 320000000000012345, which the two getters above split back apart.
     */
    public static long getSequenceWithIdAndAuthType(long sequence, int idcId, int authType)
    {
        return sequence % MOD + (idcId * MOD) + (authType * AUTH_MOD);
    }

    /**
     * Changes the shared instance seen by every caller. The two media prefixes are always
     * replaced, even with null, while the new-format domain is kept when newMediaUrl is null.
     */
    public static MediaIdEncoding mediaIdEncoding(String mediaUrl, String privateMediaUrl, String newMediaUrl)
    {
        mediaIdEncoding.mediaUrl = mediaUrl;
        mediaIdEncoding.privateMediaUrl = privateMediaUrl;
        if (newMediaUrl != null)
        {
            mediaIdEncoding.newMediaDomain = newMediaUrl;
        }
        return mediaIdEncoding;
    }

    public static MediaIdEncoding mediaUrlEncoding()
    {
        return mediaIdEncoding;
    }

    public String encodingMediaId(MediaId mediaId) throws MediaIdEncodingException
    {
        try
        {
            MediaIdPacker mpacker = new MediaIdPacker();
            return Base64.encodeToString(mpacker.pack(mediaId), flag);
        }
        catch (Throwable t)
        {
            throw new MediaIdEncodingException(t);
        }

    }

    /**
     * Returns null rather than a string when the packer yields no bytes.
     */
    public String encodingV2MediaId(MediaIdExtDO miedo) throws MediaIdEncodingException
    {
        try
        {
            byte[] multi = PACK_CAST.pack(miedo, true);
            return multi == null ? null : Base64.encodeToString(multi, flag);
        }
        catch (Throwable t)
        {
            throw new MediaIdEncodingException(t);
        }

    }

    public String getMediaFileName(MediaId mediaId, String mediaIdStr, String imagePara)
        throws MediaIdEncodingException
    {
        return getMediaFileName(mediaId, mediaIdStr, imagePara, false);
    }

    /**
     * With no MediaId, the string is decoded as the extended format only to learn the extension.
     * The returned name always uses mediaIdStr, so "abc" with extension jpg gives "abc.jpg".
     */
    public String getNewMediaFileName(MediaId mediaId, String mediaIdStr) throws MediaIdEncodingException
    {
        MediaId mediaIdInstance = mediaId;
        if (mediaIdInstance == null)
        {
            if (mediaIdStr == null)
            {
                throw new MediaIdEncodingException("mediaId empty");
            }
            else
            {
                mediaIdInstance =  newMediaIdDecoding(mediaIdStr);
            }

        }
        String typeName = mediaIdInstance.getFileExtension();
        // a leading '$' is not part of the file name
        if(mediaIdStr.startsWith("$")){
            return mediaIdStr.substring(1) + "." + typeName;
        }else{
            return StringUtils.concat(mediaIdStr, ".", typeName);
        }

    }

    public boolean isMediaIdPath(String imagePath)
    {
        return imagePath.contains("/media/") || imagePath.contains("ddmedia/");
    }

    /**
     * idc and authType are recomputed from the unpacked sequence, overwriting whatever the
     * unpacker set.
     */
    public MediaId mediaIdDecoding(String encodingedMediaId) throws MediaIdEncodingException
    {

        try
        {
            byte[] rawData = Base64.decode(encodingedMediaId, flag);
            MediaIdUnpacker msp = new MediaIdUnpacker(rawData);
            MediaId rawMediaId = msp.unpack();
            rawMediaId.setIdc(getMediaIdcID(rawMediaId.getSequence()));
            rawMediaId.setAuthType(getAuthType(rawMediaId.getSequence()));
            return rawMediaId;
        }
        catch (Throwable t)
        {
            throw new MediaIdEncodingException(t);
        }

    }

    /**
     * Burned ids use privateMediaUrl and others use mediaUrl; when webp is supported, "_.webp" is
     * appended after the file name.
     */
    public String mediaIdToUrlWithParas(String encodingedMediaId, String imagePara, boolean original, boolean isSupportWebp)
        throws MediaIdEncodingException
    {
        MediaId mediaId = mediaIdDecoding(encodingedMediaId);
        boolean burn = mediaId.isBurn();
        if (burn)
        {
            return new StringBuilder().append(privateMediaUrl)
                .append(getMediaFileName(mediaId, encodingedMediaId, imagePara, original))
                .append(!isSupportWebp ? "" : "_.webp").toString();
        }
        else
        {
            return new StringBuilder().append(mediaUrl)
                .append(getMediaFileName(mediaId, encodingedMediaId, imagePara, original))
                .append(!isSupportWebp ? "" : "_.webp").toString();
        }

    }

    /**
     * The result always has version 2, with absent fields defaulted by MediaIdExtUtils.
     */
    public MediaId newMediaIdDecoding(String encodingedMediaId) throws MediaIdEncodingException
    {
        try
        {
            byte[] multi = Base64.decode(encodingedMediaId, flag);
            return MediaIdExtUtils.convertFrom((MediaIdExtDO) PACK_CAST.unpack(multi, MediaIdExtDO.class));
        }
        catch (Throwable t)
        {
            throw new MediaIdEncodingException(t);
        }
    }

    public String newMediaIdToUrlWithParas(String encodingedMediaId, String imagePara)
        throws MediaIdEncodingException
    {
        // Builds the domain plus "/ddmedia/" plus the name, then "_" plus imagePara when one is
        // given: "abc.jpg" with "q80" gives <domain>/ddmedia/abc.jpg_q80.
        String mediaFileName = getNewMediaFileName(null, encodingedMediaId);
        if (mediaFileName == null)
        {
            return null;
        }
        else
        {
            String use_domain = newMediaDomain + "/ddmedia/" + mediaFileName;
            return imagePara != null && imagePara.length() > 0 ? StringUtils.concat(use_domain, "_", imagePara) : use_domain;
        }

    }

    /**
     * Encodes mediaId only when no string is given. Types whose lower-cased name starts with
     * "image" get width, height and an optional ".para": id "abc", 100x200, para "q80" and ext jpg
     * give "abc_100_200.q80.jpg", "abc_hd_100_200.q80.jpg" when original, and
     * "abc.tfsprivate_100_200.q80.jpg" when burned. Version 2 images ignore all of these and get
     * "abc.jpg". Other types get "abc.jpg" or "abc.tfsprivate.jpg".
     */
    public String getMediaFileName(MediaId mediaId, String mediaIdStr, String imagePara, boolean original)
        throws MediaIdEncodingException
    {
        String encodingedMediaId = mediaIdStr == null ? encodingMediaId(mediaId) : mediaIdStr;
        String typeName = mediaId.getType().name().toLowerCase();
        String ext = mediaId.getFileExtension();
        if (typeName.startsWith("image"))
        {
            String orgName = "";
            String paraString = "";
            if (imagePara != null && imagePara.length() > 0)
            {
                paraString = StringUtils.concat(".", imagePara);
            }
            if (mediaId.getVersion() == 2)
            {
                return StringUtils.concat(encodingedMediaId, ".", ext);
            }
            if (original)
            {
                orgName = "_hd";
            }
            if (mediaId.isBurn())
            {
                return StringUtils.concatToBuilder(encodingedMediaId, orgName, ".tfsprivate_")
                    .append(mediaId.getWidth())
                    .append("_")
                    .append(mediaId.getHeight())
                    .append(paraString)
                    .append(".")
                    .append(ext).toString();
            }
            else
            {
                return StringUtils.concatToBuilder(encodingedMediaId, orgName, "_")
                    .append(mediaId.getWidth())
                    .append("_")
                    .append(mediaId.getHeight())
                    .append(paraString)
                    .append(".")
                    .append(ext).toString();
            }

        }
        else
        {
            if (mediaId.isBurn())
            {
                return StringUtils.concat(encodingedMediaId, ".tfsprivate.", ext);
            }
            else
            {
                return StringUtils.concat(encodingedMediaId, ".", ext);
            }
        }
    }
}

/*
 * Holds the decoded fields of a media identifier: media type, packed sequence, size, data-center
 * id, auth code, extension, expiry, owner id and random bytes. Instances come from MediaIdEncoding
 * or MediaIdExtUtils decoding and are read back when building file names and URLs. Version 2 marks
 * the extended format, and clone uses it to pick clonev2 or clonev1, which copy different field
 * subsets onto a new type. getFileExtension prefers an explicit extType over the type name.
 */
package com.selrovel.protocol.media;

import java.util.Arrays;

import unnamed.StringUtils;

public class MediaId
{
    private MediaType type;

    /**
     * Holds an AuthType code; MediaIdEncoding.mediaIdDecoding fills it from the sequence's 10^16
     * digit.
     */
    private int authType;

    /**
     * In the older format, the digits from 10^17 up carry the data-center id and the 10^16 digit
     * carries the auth code; see MediaIdEncoding.
     */
    private long sequence;

    @Deprecated
    private boolean burn = false;

    private int height;

    private int width;

    private int idc;

    /**
     * When non-empty, this overrides the extension derived from the type name.
     */
    private String extType;

    private long expiredAt;

    /**
     * 2 means the object came from the extended format, which MediaIdExtUtils sets; other values
     * take the older paths.
     */
    private int version;

    private long openId;

    private byte[] randomFactor;

    public int getAuthType()
    {
        return authType;
    }

    public long getExpiredAt()
    {
        return expiredAt;
    }

    public String getExtType()
    {
        return extType;
    }

    public int getHeight()
    {
        return height;
    }

    public int getIdc()
    {
        return idc;
    }

    public long getOpenId()
    {
        return openId;
    }

    public byte[] getRandomFactor()
    {
        return randomFactor;
    }

    public long getSequence()
    {
        return sequence;
    }

    public MediaType getType()
    {
        return type;
    }

    public int getVersion()
    {
        return version;
    }

    public int getWidth()
    {
        return width;
    }

    @Deprecated
    public boolean isBurn()
    {
        return burn;
    }

    public void setAuthType(int authType)
    {
        this.authType = authType;
    }

    @Deprecated
    public void setBurn(boolean burn)
    {
        this.burn = burn;
    }

    public void setExpiredAt(long expiredAt)
    {
        this.expiredAt = expiredAt;
    }

    public void setExtType(String extType)
    {
        this.extType = extType;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setIdc(int idc)
    {
        this.idc = idc;
    }

    public void setOpenId(long openId)
    {
        this.openId = openId;
    }

    public void setRandomFactor(byte[] randomFactor)
    {
        this.randomFactor = randomFactor;
    }

    public void setSequence(long sequence)
    {
        this.sequence = sequence;
    }

    public void setType(MediaType type)
    {
        this.type = type;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public MediaId(MediaType type)
    {
        this.type = type;
    }

    /**
     * Routes by this object's version, not the argument: version 2 uses clonev2 and all others use
     * clonev1. Out-of-range targets return null before either is called.
     */
    public MediaId clone(int version)
    {
        if (version < 0 || version > MediaType.MAX_VALUE)
        {
            return null;
        }
        else
        {
            if (this.version == 2)
            {
                return clonev2(version);
            }
            else
            {
                return clonev1(version);
            }
        }
    }

    /**
     * Copies sequence, burn, size, data-center id, auth code and the same randomFactor array onto
     * the target type; version, openId, extType and expiredAt stay at their defaults. Any failure,
     * including an unknown type code, returns null.
     */
    public MediaId clonev1(int version)
    {
        if ((version < 0) || (version > MediaType.MAX_VALUE))
        {
            return null;
        }
        try
        {
            MediaType type = MediaType.getMediaType(version);
            MediaId id = new MediaId(type);
            id.setBurn(burn);
            id.setSequence(sequence);
            id.setWidth(width);
            id.setHeight(height);
            id.setRandomFactor(randomFactor);
            id.setIdc(idc);
            id.setAuthType(authType);
            return id;
        }
        catch (Throwable t)
        {
            return null;
        }

    }

    /**
     * The extension comes from the target type's name after its first underscore, so FILE_UNKNOWN
     * gives "unknown". A name without an underscore, or a failed lookup, returns null. Keeps this
     * object's version and expiry but not its sequence or burn.
     */
    public MediaId clonev2(int version)
    {
        MediaType type = null;
        MediaId id = null;
        String extType = null;
        try
        {
            type = MediaType.getMediaType(version);
            String typeName = type.name().toLowerCase();
            int idy = typeName.indexOf("_");
            if (idy > 0)
            {
                extType = typeName.substring(idy + 1);
            }
            if (extType == null)
            {
                return null;
            }
        }
        catch (MediaIdEncodingException e)
        {
            return id;
        }

        id = new MediaId(type);
        id.setWidth(width);
        id.setHeight(height);
        id.setRandomFactor(randomFactor);
        id.setOpenId(openId);
        id.setVersion(this.version);
        id.setAuthType(authType);
        id.setExtType(extType);
        id.setIdc(idc);
        id.setExpiredAt(expiredAt);
        return id;
    }

    /**
     * Falls back to the type name, so FILE_UNKNOWN gives "unknown"; returns null when there is no
     * underscore past the first character.
     */
    public String getFileExtension()
    {
        if (extType != null && extType.length() > 0)
        {
            return extType;
        }
        String typeName = type.name().toLowerCase();
        int idx = typeName.indexOf("_");
        if (idx > 0)
        {
            return typeName.substring(idx + 1);
        }
        else
        {
            return null;
        }
    }

    @Override
    public String toString()
    {
        StringBuilder builder = StringUtils.newBuilder("MediaId{type=");
        builder.append(type);
        builder.append(", sequence=").append(sequence);
        builder.append(", burn=").append(burn);
        builder.append(", height=").append(height);
        builder.append(", width=").append(width);
        builder.append(", idc=").append(idc);
        builder.append(", extType='");
        StringUtils.appendQuoted(builder, extType, '\'', ", authType=");
        builder.append(authType);
        builder.append(", randomFactor=").append(Arrays.toString(randomFactor));
        builder.append(", version=").append(version);
        builder.append(", openId=").append(openId);
        builder.append('}');
        return builder.toString();
    }

}

/*
 * Plain mutable holder for height, width, extension type, random bytes, auth code and data-center
 * id, with getters and setters and no other logic.
 */
package com.selrovel.protocol.media;

public class MediaIdExtVO
{

    private int height;

    private int width;

    private String type;

    /**
     * The setter stores the given array itself, so later changes to that array show through the
     * getter.
     */
    private byte[] randFactor;

    /**
     * Holds an AuthType code as an int.
     */
    private int authType;

    private int idc;

    public int getAuthType()
    {
        return authType;
    }

    public int getHeight()
    {
        return height;
    }

    public int getIdc()
    {
        return idc;
    }

    public byte[] getRandFactor()
    {
        return randFactor;
    }

    public String getType()
    {
        return type;
    }

    public int getWidth()
    {
        return width;
    }

    public void setAuthType(int authType)
    {
        this.authType = authType;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setIdc(int idc)
    {
        this.idc = idc;
    }

    public void setRandFactor(byte[] randFactor)
    {
        this.randFactor = randFactor;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

}

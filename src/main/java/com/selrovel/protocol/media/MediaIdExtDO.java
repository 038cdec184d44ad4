/*
 * Carries the extended media id fields as nullable boxed values tagged with numeric field ids for
 * the shared Packer; a null field stands for an absent one, which MediaIdExtUtils replaces with a
 * default.
 */
package com.selrovel.protocol.media;

import com.selrovel.idl.FieldId;

import unnamed.FieldDecoder;

public class MediaIdExtDO implements FieldDecoder
{
    @FieldId(1)
    public Integer idc;

    /**
     * Holds a file extension such as "jpg", matched against MediaType names on conversion.
     */
    @FieldId(2)
    public String type;

    @FieldId(3)
    public Integer authType;

    @FieldId(4)
    public Integer width;

    @FieldId(5)
    public Integer height;

    @FieldId(6)
    public byte[] randFactor;

    @FieldId(7)
    public Long openId;
    
    @FieldId(8)
    public Long expiredAt;

    /**
     * Assigns the value for a known field id and ignores unknown ids; a value of the wrong type
     * for its id throws ClassCastException.
     */
    @Override
    public void decode(int fieldId, Object fieldValue)
    {
        switch(fieldId){
            case 1:
                idc = (Integer)fieldValue;
                break;
            case 2:
                type = (String)fieldValue;
                break;
            case 3:
                authType = (Integer)fieldValue;
                break;
            case 4:
                width = (Integer)fieldValue;
                break;
            case 5:
                height = (Integer)fieldValue;
                break;
            case 6:
                randFactor = (byte[])fieldValue;
                break;
            case 7:
                openId = (Long)fieldValue;
                break;
            case 8:
                expiredAt = (Long)fieldValue;
                break;
            default:
                break;
        }
    }
}

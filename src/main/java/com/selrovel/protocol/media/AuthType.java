/*
 * Maps authentication modes between enum constants, case-insensitive names and the numeric codes 0
 * to 4 stored in a constructor field; both lookups throw IllegalArgumentException instead of
 * returning null.
 */
package com.selrovel.protocol.media;

import unnamed.StringUtils;

public enum AuthType
{
    NO_AUTH(0), STRICT_AUTH(1), ONLY_LOGIN_AUTH(2), ONLY_INTERNAL_AUTH(3), TEMP_AUTH(4);

    private int value;

    private AuthType(int value)
    {
        this.value = value;
    }

    /**
     * Compares the input against each constant's name ignoring case, so "temp_auth" yields
     * TEMP_AUTH; null, empty or unmatched names all throw.
     */
    public static AuthType getAuthType(String name)
    {
        if (name == null || name.isEmpty())
        {
            throw new IllegalArgumentException(StringUtils.concat("Unsupported auth name: ", name));
        }
        for (AuthType type : values())
        {
            if (type.name().equalsIgnoreCase(name))
            {
                return type;
            }
        }

        throw new IllegalArgumentException(StringUtils.concat("Unsupported auth name: ", name));

    }

    public int getValue()
    {
        return value;
    }

    /**
     * Mirrors the constructor codes; any value outside 0 to 4, such as -1 or 5, throws.
     */
    public static AuthType getAuthType(int authType)
    {
        switch (authType)
        {
            case 0:
                return NO_AUTH;
            case 1:
                return STRICT_AUTH;
            case 2:
                return ONLY_LOGIN_AUTH;
            case 3:
                return ONLY_INTERNAL_AUTH;
            case 4:
                return TEMP_AUTH;
            default:
                break;
        }

        throw new IllegalArgumentException(StringUtils.concat("Unsupported auth type: ", authType));
    }
}

/*
 * Plain serializable holder for a share's id, token, expiry values, source and password.
 */
package com.mivano.databox.filecore.idl.object.file;

import java.io.Serializable;

public class ShareTokenObject implements Serializable {
    public String shareId;
    public String shareToken;
    public String expireTime;
    public int expiresIn;

    public ShareSource shareSource;
    public String sharePwd;
}

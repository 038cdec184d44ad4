/*
 * Carries the parameters of an update query as public fields. API_NAME and VERSION name the mtop
 * API "mtop.client.mudp.update" at "1.0", and NEED_ECODE and NEED_SESSION hold its request flags,
 * false and true. Every other field starts as null, 0 or false until a caller fills it in.
 */
package com.mivano.databox.versionupdate.mtop.getupdate;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetUpdateRequest implements IMTOPDataObject {
    public String API_NAME = "mtop.client.mudp.update";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = true;

    public String appVersion = null;
    public String city = null;    //手机当前所在的城市
    public String updateTypes = null;
    public String locale = null;    //手机当前所在语言环境
    public String arg7 = null;
    public String arg6 = null;
    public String arg9 = null;
    public String arg8 = null;
    public String sysOsVersion = null;   //操作系统版本
    public String model = null;
    public String brand = null;
    public long apiLevel = 0;
    public String identifier = null;
    public long netStatus = 0;
    public String arg3 = null;
    public String arg2 = null;
    public String arg5 = null;
    public String arg4 = null;
    public long patchVersion = 0;
    public String arg1 = null;
    public String md5Sum = null;
    public String arg10 = null;
    public boolean jailBreak = false;   //是否越狱
    public String adhocUserId = null;
}

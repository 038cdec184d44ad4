/*
 * Auth login request: its fields give the API name and version and require both an ecode and a
 * session.
 */
package com.mivano.databox_sd_platform.SecondarySdk.mtop.instances.auth;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopAliyunCcpAuthLoginRequest implements IMTOPDataObject {
    public String API_NAME = "mtop.aliyun.ccp.auth.login";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
}

/*
 * Auth login body: module holds the login result; requestId and retCode stay null unless filled.
 */
package com.mivano.databox_sd_platform.SecondarySdk.mtop.instances.auth;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopAliyunCcpAuthLoginResponseData implements IMTOPDataObject {
    public MtopAliyunCcpAuthLoginResponseModule module = null;
    public String requestId = null;
    public String retCode = null;
}

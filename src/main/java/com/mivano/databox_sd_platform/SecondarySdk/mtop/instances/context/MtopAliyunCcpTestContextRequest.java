/*
 * Context test request: its fields give the API name and version, with no ecode and a session
 * required.
 */
package com.mivano.databox_sd_platform.SecondarySdk.mtop.instances.context;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopAliyunCcpTestContextRequest implements IMTOPDataObject {
    public String API_NAME = "mtop.aliyun.ccp.test.context";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = true;
}

/*
 * Hello test request needing neither ecode nor session; name is a request parameter left null
 * unless set before building.
 */
package com.mivano.databox_sd_platform.SecondarySdk.mtop.instances.test;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopAliyunCcpTestHelloRequest implements IMTOPDataObject {
    public String API_NAME = "mtop.aliyun.ccp.test.hello";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = false;
    public String name = null;
}

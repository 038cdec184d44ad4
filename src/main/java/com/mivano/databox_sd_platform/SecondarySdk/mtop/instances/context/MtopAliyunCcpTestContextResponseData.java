/*
 * Context test body; result stays null unless the response supplies it.
 */
package com.mivano.databox_sd_platform.SecondarySdk.mtop.instances.context;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopAliyunCcpTestContextResponseData implements IMTOPDataObject {
    public String result = null;
}

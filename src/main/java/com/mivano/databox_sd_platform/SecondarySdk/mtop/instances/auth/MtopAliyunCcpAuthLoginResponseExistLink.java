/*
 * Entry of the module's existLink array, pairing an identity with its type; visible only inside
 * this package.
 */
package com.mivano.databox_sd_platform.SecondarySdk.mtop.instances.auth;

import mtopsdk.mtop.domain.IMTOPDataObject;

class MtopAliyunCcpAuthLoginResponseExistLink implements IMTOPDataObject {
    public String identity = null;
    public String type = null;
}

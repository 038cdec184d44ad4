/*
 * Response data type for this MTOP call; it declares no fields.
 */
package com.mivano.databox.mtop.getosssign;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetOssSignResponseData implements IMTOPDataObject {
}

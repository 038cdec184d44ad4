/*
 * Empty response payload type; with no fields it carries no data.
 */
package com.mivano.databox.mtop.vipalarm;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class PostMsgResponseData implements IMTOPDataObject {
}

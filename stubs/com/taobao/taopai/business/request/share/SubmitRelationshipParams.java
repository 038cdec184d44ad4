// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the parameters of one request.
package com.taobao.taopai.business.request.share;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class SubmitRelationshipParams implements IMTOPDataObject {
    public String bizType;
    public String fileId;
    public String relationship;

    public SubmitRelationshipParams(String bizType, String fileId, String relationship) {
        this.bizType = bizType;
        this.fileId = fileId;
        this.relationship = relationship;
    }
}

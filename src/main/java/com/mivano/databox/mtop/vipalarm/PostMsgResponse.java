/*
 * Response wrapper whose getData returns the PostMsgResponseData stored by setData, or null before
 * it is set.
 */
package com.mivano.databox.mtop.vipalarm;

import mtopsdk.mtop.domain.BaseOutDo;

public class PostMsgResponse extends BaseOutDo {

    private PostMsgResponseData data;

    public void setData(PostMsgResponseData data) {
        this.data = data;
    }

    @Override
    public PostMsgResponseData getData() {
        return data;
    }
}

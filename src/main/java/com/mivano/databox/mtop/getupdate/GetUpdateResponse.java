package com.mivano.databox.mtop.getupdate;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * Response wrapper whose getData returns the parsed GetUpdateResponseData, or null when none has
 * been set.
 */
public class GetUpdateResponse extends BaseOutDo {
  private GetUpdateResponseData data;

  @Override
  public GetUpdateResponseData getData() {
    return data;
  }

  public void setData(GetUpdateResponseData data) {
    this.data = data;
  }
}

// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the parameters of one request.
package com.taobao.taopai.business.request.kfc;

import java.util.ArrayList;
import mtopsdk.mtop.domain.IMTOPDataObject;

public class KfcRequestParams implements IMTOPDataObject {
    public String text;
    public ArrayList<String> tagList;

    public KfcRequestParams(String text, ArrayList<String> tagList) {
        this.text = text;
        this.tagList = tagList;
    }
}

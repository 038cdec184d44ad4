// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the parameters of one request.
package com.taobao.taopai.business.request.share;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GoHiPublishParams implements IMTOPDataObject {
    public String fileId;
    public String coverUrl;
    public long topicId;
    public String taoPaiMusicId;
    public int taoPaiMusicType;
    public int videoDuration;
    public float taoPaiMusicTimeStart;
    public float taoPaiMusicTimeEnd;
    public String videoDescription;
    public String videoTitle;
    public String itemIds;
    public int synWeiTao;
    public String locationId;
    public String locationName;
    public String locationAddress;
    public String locationCityName;
    public Integer locationCityCode;
    public Double locationSelectLatitude;
    public Double locationSelectLongitude;

    public GoHiPublishParams(String fileId, String coverUrl) {
        this.fileId = fileId;
        this.coverUrl = coverUrl;
    }
}

package com.taobao.taopai.business.request.upload;

/**
 * The upload list as a page shows it.
 */
public class UploadTaskModel {

    /**
     * One row of the list; sizes and the duration are text.
     */
    public static class UploadTaskBean {
        public String taskKey;
        public String localVideoPath;
        public String coverImg;
        public String duration;
        public String width;
        public String height;
        public String title;
        public String pushStatusDesc;
        public String statusDesc;
        public String videoType;
    }
}

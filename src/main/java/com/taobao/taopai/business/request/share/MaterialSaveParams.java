/*
 * Carries the label, cover, file id and file URL for saving a material. The constructor does not
 * set title, which stays null until assigned.
 */
package com.taobao.taopai.business.request.share;

import java.io.Serializable;

public class MaterialSaveParams implements Serializable {

    public String title;
    public String labelId;
    public String coverUrl;
    public String fileId;
    public String fileUrl;

    public MaterialSaveParams(String labelId, String coverUrl, String fileId, String fileUrl) {
        this.labelId = labelId;
        this.coverUrl = coverUrl;
        this.fileId = fileId;
        this.fileUrl = fileUrl;
    }
}

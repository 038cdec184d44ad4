// Stands in for the ad SDK's mid-roll ad point (com.alimm.xadsdk.business.common.model), not served: its start,
// type, title and description.
package com.alimm.xadsdk.business.common.model;

public class MidAdPointInfo {
    private double start;
    private String type;
    private String title;
    private String desc;

    public void setStart(double start) {
        this.start = start;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

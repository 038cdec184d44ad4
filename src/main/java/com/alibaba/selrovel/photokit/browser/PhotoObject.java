/*
 * Holds one browsable picture or video: an id, four URL variants each with its own request headers
 * and params, and metadata such as size, orientation and duration. equals and hashCode use only
 * the id and the four URLs, so the other fields don't affect identity. clone builds a new instance
 * field by field and gives it its own copy of each header, param and extension map.
 */
package com.alibaba.selrovel.photokit.browser;

import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

public class PhotoObject implements Serializable,Cloneable {
    /**
     * Fixed so serialized instances stay readable as long as the class shape still matches.
     */
    private static final long serialVersionUID = 8978540941724338782L;

    public static final int TYPE_PIC = 1;
    public static final int TYPE_VIDEO = 2;

    public static final int PIC_FLAG_ORIGIN = 0x0001;

    /**
     * TYPE_PIC or TYPE_VIDEO; new instances default to a picture.
     */
    public int type = TYPE_PIC;

    public long id;

    public String url;

    public HashMap<String, String> urlHeader;

    public HashMap<String, String> urlParams;

    public String originUrl;

    public HashMap<String, String> originUrlHeader;

    public HashMap<String, String> originUrlParams;

    public String bigUrl;

    public HashMap<String, String> bigUrlHeader;

    public HashMap<String, String> bigUrlParams;

    public String smallUrl;

    public HashMap<String, String> smallUrlHeader;

    public HashMap<String, String> smallUrlParams;

    public String name;

    public long data;

    /**
     * Flag value that hasOrigin compares as a whole against PIC_FLAG_ORIGIN.
     */
    public int picFlag;

    // photoSize
    public long picSize;

    public boolean selfSend = false;

    public int orientation = ExifInterface.ORIENTATION_NORMAL;

    public long duration;

    public long uid;

    public String filename;

    public HashMap<String, String> extension;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof PhotoObject))
            return false;
        PhotoObject lhs = (PhotoObject) o;
        // TextUtils.equals treats two null URLs as equal, so two objects with the same id and all
        // URLs null are equal.
        return this.id == lhs.id
                && TextUtils.equals(this.url, lhs.url)
                && TextUtils.equals(this.originUrl, lhs.originUrl)
                && TextUtils.equals(this.bigUrl, lhs.bigUrl)
                && TextUtils.equals(this.smallUrl, lhs.smallUrl);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its two halves, then mixes in each URL with
        // the 31 multiplier, counting null as 0. For example, id 1 with all URLs null gives 31^4 =
        // 923521.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (originUrl != null ? originUrl.hashCode() : 0);
        result = 31 * result + (bigUrl != null ? bigUrl.hashCode() : 0);
        result = 31 * result + (smallUrl != null ? smallUrl.hashCode() : 0);
        return result;
    }

    public boolean hasOrigin() {
        // Exact match, not a bit test: picFlag 0x0001 gives true, but 0x0003 gives false.
        return picFlag == PIC_FLAG_ORIGIN;
    }

    @Override
    public String toString() {
        // Prints only the id and the URLs that define identity.
        return "id=" + id +
                ", url=" + url +
                ", originUrl=" + originUrl +
                ", bigUrl=" + bigUrl +
                ", smallUrl=" + smallUrl;
    }


    @Override
    public PhotoObject clone() {
        // Built with the constructor rather than super.clone, so every field must be copied by
        // hand. A field missing from this list would keep its default value in the clone.
        PhotoObject clone = new PhotoObject();

        clone.type = this.type;
        clone.id = this.id;
        clone.url = this.url;
        // HashMap.clone makes a new map holding the same key and value references; a null map
        // stays null.
        clone.urlHeader = this.urlHeader != null ? (HashMap<String, String>) this.urlHeader.clone() : null;
        clone.urlParams = this.urlParams != null ? (HashMap<String, String>) this.urlParams.clone() : null;
        clone.originUrl = this.originUrl;
        clone.originUrlHeader = this.originUrlHeader != null ? (HashMap<String, String>) this.originUrlHeader.clone() : null;
        clone.originUrlParams = this.originUrlParams != null ? (HashMap<String, String>) this.originUrlParams.clone() : null;
        clone.bigUrl = this.bigUrl;
        clone.bigUrlHeader = this.bigUrlHeader != null ? (HashMap<String, String>) this.bigUrlHeader.clone() : null;
        clone.bigUrlParams = this.bigUrlParams != null ? (HashMap<String, String>) this.bigUrlParams.clone() : null;
        clone.smallUrl = this.smallUrl;
        clone.smallUrlHeader = this.smallUrlHeader != null ? (HashMap<String, String>) this.smallUrlHeader.clone() : null;
        clone.smallUrlParams = this.smallUrlParams != null ? (HashMap<String, String>) this.smallUrlParams.clone() : null;
        clone.name = this.name;
        clone.data = this.data;
        clone.picFlag = this.picFlag;
        clone.picSize = this.picSize;
        clone.selfSend = this.selfSend;
        clone.orientation = this.orientation;
        clone.duration = this.duration;
        clone.uid = this.uid;
        clone.filename = this.filename;
        clone.extension = this.extension != null ? (HashMap<String, String>) this.extension.clone() : null;

        return clone;
    }

}

package com.taobao.taopai.api.publish;

/**
 * Why an artifact of a publication failed to upload, with the uploader's code, sub-code and
 * message.
 */
public class PublicationException extends Exception {
    public final String code;
    public final String subcode;

    public PublicationException(String code, String subcode, String info) {
        super(info);
        this.code = code;
        this.subcode = subcode;
    }
}

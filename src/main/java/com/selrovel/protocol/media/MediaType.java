/*
 * Numeric codes for media formats, 0 to 31 plus -1 for FILE_UNKNOWN. getValue gives the code
 * MediaIdPacker writes as a short, and getMediaType(int) maps a code back when MediaIdUnpacker
 * reads it. getMediaType(String) looks a constant up by name.
 */
package com.selrovel.protocol.media;

/**
 * Constant names are also used as text: MediaIdManager tests the "IMAGE" prefix, builds "IMAGE_"
 * plus an extension for valueOf, and matches file extensions against name suffixes. Renaming a
 * constant changes those results.
 */
public enum MediaType {
    //image
    IMAGE_JPG(0),
    IMAGE_GIF(1),
    IMAGE_PNG(2),
    IMAGE_BMP(3),
    //audio
    AUDIO_AMR(4),
    AUDIO_MP3(5),
    VIDEO_MP4(6),
    AUDIO_WAV(7),
    //normal
    NORMAL_FILE(8),
    OFFICE_DOC(9),
    OFFICE_DOCX(10),
    OFFICE_XLS(11),
    OFFICE_XLSX(12),
    OFFICE_PPT(13),
    OFFICE_PPTX(14),
    NORMAL_ZIP(15),
    NORMAL_PDF(16),
    NORMAL_RAR(17),
    NORMAL_PSD(18),
    NORMAL_AI(19),
    NORMAL_TXT(20),

    VIDEO_AVI(21),
    VIDEO_RMVB(22),
    VIDEO_RM(23),
    VIDEO_MPG(24),
    VIDEO_WMV(25),
    VIDEO_MKV(26),
    VIDEO_VOB(27),
    NORMAL_TFSPRIVATE(28),
    IMAGE_WEBP(29),
    AUDIO_OPUS(30),
    AUDIO_OGG(31),
    FILE_UNKNOWN(-1);

    private int value;
    /**
     * Equals the highest code, that of AUDIO_OGG, while FILE_UNKNOWN sits below the range at -1.
     */
    public static int MAX_VALUE = 31;

    MediaType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static MediaType getMediaType(final String name) throws MediaIdEncodingException {
        if(name == null || name.isEmpty()){
            throw new MediaIdEncodingException("Unsupported media name: "+name);
        }
        MediaType[] mts = MediaType.values();
        // 33 is the number of constants, so every one, FILE_UNKNOWN included, is compared. Case is
        // ignored, so "image_png" gives IMAGE_PNG.
        for (int i = 0; i < 33; i++) {
            if(mts[i].name().equalsIgnoreCase(name)){
                return mts[i];
            }
        }
        throw new MediaIdEncodingException("Unsupported media name: "+name);
    }

    public static MediaType getMediaType(final int value) throws MediaIdEncodingException {
        // Each code from -1 to 31 maps to its constant, and any other code, such as 32, throws
        // MediaIdEncodingException.
        switch (value){
            case -1:
                return FILE_UNKNOWN;
            case 0:
                return IMAGE_JPG;
            case 1:
                return IMAGE_GIF;
            case 2:
                return IMAGE_PNG;
            case 3:
                return IMAGE_BMP;
            case 4:
                return AUDIO_AMR;
            case 5:
                return AUDIO_MP3;
            case 6:
                return VIDEO_MP4;
            case 7:
                return AUDIO_WAV;
            case 8:
                return NORMAL_FILE;
            case 9:
                return OFFICE_DOC;
            case 10:
                return OFFICE_DOCX;
            case 11:
                return OFFICE_XLS;
            case 12:
                return OFFICE_XLSX;
            case 13:
                return OFFICE_PPT;
            case 14:
                return OFFICE_PPTX;
            case 15:
                return NORMAL_ZIP;
            case 16:
                return NORMAL_PDF;
            case 17:
                return NORMAL_RAR;
            case 18:
                return NORMAL_PSD;
            case 19:
                return NORMAL_AI;
            case 20:
                return NORMAL_TXT;
            case 21:
                return VIDEO_AVI;
            case 22:
                return VIDEO_RMVB;
            case 23:
                return VIDEO_RM;
            case 24:
                return VIDEO_MPG;
            case 25:
                return VIDEO_WMV;
            case 26:
                return VIDEO_MKV;
            case 27:
                return VIDEO_VOB;
            case 28:
                return NORMAL_TFSPRIVATE;
            case 29:
                return IMAGE_WEBP;
            case 30:
                return AUDIO_OPUS;
            case 31:
                return AUDIO_OGG;
            default:
                throw new MediaIdEncodingException("Unsupported media type: " +value);
        }
    }

}

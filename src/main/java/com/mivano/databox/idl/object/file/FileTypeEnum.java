/*
 * Enumerates file categories, giving each constant a fixed integer code from -2 to 32 that
 * getValue returns; FROZEN and UNKNOWN take the only negative codes and FOLDER takes 0.
 */
package com.mivano.databox.idl.object.file;

public enum FileTypeEnum {

    // 基础文件类型
    FROZEN(-2), // 已冻结的文件
    UNKNOWN(-1), // 未分类的文件
    FOLDER(0), // 文件夹
    FONT(1), // 字体
    IMAGE(2), // 图片
    VIDEO(3), // 视频
    ZIP(4), // 压缩包
    MIND(5), // 脑图
    AUDIO(6), // 音频
    THOUTHTS(7),
    TXT(8), // txt文档
    APK(9), // 安卓安装包
    // 设计类
    ADOBE_PSD(10), // adobe设计类
    ADOBE_PR(11),
    ADOBE_AI(12),
    ADOBE_AEP(13),
    ADOBE_LR(14),
    ADOBE_XD(15),
    ADOBE_DW(16),
    ADOBE_AU(17),
    ADOBE_PDF(18),
    DESIGN_AXURE(19),
    DESIGN_SKETCH(20),
    // web相关
    TEXT_HTML(21),
    TEXT_XML(22),
    TEXT_JS(23),
    TEXT_CSS(24),
    TEXT_JSON(25),
    TEXT_MD(26),
    // office文档
    DOC(27),
    XLS(28),
    PPT(29),
    APPLE_KEYNOTE(30),
    APPLE_NUMBERS(31),
    APPLE_PAGES(32),
    ;
    /**
     * Codes are set by hand and differ from ordinal(): FROZEN has ordinal 0 but code -2, so
     * compare or store getValue rather than the ordinal.
     */
    private final int mValue;

    FileTypeEnum(int fileType) {
        mValue = fileType;
    }

    public int getValue() {
        return mValue;
    }
}

package com.mivano.common.fileobject;

/**
 * Each constant carries a fixed int code instead of relying on ordinal(), so reordering constants
 * keeps codes unchanged. Codes run from -2 to 44 with no gaps, then jump to 90 and 200 for values
 * used only by internal logic.
 */
public enum FileTypeEnum {
    /**
     * 失败文件
     */
    FROZEN(-2),
    /**
     * 未知文件
     */
    UNKNOWN(-1),
    /**
     * 文件夹
     */
    FOLDER(0),
    /**
     * 字体文件
     */
    FONT(1),
    /**
     * 图片文件
     */
    IMAGE(2),
    /**
     * 视频文件
     */
    VIDEO(3),
    /**
     * 压缩文件
     */
    ZIP(4),
    /**
     * 脑图文件
     */
    MIND(5),
    /**
     * 音频文件
     */
    AUDIO(6),
    /**
     * 思想文件
     */
    THOUTHTS(7),
    /**
     * txt
     */
    TXT(8),
    /**
     * android应用
     */
    APK(9),
    /**
     * PS文件
     */
    ADOBE_PSD(10),
    /**
     * PR视频编辑
     */
    ADOBE_PR(11),
    /**
     * adobe 插图软件
     */
    ADOBE_AI(12),
    /**
     * 后期特效，三维搭建
     */
    ADOBE_AEP(13),
    ADOBE_LR(14),
    ADOBE_XD(15),
    /**
     * 网页编辑制作
     */
    ADOBE_DW(16),
    /**
     * 音频编辑软件
     */
    ADOBE_AU(17),
    /**
     * adobe自己推出的文件
     */
    ADOBE_PDF(18),
    /**
     * 原材建模工具
     */
    DESIGN_AXURE(19),
    /**
     * MAC软件3D设计图
     */
    DESIGN_SKETCH(20),
    /**
     * html文件
     */
    TEXT_HTML(21),
    /**
     * xml文件
     */
    TEXT_XML(22),
    /**
     * js文件
     */
    TEXT_JS(23),
    /**
     * css文件
     */
    TEXT_CSS(24),
    /**
     * json文件
     */
    TEXT_JSON(25),
    /**
     * md摘要文件
     */
    TEXT_MD(26),
    /**
     * 金山文档
     */
    DOC(27),
    /**
     * 金山表格
     */
    XLS(28),
    /**
     * 金山演示稿
     */
    PPT(29),
    /**
     * 苹果的演示稿
     */
    APPLE_KEYNOTE(30),
    /**
     * 苹果的表格
     */
    APPLE_NUMBERS(31),
    /**
     * 苹果的文档
     */
    APPLE_PAGES(32),
    /**
     * 电子书
     */
    EBOOK(33),
    /**
     * 在线KDOC
     */
    KDOC(34),
    /**
     * 在线KPPT
     */
    KPPT(35),
    /**
     * 金山文档
     */
    KXLS(36),
    /**
     * 微信云文档codeform
     */
    AFORM(37),
    /**
     * 微信云文档doc
     */
    AWBD(38),
    /**
     * 微信云文档mind
     */
    AMIND(39),
    /**
     * 微信云文档表格
     */
    AXLS(40),
    /**
     * 微信云文档文档
     */
    ADOC(41),
    /**
     * 微信云文档PPT
     */
    APPT(42),
    /**
     * 微信云文档表格
     */
    ABLE(43),
    /**
     * CAD
     */
    CAD(44),
    /*
    以下为业务内部逻辑使用
     */
    /**
     * 特殊文件夹
     */
    SPECIAL_FOLDER(90),
    /**
     * 分组标题
     */
    GROUP_TITLE(200);

    private final int mValue;

    FileTypeEnum(int value) {
        this.mValue = value;
    }

    /**
     * Returns the fixed code, not the position. For example, FOLDER gives 0 here, while its
     * ordinal() is 2.
     */
    public int getValue() {
        return mValue;
    }
}

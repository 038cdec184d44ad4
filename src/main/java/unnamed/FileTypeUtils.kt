/*
 * Gives Java and Kotlin callers one place to ask what kind of file a mime type and extension
 * describe. Each check is a single delegation to the MimeUtil method for that kind, with no
 * caching or fallback of its own, so results follow MimeUtil exactly. Both arguments are nullable
 * and passed on unchanged; how a null or unknown type is judged is left to MimeUtil.
 */
package unnamed

import com.mivano.common.util.MimeUtil

/**
 * File type checks by mime type and extension, as the file pickers' types call them; the matching
 * itself is MimeUtil's.
 */
object FileTypeUtils {

    @JvmStatic
    fun isImage(mimeType: String?, extension: String?): Boolean = MimeUtil.isImageFile(mimeType, extension)

    @JvmStatic
    fun isAudio(mimeType: String?, extension: String?): Boolean = MimeUtil.isAudioFile(mimeType, extension)

    @JvmStatic
    fun isApk(mimeType: String?, extension: String?): Boolean = MimeUtil.isApkFile(mimeType, extension)

    /**
     * Takes only the extension and uses MimeUtil's one-argument isApkFile overload, for callers
     * that have no mime type; isApk above passes both.
     */
    @JvmStatic
    fun isApkExtension(extension: String?): Boolean = MimeUtil.isApkFile(extension)

    @JvmStatic
    fun isFont(mimeType: String?, extension: String?): Boolean = MimeUtil.isFontFile(mimeType, extension)

    @JvmStatic
    fun isMind(mimeType: String?, extension: String?): Boolean = MimeUtil.isMindFile(mimeType, extension)

    /**
     * The Adobe checks each map to the MimeUtil isAdobe...File method with the same suffix,
     * isAdobePdf included.
     */
    @JvmStatic
    fun isAdobePsd(mimeType: String?, extension: String?): Boolean = MimeUtil.isAdobePsdFile(mimeType, extension)

    @JvmStatic
    fun isAdobePr(mimeType: String?, extension: String?): Boolean = MimeUtil.isAdobePrFile(mimeType, extension)

    @JvmStatic
    fun isAdobeAi(mimeType: String?, extension: String?): Boolean = MimeUtil.isAdobeAiFile(mimeType, extension)

    @JvmStatic
    fun isAdobeAep(mimeType: String?, extension: String?): Boolean = MimeUtil.isAdobeAepFile(mimeType, extension)

    @JvmStatic
    fun isAdobeAu(mimeType: String?, extension: String?): Boolean = MimeUtil.isAdobeAuFile(mimeType, extension)

    @JvmStatic
    fun isAdobeLr(mimeType: String?, extension: String?): Boolean = MimeUtil.isAdobeLrFile(mimeType, extension)

    @JvmStatic
    fun isAdobeXd(mimeType: String?, extension: String?): Boolean = MimeUtil.isAdobeXdFile(mimeType, extension)

    @JvmStatic
    fun isAdobeDw(mimeType: String?, extension: String?): Boolean = MimeUtil.isAdobeDwFile(mimeType, extension)

    @JvmStatic
    fun isAdobePdf(mimeType: String?, extension: String?): Boolean = MimeUtil.isAdobePdfFile(mimeType, extension)

    /**
     * The design-tool checks map to MimeUtil's isDesign... methods, so look under that prefix when
     * changing them.
     */
    @JvmStatic
    fun isAxure(mimeType: String?, extension: String?): Boolean = MimeUtil.isDesignAxureFile(mimeType, extension)

    @JvmStatic
    fun isSketch(mimeType: String?, extension: String?): Boolean = MimeUtil.isDesignSketchFile(mimeType, extension)

    /**
     * The text formats (JSON, HTML, JS, CSS, Markdown, XML) delegate to MimeUtil's isText...
     * methods, while isTxt uses isTxtFile instead.
     */
    @JvmStatic
    fun isJson(mimeType: String?, extension: String?): Boolean = MimeUtil.isTextJsonFile(mimeType, extension)

    @JvmStatic
    fun isHtml(mimeType: String?, extension: String?): Boolean = MimeUtil.isTextHtmlFile(mimeType, extension)

    @JvmStatic
    fun isJs(mimeType: String?, extension: String?): Boolean = MimeUtil.isTextJSFile(mimeType, extension)

    @JvmStatic
    fun isCss(mimeType: String?, extension: String?): Boolean = MimeUtil.isTextCssFile(mimeType, extension)

    /**
     * Keynote and Numbers map to isAppleKeyNoteFile and isAppleNumberFile, spelled differently
     * from these names.
     */
    @JvmStatic
    fun isAppleKeynote(mimeType: String?, extension: String?): Boolean = MimeUtil.isAppleKeyNoteFile(mimeType, extension)

    @JvmStatic
    fun isAppleNumbers(mimeType: String?, extension: String?): Boolean = MimeUtil.isAppleNumberFile(mimeType, extension)

    @JvmStatic
    fun isApplePages(mimeType: String?, extension: String?): Boolean = MimeUtil.isApplePagesFile(mimeType, extension)

    @JvmStatic
    fun isDoc(mimeType: String?, extension: String?): Boolean = MimeUtil.isDocFile(mimeType, extension)

    @JvmStatic
    fun isXls(mimeType: String?, extension: String?): Boolean = MimeUtil.isXlsFile(mimeType, extension)

    @JvmStatic
    fun isPpt(mimeType: String?, extension: String?): Boolean = MimeUtil.isPptFile(mimeType, extension)

    /**
     * Each function answers alone; if a file could match more than one kind, choosing between them
     * is up to the caller.
     */
    @JvmStatic
    fun isVideo(mimeType: String?, extension: String?): Boolean = MimeUtil.isVideoFile(mimeType, extension)

    @JvmStatic
    fun isZip(mimeType: String?, extension: String?): Boolean = MimeUtil.isZipFile(mimeType, extension)

    @JvmStatic
    fun isTxt(mimeType: String?, extension: String?): Boolean = MimeUtil.isTxtFile(mimeType, extension)

    @JvmStatic
    fun isThoughts(mimeType: String?, extension: String?): Boolean = MimeUtil.isThoughtsFile(mimeType, extension)

    @JvmStatic
    fun isMd(mimeType: String?, extension: String?): Boolean = MimeUtil.isTextMdFile(mimeType, extension)

    @JvmStatic
    fun isXml(mimeType: String?, extension: String?): Boolean = MimeUtil.isTextXmlFile(mimeType, extension)
}

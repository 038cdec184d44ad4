/*
 * Keeps per-video subtitle settings in user preferences and turns a chosen subtitle into a local
 * file path plus a format for the player. Preference keys append the video's uniqueId to fixed
 * prefixes, so the offset, the bound selection and the list of fetched embedded tracks are each
 * stored per video. getSubtitleUrl picks the source: an uploaded subtitle (extraData) is fetched
 * through a download URL, and SRT or SSA is then converted to ASS with FFmpeg, while an embedded
 * track (embeddedData) is fetched from its url as a .vtt file. Both kinds are cached in the
 * external cache directory and passed through the UTF-8 converter.
 */
package com.mivano.databox.mediaplayer.video.subtitle

import com.MelvaLor.Apollo.FFmpeg
import com.mivano.common.exception.PanException
import com.mivano.common.network.http.HttpUtilExt
import com.mivano.common.util.FileCharsetConverter
import com.mivano.common.util.GsonProxy
import com.mivano.common.util.PreferenceUtils
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.rpc.idl.SubtitleInfoModel
import com.mivano.databox.mediaplayer.video.util.PlayerLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; every setting lives in PreferenceUtils and every fetched file lives
 * in the external cache directory.
 */
object SubtitleHelper {

    val SUBTITLE_FILE_EXTENSIONS = arrayOf("ass", "srt", "vtt", "ssa")

    /**
     * Each prefix is joined to a video's uniqueId with "_" by the private key helpers near the end
     * of this object.
     */
    const val PREF_KEY_SUBTITLE_OFFSET_PREFIX = "pref_key_subtitle_offset_prefix"
    const val PREF_KEY_BIND_SELECTED_SUBTITLE_PREFIX = "pref_key_bind_selected_subtitle_prefix"
    const val PREF_KEY_BIND_EXTRA_SUBTITLE_PREFIX = "pref_key_bind_extra_subtitle_prefix"
    const val PREF_KEY_ALL_EMBEDDED_SUBTITLE_PREFIX = "pref_key_all_embedded_subtitle_prefix"
    const val PREF_KEY_SUBTITLE_FONT_SIZE = "pref_key_subtitle_font_size"

    fun setFontSize(size: SubtitleSize) {
        PreferenceUtils.setUserString(PREF_KEY_SUBTITLE_FONT_SIZE, size.name)
    }

    /**
     * The stored value is the enum name written by setFontSize; an unset or unrecognised value
     * falls back to MEDIUM.
     */
    @JvmStatic
    fun getFontSize(): SubtitleSize {
        val size = PreferenceUtils.getUserString(PREF_KEY_SUBTITLE_FONT_SIZE)
        return when (size) {
            SubtitleSize.SMALL.name -> SubtitleSize.SMALL
            SubtitleSize.LARGE.name -> SubtitleSize.LARGE
            else -> SubtitleSize.MEDIUM
        }
    }

    /**
     * Full screen adds two to every size, so MEDIUM gives 18f in full screen and 16f otherwise.
     */
    fun getSubtitleSize(size: SubtitleSize, isFullScreen: Boolean): Float {
        return when (size) {
            SubtitleSize.LARGE -> if (isFullScreen) 20f else 18f
            SubtitleSize.MEDIUM -> if (isFullScreen) 18f else 16f
            SubtitleSize.SMALL -> if (isFullScreen) 16f else 14f
        }
    }

    /**
     * A null video writes nothing.
     */
    fun setSubtitleOffsetPreference(video: VideoFileObject?, offset: Int) {
        if (video == null) {
            return
        }
        PreferenceUtils.setUserInt(getSubtitleOffsetPrefKey(video), offset)
    }

    /**
     * Returns null only for a null video; a video with no stored offset reads as 0.
     */
    fun readSubtitleOffsetPreference(video: VideoFileObject?): Int? {
        if (video == null) {
            return null
        }
        return PreferenceUtils.getUserInt(getSubtitleOffsetPrefKey(video), 0)
    }

    /**
     * Reads back the JSON list that downloadAllEmbeddedSubtitles saved for this video.
     */
    fun getAllDownloadEmbeddedSubtitles(video: VideoFileObject): List<SubtitleItem>? {
        val itemType = object : TypeToken<List<SubtitleItem>>() {}.type
        val listString = PreferenceUtils.getUserString(getAllEmbeddedSubtitlePrefKey(video))
        return GsonProxy.fromJson<List<SubtitleItem>>(listString, itemType)
    }

    /**
     * The video object carries only driveId and fileId, so the key depends on the uniqueId derived
     * from those two fields.
     */
    suspend fun downloadAllEmbeddedSubtitles(driveId: String?, fileId: String?, embeddedSubtitles: List<SubtitleItem>) {
        val video = VideoFileObject().also {
            it.driveId = driveId
            it.fileId = fileId
        }
        val prefKey = getAllEmbeddedSubtitlePrefKey(video)
        // Once any list is stored for this video, later calls return at once, even if the earlier
        // run saved an empty list.
        if (PreferenceUtils.contains(prefKey)) {
            return
        }
        val aliveList = arrayListOf<SubtitleItem>()
        // Items without embeddedData are skipped and downloads run one after another; only items
        // that were fetched are saved, in their original order.
        embeddedSubtitles.forEach { item ->
            item.embeddedData?.let {
                val download = downloadEmbedSubtitle(item, it, video)
                if (download.isSuccess) {
                    aliveList.add(item)
                }
            }
        }
        PreferenceUtils.setUserString(prefKey, GsonProxy.toJson(aliveList))
    }

    /**
     * The bound uploaded subtitle wins, then a bound item that still appears among the embedded
     * tracks. An explicit "not_use_subtitle" choice or a shared video gives null. Otherwise the
     * first embedded track is used; for example, with nothing bound and tracks [chi, eng], chi is
     * returned.
     */
    fun readSubtitlePreference(video: VideoFileObject?, embeddedSubtitles: List<SubtitleItem>?): SubtitleItem? {
        if (video == null) {
            return null
        }
        val selectedSubtitle = getBoundSelectedSubtitle(video)
        if (selectedSubtitle?.extraData != null) {
            return selectedSubtitle
        } else if (!embeddedSubtitles.isNullOrEmpty()) {
            // Matching relies on SubtitleItem equality, so the stored JSON must decode to an item
            // equal to the current one.
            if (embeddedSubtitles.contains(selectedSubtitle)) {
                return selectedSubtitle
            }
            if (selectedSubtitle?.key == "not_use_subtitle") {
                return null
            }
            if (video.isFromShare()) {
                return null
            }
            // first() cannot throw here because the list was checked to be non-empty.
            return embeddedSubtitles.first()
        } else {
            return null
        }
    }

    @JvmStatic
    fun getBoundSelectedSubtitle(video: VideoFileObject): SubtitleItem? {
        val selectedSubtitleString = PreferenceUtils.getUserString(getBoundSelectedSubtitlePrefKey(video))
        return GsonProxy.fromJson(selectedSubtitleString, SubtitleItem::class.java)
    }

    /**
     * Clearing writes an empty string under the key rather than removing it.
     */
    @JvmStatic
    fun setBoundSelectedSubtitle(video: VideoFileObject, subtitle: SubtitleItem?) {
        if (subtitle == null) {
            PreferenceUtils.setUserString(getBoundSelectedSubtitlePrefKey(video), "")
        } else {
            val subtitleString = Gson().toJson(subtitle)
            PreferenceUtils.setUserString(getBoundSelectedSubtitlePrefKey(video), subtitleString)
        }
    }

    /**
     * Accepts the extension with or without a leading dot and in any case, so ".SRT" gives SRT;
     * anything else, ssa included, maps to UNKNOWN.
     */
    fun getSubtitleType(fileExtension: String): SubtitleType {
        val extension = fileExtension.removePrefix(".").lowercase()
        return when (extension) {
            "ass" -> SubtitleType.ASS
            "vtt" -> SubtitleType.VTT
            "srt" -> SubtitleType.SRT
            else -> SubtitleType.UNKNOWN
        }
    }

    /**
     * Returns null when the subtitle is null, when its file cannot be fetched, or when it has
     * neither extraData nor embeddedData.
     */
    suspend fun getSubtitleUrl(subtitle: SubtitleItem?, fileObject: VideoFileObject): Pair<String, SubtitleType>? {
        if (subtitle == null) {
            return null
        }
        subtitle.extraData?.let { originalData ->
            val localFilePath = originalData.localFilePath
            // Without a local path the file is downloaded; on failure a toast is shown on the main
            // thread and null is returned.
            if (localFilePath == null) {
                val download = downloadSubtitleFile(originalData)
                if (download.isFailure) {
                    withContext(Dispatchers.Main) {
                        CustomToast.showImmersiveToast(R.string.video_player_subtitle_load_error)
                    }
                }
                return download.getOrNull()?.let {
                    it.path to getSubtitleType(it.extension)
                }
            } else {
                // A local file is only passed to the UTF-8 converter; it skips the ASS conversion
                // that downloaded files get.
                val file = File(localFilePath)
                FileCharsetConverter.convertFileToUtf8(file)
                return file.path to getSubtitleType(file.extension)
            }
        } ?: run {
            // Reached only when extraData is null, because both branches above return from the
            // function.
            subtitle.embeddedData?.let { embeddedData ->
                val download = downloadEmbedSubtitle(subtitle, embeddedData, fileObject)
                if (download.isFailure) {
                    withContext(Dispatchers.Main) {
                        CustomToast.showImmersiveToast(R.string.video_player_subtitle_load_error)
                    }
                }
                return download.getOrNull()?.let {
                    it.path to getSubtitleType(it.extension)
                }
            }
            return null
        }
    }

    private suspend fun downloadEmbedSubtitle(subtitle: SubtitleItem, embeddedData: SubtitleItem.EmbeddedData, fileObject: VideoFileObject): Result<File> {
        PlayerLog.info("downloadEmbedSubtitle - ${embeddedData.url}")
        // The cache name combines ids and key and always ends in .vtt; for example drive "d1",
        // file "f2" and key "embedded_subtitle_eng1" give
        // "d1_f2_embedded_subtitle_eng1_subtitle.vtt". An existing file is reused without
        // downloading again.
        val fileName = "${fileObject.driveId}_${fileObject.fileId}_${subtitle.key}_subtitle.vtt"
        // externalCacheDir can be null, in which case nothing is downloaded and a failure is
        // returned.
        val cacheDir = AppContext.get().externalCacheDir ?: return Result.failure(PanException("download subtitle file failed"))
        val newPath = cacheDir.absolutePath + "/" + fileName
        val file = File(newPath)
        if (file.exists()) {
            return Result.success(file)
        }
        // Only a successful download is passed to the UTF-8 converter and returned.
        val download = HttpUtilExt.download(embeddedData.url, newPath)
        download.getOrNull()?.let {
            FileCharsetConverter.convertFileToUtf8(it)
            return Result.success(it)
        }
        return Result.failure(PanException("download subtitle file failed"))
    }

    private suspend fun downloadSubtitleFile(data: SubtitleItem.ExtraData): Result<File> {
        // This name has no subtitle key and keeps the file's own extension, which
        // convert2AssIfNeed then checks.
        val fileName = "${data.driveId}_${data.fileId}_subtitle.${data.fileExtension}"
        val cacheDir = AppContext.get().externalCacheDir ?: return Result.failure(PanException("download subtitle file failed"))
        val newPath = cacheDir.absolutePath + "/" + fileName
        val file = File(newPath)
        PlayerLog.info("downloadSubtitleFile - ${newPath}")
        // A cached file still goes through the conversion check, which reuses an existing .ass
        // output.
        if (file.exists()) {
            return convert2AssIfNeed(file)
        }
        val fileOperationApi = FileOperationApi.getInstance() ?: return Result.failure(PanException("get subtitle file failed"))
        // Null ids are sent as empty strings; a null URL ends in a failure.
        var downloadUrl = fileOperationApi.getFileDownloadUrl(data.driveId.orEmpty(), data.fileId.orEmpty())
        if (downloadUrl == null) {
            return Result.failure(PanException("get subtitle file failed"))
        }
        val download = HttpUtilExt.download(downloadUrl, newPath)
        download.getOrNull()?.let {
            FileCharsetConverter.convertFileToUtf8(it)
            return convert2AssIfNeed(it)
        }
        return Result.failure(PanException("download subtitle file failed"))
    }

    /**
     * Files other than srt or ssa are returned unchanged.
     */
    private fun convert2AssIfNeed(file: File): Result<File> {
        val extension = file.extension.lowercase()
        if (extension != "srt" && extension != "ssa") {
            return Result.success(file)
        }
        // The suffix is appended to the whole path, so "a_b_subtitle.srt" becomes
        // "a_b_subtitle.srt.ass", whose extension getSubtitleType reads as ASS.
        val newPath = file.path + ".ass"
        val newFile = File(newPath)
        if (newFile.exists()) {
            return Result.success(newFile)
        }
        val context = AppContext.get().applicationContext
        // If FFmpeg reports that it cannot run the command, no conversion is attempted.
        if (!FFmpeg.checkIsSupportCommandBySo(context)) {
            return Result.failure(PanException("can not convert subtitle srt to ass"))
        }
        return try {
            // The -y flag overwrites any output file, and a return code of 0 counts as success.
            val ret = FFmpeg.executeCommandInSameProcess(context, "ffmpeg -i ${file.path} -y -f ass ${newFile.path}")
            if (ret == 0) {
                Result.success(newFile)
            } else {
                Result.failure(PanException("convert subtitle srt to ass failed"))
            }
        } catch (e: Exception) {
            // Any exception becomes a failed Result, so callers only ever handle Result values.
            e.printStackTrace()
            Result.failure(PanException("convert subtitle srt to ass exception"))
        }
    }

    private fun getSubtitleOffsetPrefKey(video: VideoFileObject): String {
        return "${PREF_KEY_SUBTITLE_OFFSET_PREFIX}_${video.uniqueId}"
    }

    private fun getBoundSelectedSubtitlePrefKey(video: VideoFileObject): String {
        return "${PREF_KEY_BIND_SELECTED_SUBTITLE_PREFIX}_${video.uniqueId}"
    }

    private fun getAllEmbeddedSubtitlePrefKey(video: VideoFileObject): String {
        return "${PREF_KEY_ALL_EMBEDDED_SUBTITLE_PREFIX}_${video.uniqueId}"
    }

    /**
     * Tracks are grouped by language code and returned in the order chi, eng, jpn, then other,
     * whatever the input order.
     */
    fun generateOnlineEmbeddedSubtitles(models: List<SubtitleInfoModel>?): List<SubtitleItem> {
        if (models.isNullOrEmpty()) {
            return emptyList()
        }
        val chiSubtitles = mutableListOf<SubtitleItem>()
        val engSubtitles = mutableListOf<SubtitleItem>()
        val jpnSubtitles = mutableListOf<SubtitleItem>()
        val otherSubtitles = mutableListOf<SubtitleItem>()
        models.forEach {
            // The code is matched exactly; any other value goes to the other group.
            when (it.language) {
                "chi" -> {
                    val prefix = AppContext.get().getString(R.string.video_player_subtitle_language_chi)
                    chiSubtitles.add(SubtitleItem("embedded_subtitle_chi", prefix, embeddedData = SubtitleItem.EmbeddedData(it.url)))
                }
                "eng" -> {
                    val prefix = AppContext.get().getString(R.string.video_player_subtitle_language_eng)
                    engSubtitles.add(SubtitleItem("embedded_subtitle_eng", prefix, embeddedData = SubtitleItem.EmbeddedData(it.url)))
                }
                "jpn" -> {
                    val prefix = AppContext.get().getString(R.string.video_player_subtitle_language_jpn)
                    jpnSubtitles.add(SubtitleItem("embedded_subtitle_jpn", prefix, embeddedData = SubtitleItem.EmbeddedData(it.url)))
                }
                else -> {
                    val prefix = AppContext.get().getString(R.string.video_player_subtitle_language_other)
                    otherSubtitles.add(SubtitleItem("embedded_subtitle_other", prefix, embeddedData = SubtitleItem.EmbeddedData(it.url)))
                }
            }
        }
        // Items within one group share a key and name until renameSubtitleInOrder makes them
        // distinct.
        val subtitles = renameSubtitleInOrder(chiSubtitles) +
                renameSubtitleInOrder(engSubtitles) +
                renameSubtitleInOrder(jpnSubtitles) +
                renameSubtitleInOrder(otherSubtitles)
        return subtitles
    }

    /** 名称后面添加装递增的数值 */
    fun renameSubtitleInOrder(subtitles: MutableList<SubtitleItem>): MutableList<SubtitleItem> {
        // Edits the given list in place and returns that same list; a list of zero or one items is
        // left as it is.
        if (subtitles.size > 1) {
            // Index 0 keeps its name, and item i gets i appended to key and name, so three English
            // tracks become embedded_subtitle_eng, embedded_subtitle_eng1 and
            // embedded_subtitle_eng2.
            for (i in 1..<subtitles.size) {
                val item = subtitles[i]
                subtitles[i] = item.copy(key = item.key + i, name = item.name + i)
            }
        }
        return subtitles
    }

}

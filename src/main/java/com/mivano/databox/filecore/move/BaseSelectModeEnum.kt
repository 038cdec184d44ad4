/*
 * Describes each mode of the cloud file picker with its string type, and answers three questions
 * about a mode: whether it picks folders, whether it picks exactly one file, and which select type
 * string it reports.
 */
package com.mivano.databox.filecore.move

enum class BaseSelectModeEnum(val type: String) {
    // 选择文件夹
    MODE_SELECT_FOLDER("select_folder"),
    //移动
    MODE_MOVE("move"),
    //复制
    MODE_COPY("copy"),
    //上传
    MODE_UPLOAD("upload"),
    //添加
    MODE_ADD("add"),
    //分享保存
    MODE_SHARE_RECEIVE("share_receive"),
    //解压缩
    MODE_UNCOMPRESS("uncompress"),
    //选择字幕文件
    MODE_SELECT_SUBTITLE_FILE("select_subtitle_file"),
    //选择上传到分享外链的文件夹
    MODE_SELECT_FOLDER_FOR_UPLOAD_LINK("select_folder_for_upload_link"),
    //选择文件，单选模式
    MODE_SINGLE_SELECT_FILE("single_select_file"),
    //选择文件，多选模式
    MODE_MULTIPLE_SELECT_FILE("multiple_select_file"),
    //选择文件夹，带有选择监听
    MODE_FOLDER_SELECT_WITH_LISTENER("folder_select_with_listener"),
    //选择文件，带有选择监听
    MODE_FILE_SELECT_WITH_LISTENER("file_select_with_listener");

    // 是否是文件夹选择模式
    fun isFolderSelectMode(): Boolean {
        // Any mode outside the four file modes counts as a folder mode, so MODE_MOVE, MODE_UPLOAD
        // and MODE_SHARE_RECEIVE return true here, while MODE_SELECT_SUBTITLE_FILE returns false.
        return !selectFileSet.contains(this);
    }

    // 文件选择模式的集合
    private val selectFileSet: Set<BaseSelectModeEnum>
        get() = setOf(
            MODE_SINGLE_SELECT_FILE,
            MODE_MULTIPLE_SELECT_FILE,
            MODE_FILE_SELECT_WITH_LISTENER,
            MODE_SELECT_SUBTITLE_FILE
        );

    // 是否为文件单选模式
    fun isSingleFileSelectMode(): Boolean {
        // Only MODE_SINGLE_SELECT_FILE and MODE_SELECT_SUBTITLE_FILE return true; both mode sets
        // are rebuilt by their getters on every call.
        return this.singleFileSet.contains(this)
    }

    // 文件单选模式集合
    private val singleFileSet: Set<BaseSelectModeEnum>
        get() = setOf(
            MODE_SINGLE_SELECT_FILE,
            MODE_SELECT_SUBTITLE_FILE
        );

    // 选择类型
    fun getSpmSelectType(): String {
        // The when has no else, so a new constant will not compile until it gets a branch here;
        // several modes share a value, e.g. MODE_SELECT_FOLDER, MODE_FOLDER_SELECT_WITH_LISTENER
        // and MODE_SELECT_FOLDER_FOR_UPLOAD_LINK all give "folder".
        return when (this) {
            MODE_SELECT_FOLDER -> "folder"
            MODE_MOVE -> "move"
            MODE_COPY -> "copy"
            MODE_UPLOAD -> "upload"
            MODE_ADD -> "add"
            MODE_SHARE_RECEIVE -> "save"
            MODE_UNCOMPRESS -> "unzip"
            MODE_SINGLE_SELECT_FILE -> "file"
            MODE_MULTIPLE_SELECT_FILE -> "file"
            MODE_FOLDER_SELECT_WITH_LISTENER -> "folder"
            MODE_FILE_SELECT_WITH_LISTENER -> "file"
            MODE_SELECT_SUBTITLE_FILE -> "subtitle"
            MODE_SELECT_FOLDER_FOR_UPLOAD_LINK -> "folder"
        }
    }
}

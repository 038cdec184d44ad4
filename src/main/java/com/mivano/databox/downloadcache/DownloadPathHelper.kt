/*
 * Builds the local download path for a cloud file from the names of its parent folders.
 * createParentDirArray first walks the in-memory folder cache up to the root. Only if that fails,
 * and remote lookup is allowed, does it query the server page by page. createDownloadPath joins
 * the resulting names and hands them, with the live-photo adjusted file name, to DownloadPathUtil.
 * checkFileExists then tests that path on disk.
 */
package com.mivano.databox.downloadcache

import com.mivano.common.log.TraceUtil
import com.mivano.common.util.join
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject

import java.io.File

/**
 * 封装了目录树相关的逻辑，生成下载路径
 */
object DownloadPathHelper {

  /**
   * 生成最终的下载路径
   * 1. 同步目录树，构造出所在目录
   * 2. 按所在目录和文件名生成下载路径
   */
  suspend fun createDownloadPath(
    fileObject: FileObject,
    needFetchRemote: Boolean = true
  ): String? {
    if (!fileObject.dataFromCloud()) {
      TraceUtil.info("DownloadPathHelper", "非云端文件")
      return null
    }
    val parentDirNameArray = createParentDirArray(fileObject, needFetchRemote)
    if (parentDirNameArray == null) {
      return null
    } else {
      val realParentPath = parentDirNameArray.join(File.separator)
      // A null or blank joined result becomes an empty parent path.
      val parentPath = if (realParentPath.isNullOrBlank()) "" else realParentPath
      return DownloadPathUtil.genDownloadPath(LivePhotoUtil.handleLivePhotoName(fileObject), parentPath)
    }
  }

  /**
   * 检查下载路径合法性
   */
  suspend fun checkDownloadPathLegality(
    fileObject: FileObject
  ): String? {
    if (!fileObject.dataFromCloud()) {
      return null
    }
    val parentDirNameArray = createParentDirArray(fileObject, true) ?: return null
    // Names are joined with no separator here. A blank result gives a separator followed by the
    // sanitized file name.
    val parentPath = parentDirNameArray.join("")
    val realParentPath = if (parentPath.isBlank()) "" else parentPath
    return if (realParentPath.isBlank()) {
      return "${File.separator}${DownloadPathUtil.getValidSaveName(fileObject.name)}"
    } else {
      "$realParentPath${DownloadPathUtil.getValidSaveName(fileObject.name)}"
    }
  }

  /**
   * 从内存缓存构建目录树
   * 逐级回溯父目录，只有回溯到根目录时才返回目录名列表
   */
  fun cachedParentDirArray(fileObject: FileObject): List<String>? {
    // Files directly under root need no lookup: the path is just the drive's display name.
    if (fileObject.parentFileId == "root") {
      val driveId = fileObject.driveId
      return listOf(getDriveDisplayName(driveId))
    }
    // 查找并计算父目录信息
    val allParentList = mutableListOf<FileObject>()
    var currentFileObject = fileObject
    // Climbs the cache one parent at a time, inserting each at the front so the list ends up
    // ordered from the root downward. The loop stops when no parent comes back, either because the
    // cache lacks it or because MainModuleApi has no instance.
    while (true) {
      val parentFileObject: FileObject? =
        MainModuleApi.getInstance()?.getParentFolderFromCachePool(currentFileObject)
      if (parentFileObject == null) {
        break
      }
      allParentList.add(0, parentFileObject)
      currentFileObject = parentFileObject
    }

    // 从内存缓存中构造目录树层次列表
    if (allParentList.isNotEmpty() && allParentList.first().fileId == "root") {
      val parentDirNameArray = mutableListOf<String>()
      allParentList.forEach {
        parentDirNameArray.add(it.name)
      }
      TraceUtil.info("DownloadPathHelper", "从内存缓存Pool中查到目录树 $parentDirNameArray")
      return parentDirNameArray
    }
    return null
  }

  /**
   * 创建目录树的通用接口
   */
  suspend fun createParentDirArray(
    fileObject: FileObject,
    needFetchRemote: Boolean
  ): List<String>? {
    val parentDirNameArray = cachedParentDirArray(fileObject)
    if (parentDirNameArray != null) {
      return parentDirNameArray
    }
    // 如果，内存缓存中不存在目录树，并且不允许走网络层查找，那么直接退出
    if (!needFetchRemote) {
      return null
    }
    return fetchParentPathArray(fileObject)
  }

  /**
   * 走网络层查询目录树
   */
  suspend fun fetchParentPathArray(fileObject: FileObject): List<String>? {
    // 从内存缓存查询失败，或者查询到的目录树不包含根目录，找服务端查询
    val modelArray = mutableListOf<FileModel>()
    var nextDriveId: String = fileObject.driveId
    var nextFileId: String = fileObject.fileId
    while (true) {
      // A missing API instance or a null response aborts the whole lookup with null.
      val response = FileOperationApi.getInstance()?.getFilePath(nextDriveId, nextFileId) ?: let {
        TraceUtil.info("DownloadPathHelper", "请求目录树接口失败")
        return null
      }
      val mutableList = response.toMutableList()
      // Only the elements after the first are kept. If none remain, the lookup returns null.
      mutableList.removeFirst()
      val last = mutableList.lastOrNull() ?: let {
        TraceUtil.info("DownloadPathHelper", "请求目录树接口的 last = null")
        return null
      }
      modelArray.addAll(mutableList)
      // Stops once the last kept model sits directly under root. Otherwise the next request
      // continues from that model's drive and file id.
      if (last.parentFileId == "root") {
        break
      } else {
        nextDriveId = last.driveId
        nextFileId = last.fileId
      }
    }

    // 将Model转换为name列表，最后添加DriveName
    return modelArray.map {
      it.name
    }.reversed().toMutableList().apply {
      add(0, getDriveDisplayName(fileObject.driveId))
    }
  }

  /**
   * 获取 drive 在列表显示的名字
   */
  fun getDriveDisplayName(driveId: String): String {
    val moduleApi = ModuleApiFactory.get(MainModuleApi::class.java)
    // Falls back to an empty string when the module is unavailable or gives null.
    val userId = moduleApi?.getDriveDisplayName(driveId) ?: ""
    return userId
  }

  /**
   * 检查文件在指定路径下是否存在
   */
  suspend fun checkFileExists(fileObject: FileObject?): Boolean {
    if(fileObject == null) {
      return false
    }
    // Remote lookup is allowed by default, and the result is false when no path can be built.
    return createDownloadPath(fileObject)?.run {
      val file = File(this)
      file.exists()
    } ?: false
  }

}

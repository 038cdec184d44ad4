/*
 * Restores a local image or video file that is missing, unreadable or empty by finding its
 * MediaStore row through the `_data` path column and copying that row's content back to the path.
 * requestBackgroundRecovery checks the file on the caller thread, then registers callbacks in
 * recoveryWaiters under the canonical path. Only the first registration submits a job to the
 * single worker thread, and that job calls resolveOrRestore and passes its result to every waiter.
 * resolveOrRestoreDetailed serialises work per canonical path with a lock from pathLocks and
 * checks the file again inside it. Content is copied to a uniquely named temp file that is renamed
 * onto the target, with a direct copy as fallback, and each copy must match the row's `_size`.
 */
package com.mivano.databox.filecore.media

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.mivano.common.log.TraceUtil
import com.mivano.databox.library.AppContext
import java.io.File
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * 当本地媒体文件意外缺失或为空时，从 [MediaStore] 重新拉取原始媒体内容。
 */
object LocalMediaContentRecovery {

    /**
     * A plain class rather than a data class, so two results compare by identity.
     */
    class RestoreResult(
        /** 恢复成功时返回可用文件；否则为 `null`。 */
        val file: File?,
        /**
         * [MediaStore] 中是否查询到了对应行。
         *
         * 查询出错时无法判断，按存在处理（`true`）；仅当查询成功且结果集为空时为 `false`。
         */
        val rowExists: Boolean,
    )

    /**
     * MediaStore 行候选快照：包含能直接读取内容的 [Uri] 和 DB 中记录的字节数。
     * [uri] 为 `null` 表示结果集为空；[size] 为 `-1` 表示行不存在或未记录 `_size`。
     */
    private class MediaRow(val uri: Uri?, val size: Long)

    /**
     * One thread serves every path, so a long copy for one file delays recovery of all others; as
     * a daemon thread it does not keep the JVM alive.
     */
    private val recoveryExecutor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "media-recovery").apply { isDaemon = true }
    }

    // 按规范化路径登记等待者；compute 为原子操作，列表由 synchronizedList 保护回调的添加。
    private val recoveryWaiters: ConcurrentHashMap<String, MutableList<(Boolean) -> Unit>> = ConcurrentHashMap()

    /**
     * 异步后台恢复入口（即发即忘）。
     *
     * 在后台线程中执行文件校验 / MediaStore 查库 / 内容拷贝。
     *
     * 同一 [path] 在恢复期间的多次并发调用会被合并为单次后台任务。
     */
    @JvmStatic
    fun requestBackgroundRecovery(path: String?, isVideo: Boolean) {
        // With no callback the request is still deduplicated and runs the same job.
        requestBackgroundRecovery(path, isVideo, onResult = null)
    }

    /**
     * 异步后台恢复入口（带回调）。
     *
     * [onResult] 绑定到底层具体任务：同一路径合并过来的所有等待者都会拿到该任务的最终结果。
     *
     * - 文件本身可用 → 同步调用 [onResult](true)；
     * - 异步恢复完成 → 在后台线程回调（成功 / 失败都回调）；
     * - 路径非法 / 入队失败 → 立即回调 [onResult](false)。
     *
     * **注意**：[onResult] 由恢复线程或调用方线程执行；如需更新 UI 请自行切回主线程。
     */
    @JvmStatic
    fun requestBackgroundRecovery(path: String?, isVideo: Boolean, onResult: ((Boolean) -> Unit)?) {
        // 包装可空的 onResult，便于统一登记与回调。
        val safeResult: (Boolean) -> Unit = { success -> onResult?.invoke(success) }

        // Returns before anything is registered, so no entry is left in recoveryWaiters.
        if (path.isNullOrEmpty()) {
            safeResult(false)
            return
        }

        // 快路径：文件已可用，同步返回，避免无谓的任务入队与跨线程切换。
        val file = File(path)
        // Same test as asUsableFile: a zero-length file counts as missing.
        if (file.isFile && file.canRead() && file.length() > 0L) {
            safeResult(true)
            return
        }

        // 去重键：使用规范化路径进行相等性和哈希计算。
        val dedupKey = try {
            // canonicalPath can throw; with the absolutePath fallback, two spellings of one file
            // may get separate keys and separate jobs.
            file.canonicalPath
        } catch (_: Exception) {
            file.absolutePath
        }

        // 无论本次调用是否真正触发了新任务，都把回调登记到去重列表里，让后续完成时统一
        // 由任务本体回调。这样即便本次被合并（另一个任务已经在跑），该任务完成后也会回调到本等待者。
        var isNewTask = false
        // compute is atomic per key, so among concurrent callers only the one that creates the
        // list sees existing == null; isNewTask is set inside the lambda and read after it.
        recoveryWaiters.compute(dedupKey) { _, existing ->
            val list = existing ?: Collections.synchronizedList(ArrayList())
            isNewTask = existing == null
            list.add(safeResult)
            list
        }
        // Merged callers return here; their callback runs when the running job's finally block
        // removes the entry.
        if (!isNewTask) return

        try {
            val dedupKeyCaptured = dedupKey
            recoveryExecutor.execute {
                var success = false
                try {
                    success = try {
                        // resolveOrRestore takes its own per-path lock, so a direct synchronous
                        // call for the same file is serialised with this job.
                        resolveOrRestore(path, isVideo) != null
                    } catch (e: Exception) {
                        TraceUtil.trace("[LocalMediaContentRecovery] worker failed: ${e.javaClass.simpleName}")
                        false
                    }
                } finally {
                    // 完成后广播结果到所有已登记的等待者（包括本次入队任务自身 + 后续合并进来的）。
                    val waiters = recoveryWaiters.remove(dedupKeyCaptured)
                    if (waiters != null) {
                        // 快照一份避免回调期间 list 被改
                        val snapshot = waiters.toList()
                        // Each callback is wrapped on its own, so one that throws does not stop
                        // the rest.
                        snapshot.forEach { cb ->
                            runCatching { cb(success) }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // 执行器拒绝了任务。等待者在 map 中已经登记，必须立刻清理并回调失败，否则它们会一直挂起。
            TraceUtil.trace("[LocalMediaContentRecovery] background recovery rejected: $path")
            val waiters = recoveryWaiters.remove(dedupKey)
            // These failure callbacks run on the caller's thread, including this caller's own
            // callback.
            waiters?.toList()?.forEach { cb -> runCatching { cb(false) } }
        }
    }

    /**
     * @return 若文件校验通过则返回 [File]；其他情况（路径无效、从 MediaStore
     *         恢复失败、文件过大等）则返回 `null`。
     *
     * **警告：** 开销较大（最坏情况下需要完整拷贝一次媒体文件）。
     * 后台调度请使用 [requestBackgroundRecovery]。
     */
    @JvmStatic
    fun resolveOrRestore(path: String?, isVideo: Boolean): File? = resolveOrRestoreDetailed(path, isVideo).file

    /**
     * 返回恢复结果及 [MediaStore] 记录存在性的结构化变体。
     *
     *   - 本地文件已可用：`file != null`，`rowExists = true`。
     *   - 成功从 MediaStore 恢复：`file != null`，`rowExists = true`。
     *   - 路径为空：`file == null`，`rowExists = false`。
     *   - 恢复失败：`file == null`，仅当 MediaStore 查询结果为空时 `rowExists = false`。
     */
    @JvmStatic
    fun resolveOrRestoreDetailed(path: String?, isVideo: Boolean): RestoreResult {
        // An empty path never reaches MediaStore, so it reports no row.
        if (path.isNullOrEmpty()) return RestoreResult(null, rowExists = false)

        val file = File(path)
        // Lock-free fast path for the common case where the file is fine.
        asUsableFile(file)?.let { return RestoreResult(it, true) }

        // 串行化相同路径的恢复操作：加锁后再次检查，避免重复恢复。
        val canonicalKey = try {
            file.canonicalPath
        } catch (_: Exception) {
            file.absolutePath
        }
        // Lock objects are never removed, so later calls for the same canonical path share one
        // monitor.
        val fileLock = pathLocks.computeIfAbsent(canonicalKey) { Any() }

        synchronized(fileLock) {
            // Checked again under the lock: a thread that waited here may find the file already
            // restored by the one before it.
            asUsableFile(file)?.let { return RestoreResult(it, true) }
            return restoreDetailedLocked(path, isVideo, file)
        }
    }

    private fun asUsableFile(file: File): File? =
        if (file.isFile && file.canRead() && file.length() > 0L) file else null

    private fun restoreDetailedLocked(path: String, isVideo: Boolean, target: File): RestoreResult {
        val context = AppContext.get()
        // null means the query itself failed, so row existence is unknown and reported as true.
        val row = queryMediaRow(context, path, isVideo)
            ?: return RestoreResult(null, rowExists = true)

        // A null uri marks an empty result set, the only case reported as rowExists = false.
        val uri = row.uri ?: return RestoreResult(null, rowExists = false)
        // Rejects a size of -1 (null `_size`), 0, or anything above 2147483648 bytes, so a 3 GB
        // row is skipped.
        if (row.size <= 0L || row.size > MAX_RESTORE_SIZE_BYTES) {
            TraceUtil.trace(
                "[LocalMediaContentRecovery] skip restore, invalid/oversize row: " +
                    "$path size=${row.size}"
            )
            return RestoreResult(null, rowExists = true)
        }

        // parentFile is null for a bare relative name such as "a.jpg", leaving no directory for
        // the temp file.
        val parent = target.parentFile ?: return RestoreResult(null, rowExists = true)
        if (!parent.exists() && !parent.mkdirs()) {
            // 父目录不可用，复制没有地方落地。
            return RestoreResult(null, rowExists = true)
        }

        // 先清理此前遗留的过期临时文件，防止长期堆积。
        sweepStaleTempFiles(parent, target.name)

        // 临时文件名包含 UUID，避免临时文件互相覆盖。
        val temp = File(parent, target.name + ".recovering." + UUID.randomUUID())
        try {
            // On failure the partial temp file is removed by the finally block.
            if (!copyUriToFile(context, uri, temp, row.size)) {
                return RestoreResult(null, rowExists = true)
            }

            // 若目标文件已被另一条恢复路径抢先落地，直接复用：无需删除重建。
            asUsableFile(target)?.let { return RestoreResult(it, rowExists = true) }
            // The target exists here but is unusable (empty or unreadable), so it must be removed
            // before the rename.
            if (target.exists() && !target.delete()) {
                // 无法腾出目标文件名。
                return RestoreResult(null, rowExists = true)
            }
            // After a successful rename the temp no longer exists, so the finally block deletes
            // nothing.
            if (temp.renameTo(target)) {
                // For example, if the row says 5000 bytes and the renamed file has 4096, the
                // result is a failure and the file is deleted.
                return if (target.length() == row.size) {
                    RestoreResult(target, rowExists = true)
                } else {
                    // rename 成功但大小不匹配：按修复失败处理，并删除该文件，防止后续大小检查误判为可用。
                    RestoreResult(failTargetToNull(target), rowExists = true)
                }
            }

            // rename 失败：退化为重新打开 MediaStore 内容直接拷贝到目标名。
            return if (copyUriToFile(context, uri, target, row.size)) {
                RestoreResult(target, rowExists = true)
            } else {
                RestoreResult(failTargetToNull(target), rowExists = true)
            }
        } finally {
            // Covers every early return and exception after the temp was created, including a
            // failed rename.
            if (temp.exists()) {
                temp.delete()
            }
        }
    }

    /**
     * Returns null on query error, MediaRow(null, -1) when no row matches, and otherwise the row's
     * content uri and size.
     */
    private fun queryMediaRow(context: Context, path: String, isVideo: Boolean): MediaRow? {
        val collection = if (isVideo) {
            // A video path looked up in the image collection (or the reverse) finds no row and
            // reports rowExists = false.
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        return try {
            context.contentResolver.query(
                collection,
                arrayOf("_id", "_size"),
                "_data=?",
                arrayOf(path),
                null
            )?.use { cursor ->
                if (!cursor.moveToFirst()) return MediaRow(null, -1L)
                // Column indices follow the projection order: 0 is `_id`, 1 is `_size`.
                val id = cursor.getLong(0)
                val size = if (cursor.isNull(1)) -1L else cursor.getLong(1)
                // Appends the row id to the collection uri so openInputStream can read that single
                // item.
                MediaRow(ContentUris.withAppendedId(collection, id), size)
            }
        } catch (e: Exception) {
            TraceUtil.trace("[LocalMediaContentRecovery] query error: $path ${e.message}")
            // Returning null instead of an empty row keeps a failed query from being reported as a
            // missing row.
            null
        }
    }

    /** 拷贝并校验目标大小；仅当实际拷贝字节数与 [expectedSize]（MediaStore 记录的 `_size`）一致时才认为成功。 */
    private fun copyUriToFile(context: Context, uri: Uri, dest: File, expectedSize: Long): Boolean =
        try {
            // If openInputStream returns null, copied stays null and cannot equal expectedSize, so
            // the copy counts as failed.
            val copied = context.contentResolver.openInputStream(uri)?.use { input ->
                dest.outputStream().use { output -> input.copyTo(output, bufferSize = 64 * 1024) }
                // Read after the output stream is closed, so it measures what reached the file.
                dest.length()
            }
            // The file written is left in place on mismatch; callers delete it through the finally
            // block or failTargetToNull.
            val ok = copied == expectedSize
            if (ok) {
                TraceUtil.trace("[LocalMediaContentRecovery] restored via media store row: ${dest.path}")
            }
            ok
        } catch (e: Exception) {
            TraceUtil.trace("[LocalMediaContentRecovery] copy uri failed: $uri ${e.message}")
            false
        }

    /** 删除部分文件（若存在）后返回 `null`——保证恢复流程以"文件已无法使用"状态退出。 */
    private fun failTargetToNull(target: File): File? {
        if (target.exists()) {
            target.delete()
        }
        return null
    }

    /** 清理过期的临时文件（名字匹配 "<targetName>.recovering." 前缀），防止长期堆积。 */
    private fun sweepStaleTempFiles(parent: File, targetName: String) {
        // Matches the temp names built in restoreDetailedLocked for this target only.
        val prefix = "$targetName.recovering."
        val now = System.currentTimeMillis()
        // listFiles returns null when parent is not a readable directory, and the sweep is then
        // skipped.
        val stale = parent.listFiles { f ->
            f.isFile && f.name.startsWith(prefix) && (now - f.lastModified()) > STALE_TEMP_AGE_MILLIS
        } ?: return
        for (f in stale) {
            // Deletion failures are ignored; such files are tried again on the next restore into
            // this directory.
            if (f.delete()) {
                TraceUtil.trace("[LocalMediaContentRecovery] swept stale temp: ${f.name}")
            }
        }
    }

    /**
     * 2 × 1024 × 1024 × 1024 = 2147483648 bytes.
     */
    private const val MAX_RESTORE_SIZE_BYTES: Long = 2L * 1024 * 1024 * 1024 // 2GB
    /**
     * 60 × 60 × 1000 = 3600000 ms; younger temp files are left alone.
     */
    private const val STALE_TEMP_AGE_MILLIS: Long = 60L * 60 * 1000 // 1h

    /**
     * 每个规范路径的细粒度互斥锁，序列化拷贝操作。
     * 无界：仅存入对象引用，数量受进程内请求过的媒体路径数量限制。
     */
    private val pathLocks = ConcurrentHashMap<String, Any>()
}

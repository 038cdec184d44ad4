/*
 * Splits media tasks found on disk against records in the backup database into two lists. The
 * first holds tasks that have no matching record. The second holds matching records whose attached
 * upload task exists and has not reached state 4. Matching uses List.indexOf, so it depends on the
 * equals implementations of the task types.
 */
package com.mivano.databox.transfer.plugin.backup;

import android.util.Log;
import android.util.Pair;

import com.mivano.databox.transfer.plugin.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class BackupDiffChecker {

    static final String TAG = BackupDiffChecker.class.getSimpleName();

    /**
     * 对比文件中的Tasks与数据库中的Tasks
     *
     * @return 不在数据库中的任务，在数据库中且上传未完成的任务
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Pair<List<BackupTask>, List<BackupTask>> compareDiff4Backup(List<BackupTask> backupTasksInDisk, List<BackupTaskWithUploadTask> backupTasksInBakDB) {
        Log.d(TAG, "compareDiff4Backup>>\n|--backupTasksInDisk:[" + CollectionUtils.size(backupTasksInDisk) + "]-" + backupTasksInDisk);
        Log.d(TAG, "compareDiff4Backup>>\n|--backupTasksInBakDB:[" + CollectionUtils.size(backupTasksInBakDB) + "]-" + backupTasksInBakDB);
        List<BackupTask> backupTasksNotInBakDB = new ArrayList<>();
        List<BackupTaskWithUploadTask> backupTasksInBakDB2 = new ArrayList<>();
        // The raw Pair lets the database-side list be returned as the second element, so callers
        // find BackupTaskWithUploadTask entries there.
        Pair<List<BackupTask>, List<BackupTask>> tasks = new Pair(backupTasksNotInBakDB, backupTasksInBakDB2);
        if (CollectionUtils.isEmpty(backupTasksInDisk)) {
            return tasks;
        }
        if (CollectionUtils.isEmpty(backupTasksInBakDB)) {
            backupTasksNotInBakDB.addAll(backupTasksInDisk);
        } else {
            //pick up task which not in bakdb table
            for (BackupTask backupTask : backupTasksInDisk) {
                // Example: disk holds [A, B, C] and the database holds A (upload state 4) and B
                // (state 2). C goes to the first list, B's record goes to the second, and A goes
                // to neither. A record with a null uploadTask also lands in neither list.
                int idx = backupTasksInBakDB.indexOf(backupTask);
                if (idx == -1) {
                    backupTasksNotInBakDB.add(backupTask);
                } else {
                    // state 4: upload finished
                    if (backupTasksInBakDB.get(idx).uploadTask != null && backupTasksInBakDB.get(idx).uploadTask.state != 4) {
                        backupTasksInBakDB2.add(backupTasksInBakDB.get(idx));
                    }
                }
            }
        }
        return tasks;
    }

}

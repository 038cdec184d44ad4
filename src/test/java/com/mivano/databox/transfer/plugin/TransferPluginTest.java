package com.mivano.databox.transfer.plugin;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.mivano.databox.database.DatabaseUtils;
import com.mivano.databox.database.UploadTaskDao;
import com.mivano.databox.transfer.plugin.upload.UploadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * The transfer plugin's start: it builds the task database, and an upload task written to it is
 * read back for its user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransferPluginTest {

    @Test
    public void theTaskDatabaseKeepsAnUploadTask() throws Exception {
        DatabaseUtils.getInstance().init(RuntimeEnvironment.getApplication());
        UploadTaskDao dao = DatabaseUtils.getInstance().getTaskDatabase().uploadTaskDao();
        UploadTask task = new UploadTask();
        task.taskId = "task-1";
        task.userId = "user-1";
        task.fileName = "notes.txt";
        // Room refuses queries on the main thread, so the DAO runs on a worker as the managers do.
        List<UploadTask> stored = Executors.newSingleThreadExecutor().submit(() -> {
            dao.insert(task);
            return dao.getAll("user-1", UploadTask.TYPE_NORMAL);
        }).get();
        assertEquals(1, stored.size());
        assertEquals("notes.txt", stored.get(0).fileName);
    }
}

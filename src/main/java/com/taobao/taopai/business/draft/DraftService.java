/*
 * Stores editing drafts as subdirectories of the module's draft data directory, keeps a sorted
 * in-memory list of them, and answers requests with local broadcasts. The static run* helpers
 * build intents, and onHandleIntent runs them one at a time on the IntentService worker thread, so
 * the fields need no locking. onCreate queues a load-list step that fills displayList and counter
 * from disk before the intent that started the service is handled. A save writes a fresh hex-named
 * directory and then deletes the draft the document was restored from, so a re-saved draft always
 * gets a new key.
 */
package com.taobao.taopai.business.draft;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.project.ProjectBuilder1;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.project.json.Project1;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.business.util.FileUtil;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.utils.TPFileUtils;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.TrackGroup;
import com.taobao.tixel.dom.v1.VideoTrack;

import java.io.File;
import java.io.FileWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ListIterator;

import unnamed.DomNode;
import unnamed.StringUtils;

/**
 * 图片草稿管理服务
 */
public class DraftService extends IntentService {
    /**
     * The RESULT_ACTION_* strings are the actions of the reply broadcasts that receivers register
     * for.
     */
    public static final String RESULT_ACTION_DRAFT_LIST = "com.taobao.taopai.service.draft.display.list";

    public static final String RESULT_ACTION_LAST_DRAFT = "com.taobao.taopai.service.draft.display.last";

    public static final String RESULT_ACTION_DRAFT_SINGLE_INFO = "com.taobao.taopai.service.draft.single_result";

    public static final String K_DOCUMENT = "taopai_document";

    /**
     * Extra key carrying a TixelDocument, both in a save request and in a restore reply.
     */
    public static final String K_DOC = "effectSetting";

    public static final String K_DRAFT_KEY = "draftKey";

    public static final String K_DISPLAY_LIST = "displayList";

    public static final String K_LAST_DRAFT = "lastDraft";

    private static final String TAG = "DraftService";

    /**
     * The request actions are private, so callers go through the run* helpers; the load-list
     * action is queued only by onCreate.
     */
    private static final String ACTION_DELETE_DRAFT = "com.taobao.taopai.service.draft.action.delete";

    private static final String ACTION_GET_DISPLAY_LIST = "com.taobao.taopai.service.draft.action.display_list";

    private static final String ACTION_RESTORE_SINGLE_DRAFT = "com.taobao.taopai.service.draft.action.restore";

    private static final String ACTION_SAVE_DRAFT = "com.taobao.taopai.service.draft.action.save";

    private static final String ACTION_GET_LAST_DRAFT = "com.taobao.taopai.service.draft.action.last_draft";

    private static final String ACTION_LOAD_LIST = "com.taobao.taopai.service.draft.action.load_list";

    private File rootDir;

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Highest draft key seen or allocated; new keys are probed upward from counter + 1.
     */
    private long counter;

    /**
     * Null until the load-list intent has run; sorted ascending by key after loading, with newer
     * saves appended at the end, so the last entry is the newest draft.
     */
    private ArrayList<DraftDisplayInfo> displayList;

    public DraftService() {
        super("DraftService");
    }

    public static void runDeleteDraft(Context context, String draftKey) {
        Intent serviceIntent = new Intent(context, DraftService.class);
        serviceIntent.setAction(ACTION_DELETE_DRAFT);
        serviceIntent.putExtra(K_DRAFT_KEY, draftKey);
        context.startService(serviceIntent);
    }

    public static void runGetDisplayList(Context context) {
        Intent serviceIntent = new Intent(context, DraftService.class);
        serviceIntent.setAction(ACTION_GET_DISPLAY_LIST);
        context.startService(serviceIntent);
    }

    public static void runGetLastDraft(Context context) {
        Intent serviceIntent = new Intent(context, DraftService.class);
        serviceIntent.setAction(ACTION_GET_LAST_DRAFT);
        context.startService(serviceIntent);
    }

    public static void runRestoreDraft(Context context, String draftKey) {
        Intent serviceIntent = new Intent(context, DraftService.class);
        serviceIntent.setAction(ACTION_RESTORE_SINGLE_DRAFT);
        serviceIntent.putExtra(K_DRAFT_KEY, draftKey);
        context.startService(serviceIntent);
    }

    public static void runSaveDraft(Context context, SessionClient client) {
        runSaveDraft(context, client.getProject().getDocument());
    }

    /**
     * 保存草稿
     */
    @Deprecated
    public static void runSaveDraft(Context context, TixelDocument document) {
        // A null document starts no service; the document is carried in the Intent as a
        // Serializable extra.
        if (document == null) {
            return;
        }
        Intent serviceIntent = new Intent(context, DraftService.class);
        serviceIntent.setAction(ACTION_SAVE_DRAFT);
        serviceIntent.putExtra(K_DOC, document);
        context.startService(serviceIntent);
    }

    private static long parseProjectKey(String projectKey) {
        try {
            // Directory names are hex keys, so "1a" gives 26; a name that does not parse, or
            // overflows a long, gives -1 and sorts first.
            return Long.parseLong(projectKey, 16);
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * 新增草稿,此处没有写入文件,只写入内存
     */
    private void doAdd(String draftKey, String coverPath) {
        DraftDisplayInfo info = new DraftDisplayInfo();
        info.draftKey = draftKey;
        info.coverPath = coverPath;
        displayList.add(info);
    }

    /**
     * 获取最新草稿,为文件夹创建顺序升序
     */
    private void doGetLast() {
        Log.e(TAG, StringUtils.newBuilder("accept: doGetLast,").append(displayList.size()).toString());
        // The last entry holds the highest key, since findDrafts sorts ascending and
        // allocateProjectKey only hands out keys above counter; null is sent when no drafts exist.
        DraftDisplayInfo lastDraft = displayList.isEmpty() ? null : displayList.get(displayList.size() - 1);
        Intent intent = new Intent(RESULT_ACTION_LAST_DRAFT);
        intent.putExtra(K_LAST_DRAFT, lastDraft);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 获取草稿列表
     */
    private void doGetList() {
        Log.e(TAG, StringUtils.newBuilder("accept: doGetList,").append(displayList.size()).toString());
        Intent intent = new Intent(RESULT_ACTION_DRAFT_LIST);
        intent.putExtra(K_DISPLAY_LIST, displayList);
        localBroadcastManager.sendBroadcast(intent);
    }

    private void doLoadList() {
        displayList = findDrafts();
    }

    private void doSendRestoreResponse(String draftKey, TixelDocument document) {
        Intent response = new Intent(RESULT_ACTION_DRAFT_SINGLE_INFO);
        response.putExtra(K_DOC, document);
        response.putExtra(K_DRAFT_KEY, draftKey);
        localBroadcastManager.sendBroadcast(response);
    }

    private ArrayList<DraftDisplayInfo> findDrafts() {
        ArrayList<DraftDisplayInfo> displayList = new ArrayList<>();
        // listFiles returns null when rootDir is not a readable directory, which leaves the list
        // empty.
        File[] subdirs = rootDir.listFiles();
        if (null != subdirs) {
            for (File subdir : subdirs) {
                if (!ProjectBuilder1.isProjectDir(subdir)) {
                    continue;
                }

                DraftDisplayInfo item = new DraftDisplayInfo();
                item.draftKey = subdir.getName();
                item.ikey = parseProjectKey(subdir.getName());
                item.coverPath = ProjectBuilder1.getCoverFile(subdir).getAbsolutePath();
                displayList.add(item);
            }
        }
        Collections.sort(displayList, new Comparator<DraftDisplayInfo>() {
            @Override
            public int compare(DraftDisplayInfo a, DraftDisplayInfo b) {
                // Keys are -1 or non-negative, so the difference cannot overflow and its sign
                // orders the list by ascending key.
                long d = a.ikey - b.ikey;
                return d < 0 ? -1 : d > 0 ? 1 : 0;
            }
        });
        if (!displayList.isEmpty()) {
            // Clamping at 0 keeps an unparsable -1 key from lowering counter; with keys 3 and a,
            // counter becomes 10.
            counter = Math.max(displayList.get(displayList.size() - 1).ikey, 0);
        }
        return displayList;
    }

    /**
     * 起草新文件
     */
    private File allocateProjectPath() {
        long candidate = allocateProjectKey();
        File target = new File(rootDir, Long.toHexString(candidate));
        return target;
    }

    private long allocateProjectKey() {
        // Starts just above counter and steps up past any name already on disk, including
        // directories not recognised as projects: with counter 10 it tries "b", then "c" if "b"
        // exists.
        long candidate = counter;
        String candidateName;
        while (true) {
            candidate++;
            candidateName = Long.toHexString(candidate);
            File candidateFile = new File(rootDir, candidateName);
            if (!candidateFile.exists()) {
                break;
            }
        }
        counter = candidate;
        return counter;
    }

    /**
     * 更具草稿key删除草稿，并刷新本地数据
     */
    private void runDelete(@NonNull String draftKey) {
        Log.fd(TAG, "removing draft: %s", draftKey);
        File dir = new File(rootDir, draftKey);
        // The directory is removed before the cached entry, and the cache is cleaned whatever the
        // delete does.
        FileUtil.recursiveDelete(dir);
        ListIterator<DraftDisplayInfo> onlinei = displayList.listIterator();
        // remove from cached list
        while (onlinei.hasNext()) {
            DraftDisplayInfo cursor = onlinei.next();
            // The loop runs to the end, so every cached entry with this key is removed, not just
            // the first.
            if (draftKey.equals(cursor.draftKey)) {
                onlinei.remove();
                Log.fd(TAG, "removed from the cached list: %s", draftKey);
            }
        }
    }

    private void runRestore(String draftKey) {
        File projectDir = new File(rootDir, draftKey);
        // The presence of project1.json decides whether a draft directory can be restored.
        File projectDescFile = new File(projectDir, "project1.json");
        if (!projectDescFile.isFile()) {
            Log.fe(TAG, "draft not found: %s", draftKey);
            return;
        }

        try {
            ProjectBuilder1 representation = ProjectBuilder1.loadProject(projectDir);
            Project1 project = representation.get();
            TixelDocument document = representation.getDocument();
            // Stamping the key on the document lets a later save of it delete this directory.
            ProjectCompat.setDraftKey(document, draftKey);
            document.setDuration(project.duration);

            doSendRestoreResponse(draftKey, document);

            Log.fi(TAG, "accept runRestore: %s, name=%s", projectDir, draftKey);
        } catch (Exception ex) {
            Log.fe(TAG, "failed to load draft: %s", draftKey);
            runDelete(draftKey);
        }
    }

    private void runSave(Intent intent) {
        Serializable serializable = intent.getSerializableExtra(K_DOC);
        if (serializable instanceof TixelDocument) {
            runSave((TixelDocument) serializable);
        } else {
            runSave((TixelDocument) null);
        }
    }

    private void runSave(@NonNull TixelDocument document) {
        // The key is allocated and counter advanced before anything is written, so a failed save
        // still consumes its key.
        File newFile = allocateProjectPath();
        String draftKey = newFile.getName();
        String oldDraftKey = ProjectCompat.getDraftKey(document);

        ProjectBuilder1 representation = new ProjectBuilder1(newFile);
        File projectDescFile = representation.getDescFile();

        String coverUri = null;
        try {
            Log.fi(TAG, "runSave: oldkey=%s, key=%s", oldDraftKey, draftKey);

            newFile.mkdirs();

            // The cover is written first; its path is what the display list keeps for this draft.
            coverUri = representation.saveCoverFile(ProjectCompat.getPosterImage(document));

            TrackGroup tracks = ProjectCompat.getVideoTrackGroup(document);
            Log.e(TAG, "runSave:size " + tracks.getChildNodes().getLength());
            Iterator<? extends DomNode> iterator = tracks.getChildNodes().iterator();
            while (iterator.hasNext()) {
                // Each child must be a VideoTrack; any other node type throws ClassCastException,
                // which the catch below turns into an abandoned save.
                representation.addVideoSegment((VideoTrack) iterator.next());
            }
            representation.setEffectSetting(document);
            representation.setDuration(document.getDuration());
            representation.commit();
            Project1 desc = representation.get();

            // The writer is closed in finally even when serialization throws.
            FileWriter writer = new FileWriter(projectDescFile);
            try {
                JSON.writeJSONStringTo(desc, writer);
            } finally {
                writer.close();
            }
            // The new draft is listed, and the old one deleted, only after every write succeeded,
            // so a failed save keeps the previous draft.
            doAdd(draftKey, coverUri);

            if (!TextUtils.isEmpty(oldDraftKey)) {
                runDelete(oldDraftKey);
            }
        } catch (Exception ex) {
            // On any failure the partial project is abandoned and the cached list is left
            // unchanged.
            representation.abandon();
            Log.e(TAG, "runSave: ", ex);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        rootDir = TPFileUtils.getModuleDataDir(this, TPFileUtils.MODULE_DRAFT);
        // super.onCreate has already set up the worker, so calling onStartCommand here queues the
        // load-list intent ahead of the intent that started the service.
        onStartCommand(new Intent(ACTION_LOAD_LIST), 0, 0);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Unknown actions are only logged.
        switch (action) {
            case ACTION_LOAD_LIST:
                doLoadList();
                break;
            case ACTION_DELETE_DRAFT:
                runDelete(intent.getStringExtra(K_DRAFT_KEY));
                break;
            case ACTION_SAVE_DRAFT:
                runSave(intent);
                break;
            case ACTION_RESTORE_SINGLE_DRAFT:
                runRestore(intent.getStringExtra(K_DRAFT_KEY));
                break;
            case ACTION_GET_DISPLAY_LIST:
                doGetList();
                break;
            case ACTION_GET_LAST_DRAFT:
                doGetLast();
                break;
            default:
                Log.fe(TAG, "unsupported action: %s", action);
                break;
        }
    }
}

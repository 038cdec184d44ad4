package com.taobao.taopai.workspace.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.taobao.taopai.business.ut.PublishModuleTracker;
import com.taobao.taopai.publish.PublishManagerService;
import com.uploader.export.IUploaderManager;
import com.uploader.export.UploaderCreator;

/**
 * Hosts the kit's background services in one process: binding with the publish manager action
 * gives the publish manager itself, which lives as long as this service.
 */
public class ServiceHostService extends Service {
    public static final String ACTION_BIND_PUBLISH_MANAGER = "com.taobao.taopai.ACTION_BIND_PUBLISH_MANAGER";

    private PublishManagerService publishManager;

    public static IUploaderManager getUploaderManager() {
        return UploaderCreator.get();
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (!ACTION_BIND_PUBLISH_MANAGER.equals(intent.getAction())) {
            return null;
        }
        if (publishManager == null) {
            publishManager = new PublishManagerService(this, getUploaderManager(), PublishModuleTracker.TRACKER);
        }
        return publishManager;
    }

    @Override
    public void onDestroy() {
        if (publishManager != null) {
            publishManager.close();
            publishManager = null;
        }
        super.onDestroy();
    }
}

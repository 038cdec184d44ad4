package com.taobao.taopai.container.record;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.container.backup.MediaCaptureToolCustomizer;
import com.taobao.taopai.container.backup.MediaCaptureToolModule;
import com.taobao.taopai.container.edit.MediaEditorManager;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.plugin.IPlugin;
import com.taobao.taopai.custom.CustomManager;
import com.taobao.taopai.custom.api.TaopaiCustomizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Connects the recorder page to its capture tool customizer (CustomManager's customizer of feature
 * 1; the page may have none, then nothing happens): passes on the page's events, and shows and
 * closes the customizer's modules when the editor session is asked to ("plugin_module", with
 * "action" showCustomModule or closeCustomModule and "module_name"). A module's inside fragment
 * goes in the page's hub container, its overlay fragment over the whole page. The modules' actions
 * go to the editor session as commands.
 */
public class CustomModuleManager extends com.taobao.taopai.container.backup.CustomModuleManager {

    public static final String PLUGIN_MODULE = "plugin_module";
    public static final String PLUGIN_CHECK_PERMISSION = "plugin_checkpermision";

    /** The request code of the permissions asked for a capture mode. */
    public static final int REQUEST_CODE_PERMISSION = 1001;

    private RecorderModel mRecorderModel;
    private MediaEditorSession mEditorSession;

    public CustomModuleManager(FragmentManager fragmentManager) {
        super(captureToolCustomizer(), fragmentManager);
    }

    private static MediaCaptureToolCustomizer captureToolCustomizer() {
        TaopaiCustomizer customizer = CustomManager.getInstance().getCustomizer(1);
        return customizer instanceof MediaCaptureToolCustomizer ? (MediaCaptureToolCustomizer) customizer : null;
    }

    public void setRecordModle(RecorderModel recorderModel) {
        mRecorderModel = recorderModel;
    }

    public void setMediaEditorSession(MediaEditorSession editorSession) {
        mEditorSession = editorSession;
    }

    /**
     * Makes the customizer's modules act through the page: showing a module shows it here, any
     * other action goes to the editor session as a command of that name.
     */
    public void initHub() {
        if (mCustomizer == null) {
            return;
        }
        mCustomizer.setActionControl((action, data) -> {
            if (MediaCaptureToolModule.ACTION_SHOWMODULE.equals(action)) {
                showModule((String) data);
            } else {
                mEditorSession.runCommand(action, data);
            }
            return true;
        });
    }

    /**
     * Registers the page's plugins: the modules' ("plugin_module") and the permission check of a
     * capture mode ("plugin_checkpermision", with the mode: the camera's permission, and the
     * microphone's for video, asked for when missing).
     */
    public void initPlugin(Context context, MediaEditorManager editorManager, RecorderModel recorderModel,
                           TaopaiParams params, SessionClient session) {
        editorManager.registerPlugin(new IPlugin() {
            @Override
            public String getName() {
                return PLUGIN_MODULE;
            }

            @Override
            public Object onCommand(Object data) {
                Map<?, ?> map = (Map<?, ?>) data;
                String moduleName = (String) map.get("module_name");
                if ("showCustomModule".equals(map.get("action"))) {
                    showModule(moduleName);
                } else if ("closeCustomModule".equals(map.get("action"))) {
                    closeModule(moduleName);
                }
                return null;
            }
        });
        editorManager.registerPlugin(new IPlugin() {
            @Override
            public String getName() {
                return PLUGIN_CHECK_PERMISSION;
            }

            @Override
            public Object onCommand(Object data) {
                List<String> missing = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(Manifest.permission.CAMERA);
                }
                if ("record_mode_video".equals(data)
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(Manifest.permission.RECORD_AUDIO);
                }
                if (!missing.isEmpty() && context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), REQUEST_CODE_PERMISSION);
                }
                return missing.isEmpty();
            }
        });
    }

    /**
     * Destroys the customizer's modules when the page ends.
     */
    public void destroy() {
        if (mCustomizer != null) {
            mCustomizer.destroy();
        }
        mEditorSession = null;
        mRecorderModel = null;
    }
}

/*
 * Turns an incoming intent into a launch of a workflow page, then passes that page's result back
 * to the caller. onCreate hands the intent to guardedLaunchWorkflow. That method reads the scene
 * from the data URI and builds a page URI from the scene's entry point plus the URI's query
 * parameters. It then restarts the same intent inside this app's package for a result.
 * onActivityResult copies that result onto this activity and finishes it, so the activity lives
 * only as long as the workflow it started.
 */
package com.taobao.taopai.business.workflow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.util.OrangeUtil;
import com.taobao.taopai.business.util.UriSupport;
import com.taobao.taopai.logging.Log;

import java.util.Map;

public class WorkflowLauncherActivity extends Activity {
    private static final String TAG = "WorkflowEntryPoint";

    private static void guardedLaunchWorkflow(@NonNull Activity activity, @NonNull Intent intent) throws Exception {

        Uri uri = intent.getData();
        final String scene = TaopaiParams.getScene(uri);

        // The entry-point table is keyed by scene; a scene with no entry keeps only the incoming
        // query parameters.
        final Uri workflowUri = toWorkflowUri(OrangeUtil.getWorkflowEntryPointTable(activity), scene, uri);

        launchWorkflow(activity, workflowUri, intent);
    }

    /**
     * Reuses the caller's intent so its extras and flags travel on; the component is cleared so
     * resolution goes by the new data URI within this package rather than to an explicitly named
     * activity.
     */
    private static void launchWorkflow(Activity activity, Uri uri, @NonNull Intent intent) {
        // resolve by package instead of an explicit component
        intent.setComponent(null);
        intent.setPackage(activity.getPackageName());
        intent.setData(uri);

        activity.startActivityForResult(intent, 0);
    }

    @Nullable
    private static Uri toWorkflowUri(@NonNull Map<String, ? extends Map<String,Object>> entryPointTable,  @NonNull String scene, Uri uri) throws Exception {
        // collect query parameters
        Map<String, String> parameters = UriSupport.getParameters(uri);
        // augment parameters with the fields of the scene's entry point
        final Map<String, Object> entryPoint = entryPointTable.get(scene);
        // put replaces keys that already exist, so entry-point values override incoming ones:
        // incoming foo=1 with an entry foo=2 yields foo=2.
        if (null != entryPoint) {
            for (Map.Entry<String, Object> entry : entryPoint.entrySet()) {
                parameters.put(entry.getKey(), entry.getValue().toString());
            }
        }
        // workflow page url
        final Uri pageUri = Uri.parse(TaopaiParams.getPageUrl(parameters));

        Uri.Builder builder = pageUri.buildUpon();

        // A relative page URL borrows its authority and scheme from the incoming URI.
        if (TextUtils.isEmpty(pageUri.getAuthority())) {
            builder.authority(uri.getAuthority());
        }

        if (TextUtils.isEmpty(pageUri.getScheme())) {
            builder.scheme(uri.getScheme());
        }

        // append query parameters
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        return builder.build();
    }

    /**
     * Only one launch is ever made, so the request code is not checked; the child's result code
     * and data pass through unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the workflow was already launched and launching again would stack a second
        // one; its result still arrives through onActivityResult.
        if (null != savedInstanceState) {
            return;
        }

        Intent intent = getIntent();
        try {
            guardedLaunchWorkflow(this, intent);
        } catch (Exception e) {
            // On failure the caller receives RESULT_CANCELED and this activity finishes.
            Log.e(TAG, "failed to match entry point", e);
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}

/*
 * Base activity for editor screens. It inflates the web view layout, makes the window resize when
 * the soft keyboard appears, and builds an EditorManager from the root container and the WebView,
 * initialised with the entity from initEditorBizEntity(). After that it forwards incoming data,
 * entity updates, window focus changes and destroy to the manager, and each forward is skipped
 * while the manager is null.
 */
package io.alicloud.databox.note.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import io.alicloud.databox.note.EditorBizEntity;
import io.alicloud.databox.note.EditorManager;
import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.OnDataReceiveListener;
import io.alicloud.databox.note.toolbar.OnEditorEntityChangedListener;
import io.alicloud.databox.note.toolbar.ui.DTControlContainerLayout;
import io.alicloud.databox.note.toolbar.util.Const;

import java.util.HashMap;

public abstract class BaseEditorToolBarActivity extends AppCompatActivity
    implements OnDataReceiveListener, OnEditorEntityChangedListener {

  public static final String TAG = "BaseEditorToolBarActivity";
  public DTControlContainerLayout mDocKeyBoardLayout;
  public EditorManager mEditorManager;

  @SuppressLint("NewApi")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.doc_webview_activity);
    // 键盘弹出时调整布局大小
    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    // Must run after setContentView, because init() looks up the root layout and the WebView by
    // id.
    init();
  }

  private void init() {
    mDocKeyBoardLayout = findViewById(R.id.ui_common_base_doc_activity_root);
    WebView webView = findViewById(R.id.webview);
    try {
      // If the constructor throws, the exception is logged and mEditorManager stays null; if
      // init() throws, the manager is kept but only partly set up.
      mEditorManager = new EditorManager(this, mDocKeyBoardLayout, webView);
      mEditorManager.init(initEditorBizEntity());
    } catch (Exception e) {
      Log.e(Const.DT_EDITOR, "[Doc-core init BaseEditorToolBarActivity exception:]", e);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mEditorManager != null) {
      mEditorManager.onDestroy();
    }
  }

  /**
   * Passes the event straight to the superclass with no change.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    return super.dispatchTouchEvent(event);
  }

  @Override
  public void onDataReceived(HashMap<String, Object> hashMap) {
    if (mEditorManager != null) {
      mEditorManager.onDataReceived(hashMap);
    }
  }

  @Override
  public void updateEditorEntity(EditorBizEntity editorEntity) {
    if (mEditorManager != null) {
      mEditorManager.updateEditorEntity(editorEntity);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (mEditorManager != null) {
      mEditorManager.onWindowFocusChanged(hasFocus);
    }
  }

  /**
   * Called from init() inside this class's onCreate, so an override runs before any code a
   * subclass puts after its super.onCreate call.
   */
  public EditorBizEntity initEditorBizEntity() {
    return new EditorBizEntity();
  }
}

/*
 * Editor toolbar activity that gives its base class an EditorBizEntity with the toolbar enabled
 * and DocToolSource as the tool source.
 */
package io.alicloud.databox.note.ui.activity

import android.os.Bundle

import io.alicloud.databox.note.EditorBizEntity
import io.alicloud.databox.note.toolbar.model.impl.DocToolSource

class EditorToolBarCommonActivity : BaseEditorToolBarActivity() {
    /**
     * Built lazily, so every call to initEditorBizEntity returns this same instance.
     */
    val editorBizEntity: EditorBizEntity by lazy {
        EditorBizEntity().also { it.mIsEditorToolBarEnable = true; it.mEditorToolSource = DocToolSource() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initEditorBizEntity(): EditorBizEntity {
        return editorBizEntity
    }

}

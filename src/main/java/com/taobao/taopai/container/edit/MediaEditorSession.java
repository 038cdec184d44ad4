package com.taobao.taopai.container.edit;

/**
 * The editing session that the editor modules of a page share: each module edits the page's
 * media through it.
 */
public class MediaEditorSession {
}

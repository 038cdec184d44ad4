package com.taobao.taopai.business.image.task;

import com.taobao.taopai.container.edit.MediaEditorSession;

/**
 * Makes the image exporters of the recorder's pages.
 */
public class ExporterFactory {

    /**
     * An exporter for a photo just taken, rendered with the effects and decorations of the editor
     * session's project.
     */
    public static ImageExporter.Builder createTakePicExporter(MediaEditorSession editorSession) {
        return new ImageExporter.Builder(editorSession);
    }
}

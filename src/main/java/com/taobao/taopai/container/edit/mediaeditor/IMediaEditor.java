package com.taobao.taopai.container.edit.mediaeditor;

/**
 * One editor of a media editor session (audio, camera, decoration...), known by its type.
 */
public interface IMediaEditor {

    String getType();

    /**
     * Applies what the editor has changed.
     */
    void commit();
}

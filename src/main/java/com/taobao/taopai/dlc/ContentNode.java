package com.taobao.taopai.dlc;

import androidx.databinding.Observable;
import androidx.databinding.ObservableList;

/**
 * One node of the downloadable content tree: a directory of nodes or one item. Observers hear
 * when its state changes.
 */
public interface ContentNode extends Observable {

    ObservableList<? extends ContentNode> getChildNodes();

    boolean hasContent();

    boolean hasError();

    void loadContent();

    String getName();

    long getRuntimeId();
}

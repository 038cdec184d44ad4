package com.taobao.taopai.business.session;

import com.taobao.taopai.business.project.Project;

/**
 * The composition that a compositor renders, as the older recorder screens see it.
 */
@Deprecated
public interface Composition0 {

    /**
     * Tells the compositor that the parts of the project named by the flags changed.
     */
    void notifyContentChanged(Project project, int flags);
}

/*
 * Two-method builder: one sets up task-manager delegates, another returns a TaskApi.
 */
package com.mivano.pantransfer.delegate;

import com.mivano.pantransfer.TaskApi;

public interface TaskApiBuilder {

    void initTaskManagerDelegates();

    TaskApi buildTaskApiImpl();

}

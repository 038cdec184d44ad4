/*
 * Callback that derives an optional proof-code string from a task; null is allowed.
 */
package com.mivano.pantransfer.delegate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivano.pantransfer.task.TaskInfo;

public interface ProofCodeGenerator {

    @Nullable
    String call(@NonNull TaskInfo taskInfo);

}

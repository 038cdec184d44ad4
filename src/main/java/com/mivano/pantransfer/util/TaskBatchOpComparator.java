/*
 * Builds comparators that order upload tasks by file name, one for creation params and one for
 * wrapped task info.
 */
package com.mivano.pantransfer.util;

import androidx.annotation.NonNull;

import com.mivano.common.util.FileUtil;
import com.mivano.pantransfer.model.TaskWrapperInfo;
import com.mivano.pantransfer.param.TaskCreateParam;

import java.util.Comparator;

public class TaskBatchOpComparator {

    @NonNull
    public static Comparator<TaskCreateParam> createUploadComparator() {
        return (o1, o2) -> {
            // Compares only the name part of each path, so folders are ignored; String.compareTo
            // is case-sensitive, so "B.jpg" sorts before "a.jpg".
            String name1 = FileUtil.getFileNameByPath(o1.getFilePath());
            String name2 = FileUtil.getFileNameByPath(o2.getFilePath());
            return name1.compareTo(name2);
        };
    }

    @NonNull
    public static Comparator<TaskWrapperInfo> createUploadComparatorForTaskWrapperInfo() {
        return (o1, o2) -> {
            String name1 = o1.getTaskInfo().getFileName();
            // A null name is replaced with an empty string, so it sorts first instead of throwing.
            if (name1 == null) {
                name1 = "";
            }
            String name2 = o2.getTaskInfo().getFileName();
            if (name2 == null) {
                name2 = "";
            }
            return name1.compareTo(name2);
        };
    }
}

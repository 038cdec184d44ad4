// Stands in for the Youku task runner's task kinds, not served.
package com.youku.middlewareservice.provider.task;

public enum TaskType {
    CPU, NORMAL
}

/*
 * Sends one "holmes_init" custom event with the engine's start-up figures, through the statistics
 * artifact looked up on each call.
 */
package unnamed;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the Holmes engine's start-up through the app's statistics component.
 */
public class HolmesStatistics {
    public static final HolmesStatistics instance = new HolmesStatistics();

    private HolmesStatistics() {
    }

    public void commitInit(int fileCount, long folderSize, long cost, boolean success, boolean libraryLoaded) {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        // When no statistics artifact is registered, the event is dropped without any error.
        if (statistics == null) {
            return;
        }
        Map<String, String> args = new HashMap<>();
        args.put("file_count", String.valueOf(fileCount));
        args.put("folder_size", String.valueOf(folderSize));
        args.put("cost", String.valueOf(cost));
        // Every value travels as text; for example, false is sent as "false" and a cost of 120 as
        // "120".
        args.put("success", String.valueOf(success));
        args.put("so_loaded", String.valueOf(libraryLoaded));
        statistics.customEvent("holmes_init", args);
    }
}

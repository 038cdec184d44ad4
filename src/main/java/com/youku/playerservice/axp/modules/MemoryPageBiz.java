/*
 * Registers a single MMBiz instance with MMDog that supplies player memory figures. When the
 * enable check returns "1", extras parses each string of a list into CustomParams. It sums core
 * memory, operator memory (stack, heap and gpu) and downloader memory, then reports each total
 * multiplied by 1024 as a string.
 */
package com.youku.playerservice.axp.modules;

import b.c.e.a.a.a_2;

import com.youku.arch.mm.MMBiz;
import com.youku.arch.mm.MMDog;
import com.youku.playerservice.axp.utils.TLogUtil;
import com.youku.vpm.param.CustomParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemoryPageBiz implements MMBiz {

    public static MemoryPageBiz instance;

    private MemoryPageBiz() {
        MMDog.INSTANCE.addBiz(this);
    }

    /**
     * Synchronized, so concurrent calls create and register only one instance.
     */
    public static synchronized void init() {
        if (instance == null) {
            instance = new MemoryPageBiz();
        }
    }

    public static boolean isEnable() {
        String enable = a_2.c().a("axp_memory", "enable_ykmm", "1");
        return "1".equals(enable);
    }

    @Override
    public Map<String, String> extras() {
        Map<String, String> extras = new HashMap<>();
        if (isEnable()) {
            List<String> list = b.c.a.a_2.a(b.c.d.b.a_2.c()).a();
            if (list != null) {
                double totalMem = 0;
                double oprMem = 0;
                double downloaderMem = 0;
                double pcdnMmem = 0;
                for (String element : list) {
                    CustomParams params = new CustomParams(element);
                    double jni = params.getValue("coretotalmem", 0.0);
                    double stack = params.getValue("oprmemstack", 0.0);
                    double heap = params.getValue("oprmemheap", 0.0);
                    double gpu = params.getValue("oprmemgpu", 0.0);
                    double downloader = params.getValue("downloadermem", 0.0);
                    // Assigned rather than added, so the reported PCDN value is the last
                    // element's.
                    pcdnMmem = params.getValue("pcdnmem", 0.0);
                    totalMem += jni;
                    oprMem += stack;
                    oprMem += heap;
                    oprMem += gpu;
                    downloaderMem += downloader;
                }
                // Two elements with coretotalmem 10 and 5 give "15360.0". The map stays empty when
                // disabled or when the list is null, and it is logged either way.
                extras.put("player_core_mem", String.valueOf(totalMem * 1024));
                extras.put("player_opr_mem", String.valueOf(oprMem * 1024));
                extras.put("player_downloader_mem", String.valueOf(downloaderMem * 1024));
                extras.put("player_pcdn_mem", String.valueOf(pcdnMmem * 1024));
            }
        }
        TLogUtil.playLog("onMMBiz update" + extras.toString());
        return extras;
    }
}

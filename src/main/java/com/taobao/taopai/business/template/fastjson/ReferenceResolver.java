/*
 * Tracks producers by uid, plus the array slots that still hold unresolved unions while a document
 * is converted. Lookups and registrations happen during conversion, and resolve() then retries the
 * queued slots in passes.
 */
package com.taobao.taopai.business.template.fastjson;

import com.taobao.taopai.business.template.mlt.MLTProducer;

import java.util.ArrayList;
import java.util.HashMap;

public class ReferenceResolver {
    public static class ListItem {
        public final MLTProducer[] list;
        public final int index;

        public ListItem(MLTProducer[] list, int index) {
            this.list = list;
            this.index = index;
        }

        public MLTProducer get() {
            return list[index];
        }

        public void set(MLTProducer value) {
            list[index] = value;
        }
    }

    /**
     * The last id that find could not locate; it is used only in the error message.
     */
    private String lastMissing;
    private final HashMap<String, MLTProducer> registry = new HashMap<>();
    private final ArrayList<ListItem> listItemList = new ArrayList<>();

    public void addUnresolved(MLTProducer[] list, int i) {
        listItemList.add(new ListItem(list, i));
    }

    public MLTProducer find(String id) {
        MLTProducer producer = registry.get(id);
        if (null == producer) {
            lastMissing = id;
        }
        return producer;
    }

    public void register(MLTProducer producer) {
        registry.put(producer.uid, producer);
    }

    public void resolve() throws Exception {
        int unresolvedCount = listItemList.size();
        // Filled slots are nulled out so later passes skip them. For example, if entry A points to
        // track B and B is queued after A, pass one fills B and registers it, and pass two fills
        // A.
        for (int remainingCount = unresolvedCount; 0 < remainingCount; ) {
            int priorCount = remainingCount;
            for (int i = 0; i < unresolvedCount; i++) {
                ListItem entry = listItemList.get(i);
                if (null == entry) {
                    continue;
                }
                final MLTProducerUnion unresolved = (MLTProducerUnion) entry.get();
                final MLTProducer resolved = unresolved.resolve(this);
                if (resolved == unresolved) {
                    continue;
                }
                entry.set(resolved);
                listItemList.set(i, null);
                remainingCount -= 1;
            }
            // A pass that fills nothing means no further progress is possible, so resolution stops
            // with the most recently missed id instead of looping forever.
            if (priorCount == remainingCount) {
                throw new IllegalArgumentException("unresolved producer: " + lastMissing);
            }
        }
    }
}

// Stands in for the EPUB library (me.ag2s.epublib, not served): a book's reading order.
package me.ag2s.epublib.domain;

import java.util.ArrayList;
import java.util.List;

public class Spine {
    private final List<SpineReference> spineReferences = new ArrayList<>();

    public List<SpineReference> getSpineReferences() {
        return spineReferences;
    }

    public SpineReference addSpineReference(SpineReference reference) {
        spineReferences.add(reference);
        return reference;
    }

    /** The position of the first entry whose resource has the id, or -1. */
    public int findFirstResourceById(String id) {
        for (int i = 0; i < spineReferences.size(); i++) {
            if (id != null && id.equals(spineReferences.get(i).getResourceId())) {
                return i;
            }
        }
        return -1;
    }
}

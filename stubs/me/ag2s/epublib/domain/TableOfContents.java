// Stands in for the EPUB library (me.ag2s.epublib, not served): a book's table of contents.
package me.ag2s.epublib.domain;

import java.util.ArrayList;
import java.util.List;

public class TableOfContents {
    private List<TOCReference> tocReferences = new ArrayList<>();

    public List<TOCReference> getTocReferences() {
        return tocReferences;
    }

    public void setTocReferences(List<TOCReference> tocReferences) {
        this.tocReferences = tocReferences;
    }

    public TOCReference addTOCReference(TOCReference reference) {
        tocReferences.add(reference);
        return reference;
    }
}

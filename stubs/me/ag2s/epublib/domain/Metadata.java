// Stands in for the EPUB library (me.ag2s.epublib, not served): a book's titles and identifier.
package me.ag2s.epublib.domain;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Metadata {
    private final List<String> titles = new ArrayList<>();
    private final String identifier = "urn:uuid:" + UUID.randomUUID();

    public String addTitle(String title) {
        titles.add(title);
        return title;
    }

    public List<String> getTitles() {
        return titles;
    }

    public String getFirstTitle() {
        return titles.isEmpty() ? "" : titles.get(0);
    }

    public String getIdentifier() {
        return identifier;
    }
}

// Stands in for the EPUB library (me.ag2s.epublib, not served): a book's files by href; each added
// file gets an id when it has none.
package me.ag2s.epublib.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Resources {
    private final Map<String, Resource> byHref = new LinkedHashMap<>();

    public Resource add(Resource resource) {
        if (resource.getId() == null || resource.getId().isEmpty() || getById(resource.getId()) != null) {
            resource.setId(newId());
        }
        // A null or empty href is stored as it stands in this stub, whereas epublib makes up an
        // href from the media type before storing the resource.
        byHref.put(resource.getHref(), resource);
        return resource;
    }

    private String newId() {
        int i = byHref.size() + 1;
        while (getById("id" + i) != null) {
            i++;
        }
        return "id" + i;
    }

    public Resource remove(String href) {
        return byHref.remove(href);
    }

    public Resource getByHref(String href) {
        return byHref.get(href);
    }

    public Resource getById(String id) {
        for (Resource resource : byHref.values()) {
            if (id != null && id.equals(resource.getId())) {
                return resource;
            }
        }
        return null;
    }

    public int size() {
        return byHref.size();
    }

    public boolean isEmpty() {
        return byHref.isEmpty();
    }

    public Collection<Resource> getAll() {
        return new ArrayList<>(byHref.values());
    }
}

// Stands in for the EPUB library (me.ag2s.epublib, not served): one entry of a book's reading
// order.
package me.ag2s.epublib.domain;

public class SpineReference {
    private Resource resource;

    public SpineReference(Resource resource) {
        this.resource = resource;
    }

    public Resource getResource() {
        return resource;
    }

    public String getResourceId() {
        return resource == null ? null : resource.getId();
    }
}

// Stands in for the EPUB library (me.ag2s.epublib, not served): an entry of a book's table of
// contents: a title, the resource and the anchor in it, and the entries under it.
package me.ag2s.epublib.domain;

import java.util.ArrayList;
import java.util.List;

public class TOCReference {
    private String title;
    private Resource resource;
    private String fragmentId;
    private List<TOCReference> children = new ArrayList<>();

    public TOCReference(String title, Resource resource) {
        this(title, resource, null);
    }

    public TOCReference(String title, Resource resource, String fragmentId) {
        this.title = title;
        this.resource = resource;
        this.fragmentId = fragmentId;
    }

    public String getTitle() {
        return title;
    }

    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    public String getFragmentId() {
        return fragmentId;
    }

    public List<TOCReference> getChildren() {
        return children;
    }

    public void setChildren(List<TOCReference> children) {
        this.children = children;
    }

    /** The resource's href with the anchor, as the table of contents names it. */
    public String getCompleteHref() {
        String href = resource == null ? "" : resource.getHref();
        return fragmentId == null || fragmentId.isEmpty() ? href : href + "#" + fragmentId;
    }
}

// Stands in for the EPUB library (me.ag2s.epublib, not served): a book: its metadata, files,
// reading order and table of contents.
package me.ag2s.epublib.domain;

import java.util.ArrayList;
import java.util.List;

public class EpubBook {
    private final Metadata metadata = new Metadata();
    private final Resources resources = new Resources();
    private final Spine spine = new Spine();
    private final TableOfContents tableOfContents = new TableOfContents();

    public Metadata getMetadata() {
        return metadata;
    }

    public Resources getResources() {
        return resources;
    }

    public Spine getSpine() {
        return spine;
    }

    public TableOfContents getTableOfContents() {
        return tableOfContents;
    }

    /** Adds a top-level section: the resource joins the files and the reading order. */
    public TOCReference addSection(String title, Resource resource) {
        if (resources.getByHref(resource.getHref()) == null) {
            resources.add(resource);
        }
        if (spine.findFirstResourceById(resource.getId()) < 0) {
            spine.addSpineReference(new SpineReference(resource));
        }
        return tableOfContents.addTOCReference(new TOCReference(title, resource));
    }

    /** The files in reading order. */
    public List<Resource> getContents() {
        List<Resource> contents = new ArrayList<>();
        for (SpineReference reference : spine.getSpineReferences()) {
            if (reference.getResource() != null && !contents.contains(reference.getResource())) {
                contents.add(reference.getResource());
            }
        }
        return contents;
    }
}

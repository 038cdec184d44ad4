package com.taobao.taopai.business.template.mlt;

/**
 * Visits the producers of a template, one method per producer type.
 */
public interface MLTProducerVisitor {

    void visit(MLTPlaylistElement producer);

    void visit(MLTTractorElement producer);

    void visit(MLTBasicProducerElement producer);

    void visit(MLTPlaylistEntryElement producer);

    void visit(MLTTrackElement producer);

    void visit(MLTBlankElement producer);
}

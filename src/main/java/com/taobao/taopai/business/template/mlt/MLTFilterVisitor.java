package com.taobao.taopai.business.template.mlt;

import com.taobao.taopai.business.template.fastjson.MLTFilterUnion;

/**
 * Visits the filters of a template, one method per filter type.
 */
public interface MLTFilterVisitor {

    void visit(MLTAnimationFilterElement filter);

    void visit(MLTGLTableFilterElement filter);

    void visit(MLTOpenGLFilterElement filter);

    void visit(MLTGLFaceFilterElement filter);

    void visitUnknown(MLTFilterUnion filter);
}

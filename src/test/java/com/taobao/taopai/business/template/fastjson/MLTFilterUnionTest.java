/*
 * Builds a filter union by hand with the table-filter type and checks that resolve() turns it into
 * an MLTGLTableFilterElement carrying the property name as resource id and the property track.
 */
package com.taobao.taopai.business.template.fastjson;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.taobao.taopai.business.template.mlt.MLTGLTableFilterElement;

public class MLTFilterUnionTest {

    @Test
    public void aTableFilterKeepsItsTrackAndResource() throws Exception {
        MLTFilterUnion union = new MLTFilterUnion();
        union.type = MLTGLTableFilterElement.TYPE;
        // PropertyUnion is an inner class, so it has to be created through the union instance.
        union.property = union.new PropertyUnion();
        union.property.name = "warm-table";
        union.property.track = 2;

        MLTGLTableFilterElement filter = (MLTGLTableFilterElement) union.resolve();

        assertEquals("warm-table", filter.getResourceId());
        assertEquals(2, filter.getTrack());
    }
}

/*
 * Checks how SearchQuery builds its query strings from the free text, its own filter category and
 * a secondary category passed in, and how it picks between the two categories. Each case uses a
 * fresh SearchQuery, so no filter set in one case carries into another.
 */
package com.mivano.databox.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SearchQueryTest {

    @Test
    public void freeTextByNameIsEscapedAndNarrowedByTheCategory() {
        SearchQuery query = new SearchQuery();
        query.setFreeText("it's");
        // The apostrophe in the free text comes out backslash-escaped inside the quoted name
        // match.
        assertEquals("name match 'it\\'s' and type = 'file' and category = 'doc'"
                        + " and status = 'available' and hidden = false",
                query.getCustomQueryForSecondaryCategory(FilterCategory.DOCUMENTS, FreeTextSearchType.BY_NAME));
    }

    @Test
    public void categoriesResolveAgainstTheSecondaryOne() {
        SearchQuery query = new SearchQuery();
        query.setFilterCategory(FilterCategory.IMAGES_AND_VIDEOS);
        assertEquals(FilterCategory.IMAGES_AND_VIDEOS, query.determineCategoryFromSecondaryCategory(FilterCategory.FILES));
        assertNull(query.getCustomQueryForSecondaryCategory(FilterCategory.FOLDERS, FreeTextSearchType.BY_KEYWORDS));
        assertEquals("type = 'folder'", new SearchQuery().getCustomQueryForSecondaryCategory(FilterCategory.FOLDERS, FreeTextSearchType.BY_NAME));
    }
}

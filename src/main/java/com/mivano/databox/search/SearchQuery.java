/*
 * Holds one search's state (free text, a filter category and a search category) and turns it into
 * a query string and a no-result message. Callers fill it through the setters.
 * getCustomQueryForSecondaryCategory then settles the category to use against a secondary one
 * through determineCategoryFromSecondaryCategory, builds the category clause with
 * FilterCategory.assembleBaseQuery and puts an escaped free-text clause in front when text is
 * present. Each method first checks the static hook and, if the hook supports that method's key,
 * returns the hook's result instead of running its own body. Only the filter category and the free
 * text take part in equals and hashCode.
 */
package com.mivano.databox.search;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.io.Serializable;

/**
 * Only the three instance fields make up a serialized query; the static hook belongs to no
 * instance.
 */
public class SearchQuery implements Serializable {
    // Hotpatch dispatch hook
    private static transient ISurgeon $surgeonFlag;

    /**
     * Free text of the query. Can be empty if only a category is set.
     */
    private String mFreeText;

    /**
     * Filter for query. If not null, it narrows down the query.
     */
    private FilterCategory mFilterCategory;

    /**
     * Selected search category.
     */
    private SearchCategory mSearchCategory;

    @Nullable
    public SearchCategory getSearchCategory() {
        // The hook is read once into a local, so the support check and the dispatch use the same
        // instance even if the static field changes in between.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1467610443")) {
            // When the hook handles the call, its result replaces the stored field; the cast fails
            // if the hook returns another type.
            return (SearchCategory) surgeon.surgeon$dispatch("-1467610443", new Object[]{this});
        }
        return mSearchCategory;
    }

    public void setSearchCategory(SearchCategory searchCategory) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-107806359")) {
            surgeon.surgeon$dispatch("-107806359", new Object[]{this, searchCategory});
            return;
        }
        mSearchCategory = searchCategory;
    }

    public void setFilterCategory(FilterCategory filterCategory) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-94295607")) {
            surgeon.surgeon$dispatch("-94295607", new Object[]{this, filterCategory});
            return;
        }
        mFilterCategory = filterCategory;
    }

    public void setFreeText(String freeText) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1550714598")) {
            surgeon.surgeon$dispatch("1550714598", new Object[]{this, freeText});
            return;
        }
        mFreeText = freeText;
    }

    public FilterCategory getFilterCategory() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1858398027")) {
            return (FilterCategory) surgeon.surgeon$dispatch("-1858398027", new Object[]{this});
        }
        return mFilterCategory;
    }

    public String getFreeText() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "600416504")) {
            return (String) surgeon.surgeon$dispatch("600416504", new Object[]{this});
        }
        return mFreeText;
    }

    public boolean isFreeTextEmpty() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-270209295")) {
            return (Boolean) surgeon.surgeon$dispatch("-270209295", new Object[]{this});
        }
        // Whitespace-only text counts as empty: "  " trims to "" and gives true, and so does null.
        return mFreeText == null || TextUtils.isEmpty(mFreeText.trim());
    }

    /**
     * Returns true if only filter category is set
     */
    public boolean doesQueryHoldsOnlyCategory() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1711455832")) {
            return (Boolean) surgeon.surgeon$dispatch("-1711455832", new Object[]{this});
        }
        // Gives true for a set category with blank text, for example DOCUMENTS with "  ". A null
        // category gives false whatever the text.
        return mFilterCategory != null && isFreeTextEmpty();
    }

    @Override
    public String toString() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-774499975")) {
            return (String) surgeon.surgeon$dispatch("-774499975", new Object[]{this});
        }
        return "SearchQuery{" +
                "mFilterCategory=" + mFilterCategory +
                ", mFreeText='" + mFreeText + '\'' +
                '}';
    }

    /**
     * Returns "" for blank text. Otherwise it returns one clause on mFreeText chosen by the search
     * type: "cat" gives name match 'cat' for BY_NAME and keywords ='cat' for BY_KEYWORDS. A null
     * type throws NullPointerException at the switch.
     */
    private String getFreeTextQuery(FilterCategory filterCategory, FreeTextSearchType freeTextSearchType) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2087065367")) {
            return (String) surgeon.surgeon$dispatch("2087065367",
                    new Object[]{this, filterCategory, freeTextSearchType});
        }
        if (isFreeTextEmpty()) {
            return "";
        }

        switch (freeTextSearchType) {
            case BY_NAME:
                return "name match '" + escapeQueryValue(mFreeText) + "'";
            case BY_KEYWORDS:
                return "keywords ='" + escapeQueryValue(mFreeText) + "'";
        }

        // Reached only by an enum constant that has no case above.
        return "";
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslash added for a quote is not
     * doubled again. For example, a'b\ becomes a\'b\\.
     */
    private static String escapeQueryValue(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Settles the category to use when a secondary one is offered. A null side yields the other
     * side, and equal sides yield that value. Otherwise the secondary wins, except under
     * IMAGES_AND_VIDEOS. For example, DOCUMENTS with AUDIO gives AUDIO, IMAGES_AND_VIDEOS with
     * FOLDERS gives null, and null with null gives null.
     */
    public FilterCategory determineCategoryFromSecondaryCategory(
            FilterCategory securityCategory) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-806305446")) {
            return (FilterCategory) surgeon.surgeon$dispatch("-806305446", new Object[]{this, securityCategory});
        }
        if (mFilterCategory == null) {
            return securityCategory;
        }
        if (securityCategory == null) {
            return mFilterCategory;
        }

        if (mFilterCategory == securityCategory) {
            return mFilterCategory;
        }

        // if selected category is Images & videos, a secondary FILES keeps Images & videos,
        // and a secondary FOLDERS yields no category
        if (mFilterCategory == FilterCategory.IMAGES_AND_VIDEOS) {
            if (securityCategory == FilterCategory.FILES) {
                return mFilterCategory;
            }

            if (securityCategory == FilterCategory.FOLDERS) {
                // A null result here makes getCustomQueryForSecondaryCategory return no query at
                // all.
                securityCategory = null;
            }
        }

        return securityCategory;
    }

    /**
     * Gets a query string. If securityCategory is null, {@link #mFilterCategory}
     * is applied instead
     */
    public String getCustomQueryForSecondaryCategory(
            FilterCategory securityCategory,
            FreeTextSearchType freeTextSearchType) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1930723016")) {
            return (String) surgeon.surgeon$dispatch("1930723016",
                    new Object[]{this, securityCategory, freeTextSearchType});
        }
        securityCategory =
                determineCategoryFromSecondaryCategory(securityCategory);
        if (securityCategory == null) {
            // Both categories null, or the IMAGES_AND_VIDEOS and FOLDERS pair, produce no query,
            // so callers must handle null.
            return null;
        }

        String dqlBaseQuery = securityCategory.assembleBaseQuery();
        if (!isFreeTextEmpty()) {
            // The free-text clause comes first and the availability filters are added only in this
            // branch. For example, text it's with BY_NAME and DOCUMENTS gives name match 'it\'s'
            // and type = 'file' and category = 'doc' and status = 'available' and hidden = false.
            return getFreeTextQuery(securityCategory, freeTextSearchType)
                    + " and " + dqlBaseQuery
                    + " and status = 'available' and hidden = false";
        }

        // With blank text the bare category clause is returned; FOLDERS, for example, gives type =
        // 'folder'.
        return dqlBaseQuery;
    }

    public String genNoResultMsg(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "314752632")) {
            return (String) surgeon.surgeon$dispatch("314752632", new Object[]{this, context});
        }
        // The message depends only on whether a filter category is set; the free text plays no
        // part.
        if (mFilterCategory != null) {
            return context.getString(R.string.search_no_suggestions);
        }

        return context.getString(R.string.search_no_matching_content_result);
    }

    @Override
    public boolean equals(Object o) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "908986932")) {
            return (Boolean) surgeon.surgeon$dispatch("908986932", new Object[]{this, o});
        }
        if (o == null) {
            return false;
        }

        if (this == o) {
            return true;
        }

        if (!(o instanceof SearchQuery)) {
            return false;
        }

        SearchQuery sq = (SearchQuery)o;
        // Enum constants are single instances, so an identity check is enough. mSearchCategory is
        // not compared.
        if (this.mFilterCategory != sq.mFilterCategory) {
            return false;
        }

        // Two empty free texts, null or "" in any mix, count as equal. Otherwise the texts must
        // match exactly, so "a" and "a " differ.
        if ((!(TextUtils.isEmpty(mFreeText) && TextUtils.isEmpty(sq.mFreeText))) &&
                !TextUtils.equals(this.mFreeText, sq.mFreeText)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. Null and "" free text hash alike.
        int result = mFilterCategory != null ? mFilterCategory.hashCode() : 0;
        // With no category and empty text the result is 31 * 0 + 0 = 0.
        result = 31 * result + (TextUtils.isEmpty(mFreeText) ? 0 : mFreeText.hashCode());
        return result;
    }
}

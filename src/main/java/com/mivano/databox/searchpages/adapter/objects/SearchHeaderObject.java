/*
 * Describes one header row in the search result list, with a title and optionally a result count
 * or an expand toggle. Every constructor passes 0 to the base constructor, which is the view type
 * the adapter's onCreateViewHolder turns into a header holder. The HEADER_TYPE_* value kept in
 * mHeaderType only picks the header variant. It is separate from that view type.
 */
package com.mivano.databox.searchpages.adapter.objects;

import com.mivano.databox.search.adapter.objects.AbstractSearchItemObject;

import java.util.Objects;

public class SearchHeaderObject extends AbstractSearchItemObject {
  /**
   * Header variants stored in mHeaderType. They never reach getItemViewType, so every variant is
   * created through the same view type 0 path.
   */
  public static final int HEADER_TYPE_TITLE_ONLY = 0;
  public static final int HEADER_TYPE_TITLE_AMOUNT = 1;
  public static final int HEADER_TYPE_MORE = 2;
  public static final int HEADER_TYPE_TEXT_BTN = 3;
  public static final int HEADER_TYPE_TITLE_EXPAND_TOGGLE = 4;

  public int mHeaderType;
  public String mHeaderTitle;
  public int mResultsAmount;
  public boolean mIsExpandBtnChecked;

  public SearchHeaderObject(String headerTitle) {
    super(0);
    mHeaderType = HEADER_TYPE_TITLE_ONLY;
    mHeaderTitle = headerTitle;
    mResultsAmount = 0;
  }

  public SearchHeaderObject(String headerTitle, int amount) {
    super(0);
    mHeaderType = HEADER_TYPE_TITLE_AMOUNT;
    mHeaderTitle = headerTitle;
    mResultsAmount = amount;
  }

  public SearchHeaderObject(String headerTitle, int amount, int headerType) {
    super(0);
    mHeaderType = headerType;
    mHeaderTitle = headerTitle;
    mResultsAmount = amount;
  }

  /**
   * mResultsAmount keeps its default of 0 here, so getResultsAmount gives a single space for
   * toggle headers.
   */
  public SearchHeaderObject(String headerTitle, boolean isExpand) {
    super(0);
    mHeaderType = HEADER_TYPE_TITLE_EXPAND_TOGGLE;
    mHeaderTitle = headerTitle;
    mIsExpandBtnChecked = isExpand;
  }

  /**
   * Leaves the title null, and Objects.hashCode(null) is 0, so getItemId for a text-button header
   * is 0.
   */
  public SearchHeaderObject() {
    super(0);
    mHeaderType = HEADER_TYPE_TEXT_BTN;
  }

  /**
   * The id comes only from the title's hash, so two headers with the same title get the same id
   * whatever their type or amount.
   */
  public long getItemId() {
    return Objects.hashCode(mHeaderTitle);
  }

  public String getHeaderTitle() {
    return mHeaderTitle;

  }
  public int getHeaderType() { return mHeaderType; }
  public void setResultsAmount(int resultsAmount) { mResultsAmount = resultsAmount; }
  /**
   * A zero count shows as a single space instead of "0". For example, 12 gives "12" and 0 gives "
   * ".
   */
  public String getResultsAmount() { return mResultsAmount != 0 ? Integer.toString(mResultsAmount) : " "; }
  public void setIsExpandBtnChecked(boolean isChecked) { mIsExpandBtnChecked = isChecked; }
  public boolean isExpandBtnChecked() { return mIsExpandBtnChecked; }
}

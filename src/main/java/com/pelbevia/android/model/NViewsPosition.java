/*
 * Holds the placement of one section in a list: start index, number of sub-items, header flag,
 * view type and section index. It has no logic, and each field stays 0 or false until it is set.
 */
package com.pelbevia.android.model;

public class NViewsPosition {
  private int startIndex;//position to the list
  private int subItemsCount;
  private boolean hasHeader;
  private int viewType;
  private int sectionIndex;

  public int getViewType() {
    return viewType;
  }

  public void setViewType(int viewType) {
    this.viewType = viewType;
  }

  public int getStartIndex() {
    return startIndex;
  }

  public void setStartIndex(int startIndex) {
    this.startIndex = startIndex;
  }

  public int getSubItemsCount() {
    return subItemsCount;
  }

  public void setSubItemsCount(int subItemsCount) {
    this.subItemsCount = subItemsCount;
  }

  public boolean isHasHeader() {
    return hasHeader;
  }

  public void setHasHeader(boolean hasHeader) {
    this.hasHeader = hasHeader;
  }

  public int getSectionIndex() {
    return sectionIndex;
  }

  public void setSectionIndex(int sectionIndex) {
    this.sectionIndex = sectionIndex;
  }
}

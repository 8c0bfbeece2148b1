/*
 * Describes one section with a dateCount and two start indices, one counted in list-view positions
 * and one in the backing list. The two can differ, so callers must use the one that matches what
 * they index.
 */
package com.pelbevia.android.model;

public class SectionInfo {
  private int dateCount;
  private int startIndexInListView;//position in listView
  private int startIndexInList;//position in list not to listView

  public int getDateCount() {
    return dateCount;
  }

  public void setDateCount(int dateCount) {
    this.dateCount = dateCount;
  }

  public int getStartIndexInListView() {
    return startIndexInListView;
  }

  public void setStartIndexInListView(int startIndexInListView) {
    this.startIndexInListView = startIndexInListView;
  }

  public int getStartIndexInList() {
    return startIndexInList;
  }

  public void setStartIndexInList(int startIndexInList) {
    this.startIndexInList = startIndexInList;
  }
}

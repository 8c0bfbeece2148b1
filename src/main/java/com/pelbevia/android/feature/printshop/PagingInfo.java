package com.pelbevia.android.feature.printshop;

/**
 * One page index out of a known number of pages.
 */
public class PagingInfo {

    private final int pageCount;
    private final Integer page;

    public PagingInfo(int pageCount, Integer page) {

        this.pageCount = pageCount;
        this.page = page;
    }

    public Integer getPage() {
        return page;
    }

    public boolean isLastPage() {
        // Unboxes page, so a null page throws NullPointerException. Pages count from zero, so with
        // 5 pages, 4 is last.
        return page == pageCount - 1;
    }
}

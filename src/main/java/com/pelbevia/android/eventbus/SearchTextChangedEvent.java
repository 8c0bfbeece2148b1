/*
 * Carries the new search text to subscribers, stored without any check.
 */
package com.pelbevia.android.eventbus;

public class SearchTextChangedEvent {
    private String text;

    public SearchTextChangedEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

/*
 * A shared contract for events about one content item, letting handlers read its id.
 */
package com.pelbevia.android.eventbus;

public interface PelbeviaContentEvent {
    String getContentId();
}

/*
 * An empty marker event with no fields; only its type is delivered to subscribers.
 */
package com.pelbevia.android.eventbus;

public class FinishWelcomeEvent {
}

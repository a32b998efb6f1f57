package com.tellerel.sdk2.utils.eventbus;

/**
 * Receives what is posted on the EventBus while registered.
 */
public interface Subscriber {

    /**
     * Runs on the posting thread, so slow work here delays post.
     */
    void onEvent(Object event);
}

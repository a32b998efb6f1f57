package com.tellerel.sdk2.listener;

/**
 * Told by the SDK how an action ended; the host app hands it in.
 */
public interface NoticeListener {

    /**
     * Called when the action ended well; error carries the reason otherwise.
     */
    void success();

    void error(String msg);
}

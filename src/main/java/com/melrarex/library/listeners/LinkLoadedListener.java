package com.melrarex.library.listeners;

/**
 * Receives the page address that the configuration server names.
 */
public interface LinkLoadedListener {
    /**
     * Called on the UI thread after each successful fetch. url is null when the answer has no
     * link.
     */
    void onSuccess(String url);
}

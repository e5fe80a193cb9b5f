package com.ralvevex.app608.recycler;

/**
 * Told by a list row that its data changed (e.g. a product went into the cart), so the owner can
 * refresh what depends on it.
 */
public interface OnUpdateListener {
    /**
     * Carries no data, so the owner re-reads whatever it shows from its own state.
     */
    void update();
}

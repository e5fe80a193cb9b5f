/*
 * Callback the popup helper uses to send a feed message onward.
 */
package com.ralvevex.app608.fragment.account.usernamephonesetter;

public interface MakeRequestCallback {
    void makeRequest(String feedMessage);
}

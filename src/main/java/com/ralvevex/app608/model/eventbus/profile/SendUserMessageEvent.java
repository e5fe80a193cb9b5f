package com.ralvevex.app608.model.eventbus.profile;

import com.ralvevex.app608.model.account.UserProfile;

/**
 * Asks to open a chat with the user whose profile is shown.
 */
public class SendUserMessageEvent {

    private final UserProfile mUserProfile;

    /**
     * Keeps the profile instance as given, and nothing here checks it for null.
     */
    public SendUserMessageEvent(UserProfile userProfile) {
        mUserProfile = userProfile;
    }

    public UserProfile userProfile() {
        return mUserProfile;
    }
}

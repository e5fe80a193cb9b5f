/*
 * Which account fields the name and phone dialog should ask for.
 */
package com.ralvevex.app608.fragment.account.usernamephonesetter;

enum ShowPopupType {
    ONLY_NAME,
    ONLY_PHONE,
    BOTH_FIELDS,
}

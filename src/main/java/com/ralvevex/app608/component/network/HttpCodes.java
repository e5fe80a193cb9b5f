/*
 * HTTP status numbers; RestModule's interceptor compares each response against UNAUTHORIZED, 401.
 */
package com.ralvevex.app608.component.network;

public interface HttpCodes {
    int UNAUTHORIZED = 401;
}

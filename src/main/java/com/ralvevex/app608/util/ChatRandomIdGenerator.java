/*
 * Builds 20-character ids from 36 symbols, lowercase letters and digits, each picked uniformly by
 * a new java.util.Random on every call.
 */
package com.ralvevex.app608.util;

import java.util.Random;

public class ChatRandomIdGenerator {

    private static final int ID_LENGTH = 20;
    private static final String ID_ALPHABET = "abcdefghijklmnopqrstuvwxyz1234567890";

    public static String generate() {
        Random random = new Random();
        StringBuilder randomIdBuilder = new StringBuilder();
        for (int i = 0; i < ID_LENGTH; ++i) {
            int symbolId = random.nextInt(ID_ALPHABET.length());
            randomIdBuilder.append(ID_ALPHABET.charAt(symbolId));
        }
        return randomIdBuilder.toString();
    }
}

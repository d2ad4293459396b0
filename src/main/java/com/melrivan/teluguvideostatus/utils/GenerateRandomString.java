/*
 * Builds random strings by drawing characters uniformly, with replacement, from a fixed alphabet,
 * using one shared java.util.Random.
 */
package com.melrivan.teluguvideostatus.utils;

import java.util.Random;

public class GenerateRandomString {
    public static final String DATA =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvxyz";
    public static Random RANDOM = new Random();

    public static String randomString(int sizeOfRandomString) {
        // A negative size throws here, and a size of zero returns an empty string.
        StringBuilder sb = new StringBuilder(sizeOfRandomString);
        for(int i=0;i<sizeOfRandomString;++i)
            sb.append(DATA.charAt(RANDOM.nextInt(DATA.length())));
        return sb.toString();
    }
}

package com.lib.request;

/**
 * Decrypts "text" bodies of the server. No cipher or key is known, so nothing is decrypted:
 * decrypt returns null and DecryptInterceptor passes the bytes on unchanged.
 */
public class TestSecConverter {
    public static byte[] decrypt(byte[] data) {
        return null;
    }
}

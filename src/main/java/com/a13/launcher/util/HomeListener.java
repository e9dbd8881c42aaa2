/*
 * Holds the callback interface run when the Home key is pressed.
 */
package com.a13.launcher.util;

public final class HomeListener {
    public interface OnHomePressedListener {
        void onHomePressed();
    }
}

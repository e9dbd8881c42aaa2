package com.a13.launcher.util;

public interface HomeListener$OnHomePressedListener {
    void onHomePressed();
}

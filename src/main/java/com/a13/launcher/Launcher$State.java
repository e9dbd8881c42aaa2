package com.a13.launcher;

/** The screen the Launcher shows (type of Launcher.mState). */
public enum Launcher$State {
    WORKSPACE, APPS, WORKSPACE_SPRING_LOADED
}

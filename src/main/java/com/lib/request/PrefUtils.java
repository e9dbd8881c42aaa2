/*
 * Static helpers for downloaded resources. Text files and folders go under a res folder inside the
 * app's external files folder, and a version number per file name is kept in the request_pref
 * preferences. readFile and deleteDir work on any File they are given. The class keeps no state of
 * its own.
 */
package com.lib.request;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files and versions of the downloaded resources, kept under getExternalFilesDir(null)/res.
 */
public class PrefUtils {
    public static final String PREF_NAME = "request_pref";
    public static final String VERSION_KEY_SUFFIX = "_version";
    public static final String PREVIEW_DIR = "preview";

    /**
     * The result of mkdirs is ignored; if the folder cannot be made, opening the stream throws
     * IOException to the caller.
     */
    public static void saveData(Context context, String fileName, String data) throws IOException {
        File dir = new File(context.getExternalFilesDir(null), "res");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The key is the file name plus the suffix, so "hotword" is stored as "hotword_version". apply
     * writes it in the background.
     */
    public static void saveVersion(Context context, int version, String fileName) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putInt(fileName + VERSION_KEY_SUFFIX, version).apply();
    }

    /** The file's text; "" when it cannot be read. */
    public static String readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // All bytes are collected before decoding, so a UTF-8 character split across two reads
            // still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Depth-first, because File.delete fails on a folder that still has children. listFiles is
     * null for a plain file, which is then just deleted. Any failed delete is ignored silently.
     */
    public static void deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }

    /** The folder res/name, made if absent. */
    public static File getDir(Context context, String name) {
        File dir = new File(new File(context.getExternalFilesDir(null), "res"), name);
        dir.mkdirs();
        return dir;
    }
}

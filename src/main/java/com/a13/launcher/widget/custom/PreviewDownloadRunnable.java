/*
 * Fetches a zip of preview images, unpacks it into a scratch directory two levels above folder,
 * then renames that directory into folder's place, so readers never see a half-written folder. On
 * success, showPreviews runs on the main thread. It takes the URL's waiting views out of
 * Request.previewViews under that map's lock. Each view still tagged with this URL then gets the
 * first existing image beside its recorded path.
 */
package com.a13.launcher.widget.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lib.request.PrefUtils;
import com.lib.request.Request;
import com.lib.request.services.NodeService;
import com.welrovan.android13.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

/**
 * Kind 8, run on the zip pool: downloads a preview zip, unpacks it into folder, then shows the
 * preview on every view still waiting for that URL. The URL leaves Request.previewViews when done,
 * on failure too, so a later setPreview tries again.
 */
public class PreviewDownloadRunnable implements Runnable {
    /**
     * Tried in this order against the recorded path with its .svg suffix removed; the first file
     * that exists wins.
     */
    static final String[] EXTENSIONS = {".png", ".9.png", ".jpg", ".jpeg", ".svg"};

    public final String urlZip;
    public final int kind;
    public final File folder;
    public final Context context;

    public PreviewDownloadRunnable(String urlZip, int kind, File folder, Context context) {
        this.urlZip = urlZip;
        this.kind = kind;
        this.folder = folder;
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        // Unpacked beside the preview folders, not among them: setPreview deletes matching preview
        // folders while this runs. The folder is renamed into place when complete.
        File temp = new File(folder.getParentFile().getParentFile(), ".unzip" + System.nanoTime());
        try {
            ResponseBody body = Request.Companion.buildRetrofit(Request.Companion.buildClient(context),
                    "https://resources.example/").create(NodeService.class).downloadFile(urlZip).execute().body();
            if (body == null) {
                throw new IOException("no body for " + urlZip);
            }
            unzip(body.byteStream(), temp);
            // Clears folder and recreates its parent, which setPreview may have deleted in the
            // meantime, so the rename has a free target.
            PrefUtils.deleteDir(folder);
            folder.getParentFile().mkdirs();
            if (!temp.renameTo(folder)) {
                throw new IOException("cannot move " + temp + " to " + folder);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PrefUtils.deleteDir(temp);
            synchronized (Request.previewViews) {
                Request.previewViews.remove(urlZip);
            }
            return;
        }
        new Handler(Looper.getMainLooper()).post(this::showPreviews);
    }

    void showPreviews() {
        ArrayList<WeakReference<View>> views;
        synchronized (Request.previewViews) {
            // Reading and clearing happen in one locked step, so a waiting list is handed out at
            // most once.
            views = Request.previewViews.remove(urlZip);
        }
        if (views == null) {
            return;
        }
        for (WeakReference<View> ref : views) {
            View view = ref.get();
            // A view that has been collected is skipped, as is one whose tag now names another URL
            // because it was rebound.
            if (view == null || !urlZip.equals(view.getTag(R.id.preview_tag_id))) {
                continue;
            }
            String svgPath = (String) view.getTag(R.id.preview_tag_file_path);
            // Assumes the recorded path ends in .svg. For example, /p/icon.svg gives base /p/icon,
            // so /p/icon.png, /p/icon.9.png and so on are tried in turn.
            String base = svgPath.substring(0, svgPath.length() - ".svg".length());
            for (String extension : EXTENSIONS) {
                File file = new File(base + extension);
                if (file.exists()) {
                    // Tags are cleared before setLocalPreview, so a later check against urlZip no
                    // longer matches this view.
                    view.setTag(R.id.preview_tag_id, null);
                    view.setTag(R.id.preview_tag_file_path, null);
                    Request.setLocalPreview(context, view, file);
                    break;
                }
            }
        }
    }

    static void unzip(InputStream in, File dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.getName().contains("..")) {
                    continue;
                }
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parents are created here too, because a zip may list a file before its directory
                // entry, or with no directory entry at all.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}

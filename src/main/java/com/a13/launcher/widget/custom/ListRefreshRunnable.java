package com.a13.launcher.widget.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Two jobs. Made with the list arguments (kind 0): the same as ResultApplyRunnable. Made with a
 * download (run on the zip pool): writes the body to the target file, then tells every waiting
 * callback once.
 */
public class ListRefreshRunnable implements Runnable {
    ResultApplyRunnable apply;
    File target;
    Response<ResponseBody> response;
    ArrayList<Request.DownloadCallback> waiting;
    Request.DownloadCallback first;

    public ListRefreshRunnable(ArrayList<ComposeWidgetBean> list, ArrayList<ComposeWidgetBean> items, RecyclerView rv, View progress, int kind) {
        this.apply = new ResultApplyRunnable(list, items, rv, progress, kind);
    }

    public ListRefreshRunnable(File target, Response<ResponseBody> response, ArrayList<Request.DownloadCallback> waiting, Request.DownloadCallback first) {
        this.target = target;
        this.response = response;
        this.waiting = waiting;
        // first is in waiting too (Request adds it after queueing), so it is called from there.
        this.first = first;
    }

    @Override
    public void run() {
        if (apply != null) {
            apply.run();
            return;
        }
        File dir = target.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (ResponseBody body = response.body();
             InputStream in = body.byteStream();
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            target.delete();
            return;
        }
        for (Request.DownloadCallback callback : new ArrayList<>(waiting)) {
            callback.onSuc();
        }
    }
}

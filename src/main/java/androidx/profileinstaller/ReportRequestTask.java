/*
 * Runs one of two jobs on whatever thread it is handed to. It either writes the app's profile, or
 * passes a request built from an empty Bundle and ReportSender.endpoint to ReportSender.send. The
 * time of the last successful send is kept in the "damixgg_pref" preferences so that sends are
 * spaced out.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;

import report.ReportSender;
import request.RequestBuilder;
import request.RequestConfig;

/**
 * Runnable chosen by a: 0 writes the app's profile (ProfileInstaller.writeProfile), and any other value
 * sends a report no more than once per interval.
 */
public final class ReportRequestTask implements Runnable {
    public final int a;
    public final Context b;

    public ReportRequestTask(Context context, int i) {
        this.a = i;
        this.b = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.b;
        // a is fixed at construction, so each instance always does the same one job.
        switch (this.a) {
            case 0:
                ProfileInstaller.writeProfile(context);
                return;
            default:
                // TextUtils.isEmpty is true for null or "", so an unset endpoint skips the send
                // and leaves the stored time untouched.
                if (!TextUtils.isEmpty(ReportSender.endpoint)) {
                    // Mode 0 is Context.MODE_PRIVATE.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("damixgg_pref", 0);
                    // With no stored time the default -1 makes the gap larger than the interval,
                    // so the first run sends. A last send at 1,000 ms and now at 43,201,000 ms
                    // gives exactly 43,200,000 and passes. A clock set back gives a negative gap
                    // and no send.
                    long currentTimeMillis = System.currentTimeMillis();
                    // at most one request every twelve hours
                    if (currentTimeMillis - sharedPreferences.getLong("last_req_times", -1L) >= 43200000L) {
                        try {
                            String str = ReportSender.endpoint;
                            String request = RequestBuilder.build(new Bundle(), str);
                            int version = RequestConfig.version;
                            ReportSender.send(context, request);
                            // The time is stored only after send returns, so an exception keeps
                            // the old time and the next run tries again. commit writes
                            // synchronously.
                            sharedPreferences.edit().putLong("last_req_times", currentTimeMillis).commit();
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}

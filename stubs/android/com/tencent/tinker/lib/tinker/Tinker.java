// Stand-in for Tencent Tinker's Tinker singleton. No patch is ever loaded here: isTinkerLoaded is
// false and there is no load result. What the app asks of Tinker is recorded in requests().
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tinker {
    private static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<>());
    static volatile boolean installed;

    private final Context context;

    private Tinker(Context context) {
        this.context = context;
    }

    public static Tinker with(Context context) {
        Context app = context.getApplicationContext();
        return new Tinker(app != null ? app : context);
    }

    /** Records one request made of Tinker. */
    public static void record(String request) {
        REQUESTS.add(request);
    }

    /** The requests made of Tinker in this process, oldest first. */
    public static List<String> requests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }

    public Context getContext() { return context; }

    public boolean isTinkerInstalled() { return installed; }

    public boolean isTinkerLoaded() {
        record("isTinkerLoaded");
        return false;
    }

    public TinkerLoadResult getTinkerLoadResultIfPresent() {
        record("getTinkerLoadResultIfPresent");
        return null;
    }
}

/*
 * Shows a full-screen block page and ends the process when a shared deadline passes. open launches
 * the page at most once per process in a new, cleared task. onCreate closes at once unless
 * SecurityRuntime.blocked, otherwise starts the deadline and runs a main-thread tick that
 * reschedules itself every 200 ms until no time remains.
 */
package com.eldetor.app.security.guard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

/** 无交互的拦截页面；返回键无效，到期后结束进程。 */
public final class SecurityBlockActivity extends Activity {
    /**
     * Static, so every instance in the process reads the same deadline.
     */
    private static final SecurityExitDeadline deadline = new SecurityExitDeadline();
    /**
     * Set under the class lock in open and never reset, so later calls in the same process do
     * nothing even if the first launch failed.
     */
    private static boolean launchRequested;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (deadline.remaining(SystemClock.elapsedRealtime()) <= 0) {
                // finishAndRemoveTask runs first so the task also leaves the recents list before
                // the process is killed.
                finishAndRemoveTask(); android.os.Process.killProcess(android.os.Process.myPid());
            } else handler.postDelayed(this, 200);
        }
    };

    public static synchronized void open(Context context) {
        if (launchRequested) return;
        launchRequested = true;
        // 推迟到主线程的下一轮再启动页面。
        new Handler(Looper.getMainLooper()).post(() -> context.startActivity(
                new Intent(context, SecurityBlockActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK)));
    }
    @Override public void onBackPressed() { }

    @Override public void onCreate(Bundle state) {
        super.onCreate(state);
        // A launch while nothing is blocked shows nothing and never starts the deadline.
        if (!SecurityRuntime.blocked()) { finish(); return; }
        deadline.start(SystemClock.elapsedRealtime());
        SecurityBlockView view = new SecurityBlockView(this, SecurityRuntime.reason());
        // 让页面顶满状态栏/导航栏下方，根据明暗主题固定系统栏图标对比度。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
        }
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        // The ternary covers only the two light-bar flags: a dark view adds neither and keeps
        // light icons, while a light view requests dark icons.
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | (view.isDark() ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
            getWindow().setStatusBarContrastEnforced(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }
        setContentView(view);
        view.requestApplyInsets();
        // Running the tick once at once checks the deadline and then schedules the 200 ms repeats.
        tick.run();
    }

    /**
     * Dropping the pending tick stops a destroyed page from later killing the process.
     */
    @Override public void onDestroy() { handler.removeCallbacks(tick); super.onDestroy(); }
}

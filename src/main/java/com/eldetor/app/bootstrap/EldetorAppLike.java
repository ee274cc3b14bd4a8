/*
 * Installs Tinker hot-patching as soon as the base context is attached, with the default load and
 * patch reporters, a PatchListener and PatchResultService. It then wraps the process-wide default
 * uncaught exception handler. If the app crashes soon after start while a patch is loaded, the
 * handler records a rollback in the "updates" preferences and cleans the patch before passing the
 * crash on. onCreate then starts session sync, refreshes the device fingerprint and initializes
 * the security runtime, in that order.
 */
package com.eldetor.app.bootstrap;

import app.account.SessionSync;

import app.attest.DeviceFingerprint;

import app.update.RolloutStateStore;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.eldetor.app.security.guard.SecurityRuntime;
import com.eldetor.app.update.PatchListener;
import com.eldetor.app.update.PatchResultService;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.tinker.TinkerLoadResult;

public final class EldetorAppLike extends DefaultApplicationLike {
   public EldetorAppLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
           long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
      super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime,
              tinkerResultIntent);
   }

   @Override
   public void onBaseContextAttached(Context context) {
      super.onBaseContextAttached(context);
      SharedPreferences update_pref = context.getSharedPreferences("updates", 0);
      RolloutStateStore.hasState(update_pref, "eldetor-release-391");
      TinkerInstaller.install(this, new DefaultLoadReporter(context), new DefaultPatchReporter(context),
              new PatchListener(context), PatchResultService.class, new UpgradePatch());
      // The clock starts after install, so the ten-second window counts from this point rather
      // than from process start.
      long bootStartMs = SystemClock.elapsedRealtime();
      // The earlier handler is captured before being replaced so that crashes still reach it
      // afterwards.
      Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

      // A crash within ten seconds of start while a patch is loaded records the patch version and removes the patch.
      Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            long elapsed = SystemClock.elapsedRealtime() - bootStartMs;
            // For example, a crash at 9,500 ms with a patch loaded triggers the rollback, while
            // one at 12,000 ms only passes through to the next handler.
            if (elapsed < 10000L && Tinker.with(context).isTinkerLoaded()) {
               TinkerLoadResult result = Tinker.with(context).getTinkerLoadResultIfPresent();
               if (result != null) {
                  SharedPreferences crash_pref = context.getSharedPreferences("updates", 0);
                  // The rollback is tagged with the loaded patch's currentVersion, read from the
                  // load result, which may be absent.
                  RolloutStateStore.rollback(crash_pref, "eldetor-release-391", true, result.currentVersion);
               }

               TinkerInstaller.cleanPatch(context);
            }

            if (previous != null) {
               previous.uncaughtException(t, e);
            } else {
               // With no earlier handler to delegate to, the process kills itself so it does not
               // keep running after the crash.
               android.os.Process.killProcess(android.os.Process.myPid());
            }
      });
   }

   @Override
   public void onCreate() {
      super.onCreate();
      // Each call receives the real Application from getApplication(), because this class is
      // Tinker's delegate and not an Application itself.
      SessionSync.startSync(this.getApplication());
      DeviceFingerprint.refresh(this.getApplication());
      SecurityRuntime.initialize(this.getApplication());
   }
}

/*
 * Probes the process and device for debugging, root, hooking, emulator and signing signals and
 * returns them as an EnumSet of SecurityPolicy.Finding. collect runs each check in turn and only
 * adds findings, so a check that cannot run adds PROBE_UNAVAILABLE instead of stopping the rest.
 * currentSigners hashes the APK signing certificates so collect can compare them with the expected
 * set through SecurityPolicy.
 */
package com.eldetor.app.security.guard;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** 收集运行环境的安全检测结果。 */
public final class AndroidSecurityProbe {
    public Set<SecurityPolicy.Finding> collect(Context context, Set<String> expected) {
        Set<SecurityPolicy.Finding> out = EnumSet.noneOf(SecurityPolicy.Finding.class);
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            out.add(SecurityPolicy.Finding.DEBUGGABLE);
        if (Debug.isDebuggerConnected() || Debug.waitingForDebugger())
            out.add(SecurityPolicy.Finding.DEBUGGER);
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/self/status"))) {
            // The text after the 10-character "TracerPid:" prefix is the tracer's process id, and
            // any nonzero value such as 4321 adds DEBUGGER; a non-numeric value throws and becomes
            // PROBE_UNAVAILABLE below.
            for (String line; (line = r.readLine()) != null; )
                if (line.startsWith("TracerPid:") && Integer.parseInt(line.substring(10).trim()) != 0)
                    out.add(SecurityPolicy.Finding.DEBUGGER);
        } catch (Exception e) {
            out.add(SecurityPolicy.Finding.PROBE_UNAVAILABLE);
        }
        for (String path : new String[]{"/system/bin/su","/system/xbin/su","/sbin/su","/data/local/bin/su","/data/local/xbin/su"})
            if (new File(path).isFile()) out.add(SecurityPolicy.Finding.ROOT_BINARY);
        for (String name : new String[]{"de.robv.android.xposed.XposedBridge","com.saurik.substrate.MS","top.canyie.pine.Pine"}) {
            // With initialize set to false the class is only resolved through the app class
            // loader, not initialized; ClassNotFoundException is the normal outcome and adds
            // nothing.
            try { Class.forName(name,false,context.getClassLoader()); out.add(SecurityPolicy.Finding.HOOK_RUNTIME); }
            catch (ClassNotFoundException ignored) { }
            catch (LinkageError | SecurityException e) { out.add(SecurityPolicy.Finding.PROBE_UNAVAILABLE); }
        }
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/self/maps"))) {
            // At most the first 32,768 lines of the memory map are read, each lowercased so the
            // substring checks ignore case.
            for (int i = 0; i < 32_768; i++) {
                String line = r.readLine(); if (line == null) break;
                line = line.toLowerCase(Locale.ROOT);
                if (line.contains("frida-agent") || line.contains("frida-gadget") || line.contains("libxposed"))
                    out.add(SecurityPolicy.Finding.HOOK_RUNTIME);
            }
        } catch (Exception e) { out.add(SecurityPolicy.Finding.PROBE_UNAVAILABLE); }
        // 1 adds KNOWN_INJECTED_AGENT_IMAGE, any negative value adds PROBE_UNAVAILABLE, and 0 adds
        // nothing.
        int injected = KnownInjectedAgentProbe.result();
        if (injected == 1) out.add(SecurityPolicy.Finding.KNOWN_INJECTED_AGENT_IMAGE);
        else if (injected < 0) out.add(SecurityPolicy.Finding.PROBE_UNAVAILABLE);
        String build = (Build.FINGERPRINT + " " + Build.MODEL + " " + Build.HARDWARE)
                .toLowerCase(Locale.ROOT);
        if (build.contains("generic") || build.contains("ranchu") || build.contains("goldfish")
                || build.contains("vbox")) out.add(SecurityPolicy.Finding.EMULATOR);
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) out.add(SecurityPolicy.Finding.TEST_KEYS);
        boolean validExpected = SecurityPolicy.validSignerConfiguration(expected);
        if (!validExpected) out.add(SecurityPolicy.Finding.INVALID_CONFIG);
        // The signer comparison runs only for a valid expected set, so a bad configuration reports
        // INVALID_CONFIG without SIGNER_MISMATCH; any exception while reading signers, including
        // the empty-set error, becomes SIGNER_UNREADABLE.
        try {
            if (validExpected && !SecurityPolicy.signerMatches(expected, currentSigners(context)))
                out.add(SecurityPolicy.Finding.SIGNER_MISMATCH);
        } catch (Exception e) { out.add(SecurityPolicy.Finding.SIGNER_UNREADABLE); }
        return out;
    }

    public static Set<String> currentSigners(Context context) throws
            PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        PackageManager pm = context.getPackageManager();
        // The same API 28 check picks both the request flag and the field read below, so
        // signingInfo is only read when it was requested.
        PackageInfo info = pm.getPackageInfo(context.getPackageName(),
                Build.VERSION.SDK_INT >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES
                        : PackageManager.GET_SIGNATURES);
        Signature[] signatures = Build.VERSION.SDK_INT >= 28
                ? info.signingInfo.getApkContentsSigners() : info.signatures;
        Set<String> out = new HashSet<>();
        for (Signature signature : signatures) {
            StringBuilder value = new StringBuilder();
            // Each certificate becomes 64 lowercase hex characters of SHA-256; b & 255 turns a
            // signed byte such as -1 into 255, printed as "ff".
            for (byte b : MessageDigest.getInstance("SHA-256").digest(signature.toByteArray()))
                value.append(String.format(Locale.ROOT, "%02x", b & 255));
            out.add(value.toString());
        }
        if (out.isEmpty()) throw new IllegalStateException("No APK signer");
        return out;
    }
}

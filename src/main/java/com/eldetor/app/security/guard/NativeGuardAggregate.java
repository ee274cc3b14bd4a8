/*
 * Converts SecurityPolicy findings and mode into integer codes and passes them to a native
 * aggregate in eldetor_runtime_guard, the same library KnownInjectedAgentProbe loads. aggregate
 * returns UNAVAILABLE whenever the library did not load or the native call or conversion throws,
 * and blocked then falls back to SecurityPolicy.blocked, so callers always get a decision.
 */
package com.eldetor.app.security.guard;

import java.util.Set;

/**
 * native决策的包装。native库未提供时返回-1，
 * 由调用方改用纯Java SecurityPolicy，避免运行期链接失败。
 */
public final class NativeGuardAggregate {
    /**
     * blocked treats -1 as the signal to ask SecurityPolicy rather than testing its bits.
     */
    public static final int UNAVAILABLE = -1;

    private static final boolean loaded;

    /**
     * Sent as the first argument of every aggregateNative call.
     */
    public static final int VERSION = 1;
    public static final int MODE_OFF = 0;
    public static final int MODE_REPORT = 1;
    public static final int MODE_ENFORCE = 2;
    /**
     * Each finding has its own power of two, so a set folds into one int by OR, with all eleven
     * flags in bits 0 to 10.
     */
    public static final int F_DEBUGGABLE = 1;
    public static final int F_DEBUGGER = 2;
    public static final int F_ROOT_BINARY = 4;
    public static final int F_HOOK_RUNTIME = 8;
    public static final int F_SIGNER_MISMATCH = 16;
    public static final int F_SIGNER_UNREADABLE = 32;
    public static final int F_INVALID_CONFIG = 64;
    public static final int F_EMULATOR = 128;
    public static final int F_TEST_KEYS = 256;
    public static final int F_PROBE_UNAVAILABLE = 512;
    public static final int F_KNOWN_INJECTED_AGENT_IMAGE = 1024;

    public static final int EVIDENCE_NONE = 0;
    public static final int EVIDENCE_ENVIRONMENT = 1;
    public static final int EVIDENCE_UNAVAILABLE = 2;
    public static final int EVIDENCE_CONFIGURATION = 3;
    public static final int EVIDENCE_SUSPICIOUS = 4;
    public static final int EVIDENCE_STRONG = 5;
    public static final int REASON_SIGNATURE = 1;
    public static final int REASON_DEBUG_SESSION = 2;
    public static final int REASON_DEBUG_BUILD = 3;
    public static final int REASON_KNOWN_AGENT = 4;
    public static final int REASON_CONFIGURATION = 5;
    public static final int REASON_IDENTITY_UNKNOWN = 6;

    static {
        boolean ready = false;
        try {
            System.loadLibrary("eldetor_runtime_guard");
            ready = true;
        } catch (LinkageError | SecurityException ignored) {
        }
        loaded = ready;
    }

    private NativeGuardAggregate() { }

    public static boolean libraryLoaded() { return loaded; }

    public static int bit(SecurityPolicy.Finding finding) {
        switch (finding) {
            case DEBUGGABLE: return F_DEBUGGABLE;
            case DEBUGGER: return F_DEBUGGER;
            case ROOT_BINARY: return F_ROOT_BINARY;
            case HOOK_RUNTIME: return F_HOOK_RUNTIME;
            case SIGNER_MISMATCH: return F_SIGNER_MISMATCH;
            case SIGNER_UNREADABLE: return F_SIGNER_UNREADABLE;
            case INVALID_CONFIG: return F_INVALID_CONFIG;
            case EMULATOR: return F_EMULATOR;
            case TEST_KEYS: return F_TEST_KEYS;
            case PROBE_UNAVAILABLE: return F_PROBE_UNAVAILABLE;
            case KNOWN_INJECTED_AGENT_IMAGE: return F_KNOWN_INJECTED_AGENT_IMAGE;
            // Any Finding without a case throws here, so a new enum constant needs a matching mask
            // or bits will fail.
            default: throw new IllegalArgumentException("unmapped finding");
        }
    }

    public static int bits(Set<SecurityPolicy.Finding> findings) {
        int value = 0;
        // For example {DEBUGGER, ROOT_BINARY} gives 2 | 4 = 6, and an empty set gives 0.
        for (SecurityPolicy.Finding finding : findings) value |= bit(finding);
        return value;
    }

    public static int modeBits(SecurityPolicy.Mode mode) {
        switch (mode) {
            case OFF: return MODE_OFF;
            case REPORT: return MODE_REPORT;
            case ENFORCE: return MODE_ENFORCE;
            default: throw new IllegalArgumentException("unmapped mode");
        }
    }

    /** @return UNAVAILABLE表示调用方必须使用纯Java结果。 */
    public static int aggregate(Set<SecurityPolicy.Finding> findings, SecurityPolicy.Mode mode) {
        if (!loaded) return UNAVAILABLE;
        try {
            // An IllegalArgumentException from bits or modeBits, such as an unmapped finding, is
            // caught below and also yields UNAVAILABLE.
            return aggregateNative(VERSION, bits(findings), modeBits(mode));
        } catch (LinkageError | RuntimeException ignored) {
            return UNAVAILABLE;
        }
    }

    /** native结果不可用时改用SecurityPolicy判定。 */
    public static boolean blocked(Set<SecurityPolicy.Finding> findings, SecurityPolicy.Mode mode) {
        int value = aggregate(findings, mode);
        // Any other native result is read as a mask whose lowest bit decides: 3 blocks and 2 does
        // not.
        return value == UNAVAILABLE ? SecurityPolicy.blocked(mode, findings) : (value & F_DEBUGGABLE) != 0;
    }

    private static native int aggregateNative(int version, int findingBits, int modeBits);
}

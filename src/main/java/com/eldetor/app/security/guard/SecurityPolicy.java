/*
 * Turns a set of findings from security checks into three answers: whether to block, which reason
 * to show and an evidence level. Blocking needs ENFORCE mode and at least one finding from
 * BLOCKING. blockReason and evidence each test findings in a fixed priority order, so the first
 * match wins when several are present. Two helpers check configured signer digests and compare
 * signer sets, and both reject empty input.
 */
package com.eldetor.app.security.guard;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/** Maps security findings to evidence levels and block decisions. */
public final class SecurityPolicy {
    public enum Mode { OFF, REPORT, ENFORCE }

    public enum Evidence {
        NONE,
        ENVIRONMENT,
        UNAVAILABLE,
        CONFIGURATION,
        SUSPICIOUS,
        STRONG
    }

    /**
     * Each reason has a code shown on screen and catalogue keys that are resolved on every title()
     * or guidance() call. The unavailable flag switches SecurityBlockView to its alternate banner
     * and message. The codes don't follow declaration order: TRANSPORT is S07 but declared before
     * S06.
     */
    public enum BlockReason {
        SIGNATURE("S01", "copy_565b5db8a14e", "copy_f8c340083240", false),
        DEBUG_SESSION("S02", "copy_c631b5606e1e", "copy_59e43db6ac92", false),
        DEBUG_BUILD("S03", "copy_6d71218f5cb2", "copy_f55ee0a92425", false),
        IDENTITY_UNKNOWN("S04", "copy_b893b9d1f72c", "copy_f3be70d03d6a", true),
        CONFIGURATION("S05", "copy_443282b0aeb7", "copy_af0db63501c1", true),
        TRANSPORT("S07", "copy_c3955f29ca39", "check_restart", true),
        KNOWN_AGENT("S06", "copy_da65fbbacc75", "copy_8166a7ee8c4c", false);

        public final String code;
        private final String title;
        private final String guidance;
        public final boolean unavailable;

        BlockReason(String code, String title, String guidance, boolean unavailable) {
            this.code = code;
            this.title = title;
            this.guidance = guidance;
            this.unavailable = unavailable;
        }

        public String title() { return UiText.Catalog.get(title); }
        public String guidance() { return UiText.Catalog.get(guidance); }
    }

    public enum Finding {
        DEBUGGABLE,
        DEBUGGER,
        ROOT_BINARY,
        HOOK_RUNTIME,
        SIGNER_MISMATCH,
        SIGNER_UNREADABLE,
        INVALID_CONFIG,
        EMULATOR,
        TEST_KEYS,
        PROBE_UNAVAILABLE,
        KNOWN_INJECTED_AGENT_IMAGE
    }

    /**
     * EMULATOR, TEST_KEYS, ROOT_BINARY, HOOK_RUNTIME and PROBE_UNAVAILABLE are left out, so on
     * their own they never block.
     */
    private static final Set<Finding> BLOCKING = EnumSet.of(
            Finding.DEBUGGABLE, Finding.DEBUGGER, Finding.SIGNER_MISMATCH,
            Finding.SIGNER_UNREADABLE, Finding.INVALID_CONFIG,
            Finding.KNOWN_INJECTED_AGENT_IMAGE);

    private SecurityPolicy() {}

    public static boolean blocked(Mode mode, Set<Finding> findings) {
        // Example: {EMULATOR, DEBUGGER} blocks under ENFORCE because DEBUGGER is shared. Under
        // REPORT or OFF, the result is false for any findings.
        return mode == Mode.ENFORCE && !Collections.disjoint(BLOCKING, findings);
    }

    /**
     * The priority runs signer mismatch, debugger, debuggable, agent image, then configuration. So
     * {DEBUGGABLE, SIGNER_MISMATCH} gives SIGNATURE. Any other set, including an empty one or
     * SIGNER_UNREADABLE alone, gives IDENTITY_UNKNOWN, and TRANSPORT is never returned here.
     */
    public static BlockReason blockReason(Set<Finding> findings) {
        if (findings.contains(Finding.SIGNER_MISMATCH)) return BlockReason.SIGNATURE;
        if (findings.contains(Finding.DEBUGGER)) return BlockReason.DEBUG_SESSION;
        if (findings.contains(Finding.DEBUGGABLE)) return BlockReason.DEBUG_BUILD;
        if (findings.contains(Finding.KNOWN_INJECTED_AGENT_IMAGE)) return BlockReason.KNOWN_AGENT;
        if (findings.contains(Finding.INVALID_CONFIG)) return BlockReason.CONFIGURATION;
        return BlockReason.IDENTITY_UNKNOWN;
    }
    /** Accepts only a non-empty set of lowercase 64-digit hex digests. */
    public static boolean validSignerConfiguration(java.util.Set<String> digests) {
        if (digests.isEmpty()) return false;
        for (String digest : digests) {
            // matches needs the whole string to match, so uppercase hex, extra characters and null
            // elements all fail.
            if (digest == null || !digest.matches("[0-9a-f]{64}")) return false;
        }
        return true;
    }

    public static Evidence evidence(Set<Finding> findings) {
        // Any of these four makes the evidence STRONG whatever else is present.
        if (findings.contains(Finding.SIGNER_MISMATCH) || findings.contains(Finding.DEBUGGER)
                || findings.contains(Finding.DEBUGGABLE) || findings.contains(Finding.KNOWN_INJECTED_AGENT_IMAGE)) {
            return Evidence.STRONG;
        }
        if (findings.contains(Finding.INVALID_CONFIG)) return Evidence.CONFIGURATION;
        // SIGNER_UNREADABLE is checked before HOOK_RUNTIME, but PROBE_UNAVAILABLE after it. So
        // {HOOK_RUNTIME, PROBE_UNAVAILABLE} gives SUSPICIOUS, and {EMULATOR} falls through to
        // ENVIRONMENT.
        if (findings.contains(Finding.SIGNER_UNREADABLE)) return Evidence.UNAVAILABLE;
        if (findings.contains(Finding.HOOK_RUNTIME)) return Evidence.SUSPICIOUS;
        if (findings.contains(Finding.PROBE_UNAVAILABLE)) return Evidence.UNAVAILABLE;
        return findings.isEmpty() ? Evidence.NONE : Evidence.ENVIRONMENT;
    }

    /** Compares signer fingerprint sets without accepting an empty set. */
    public static boolean signerMatches(Set<String> actual, Set<String> expected) {
        // Set.equals ignores order. An empty actual set is rejected even when expected is also
        // empty.
        return !actual.isEmpty() && actual.equals(expected);
    }
}

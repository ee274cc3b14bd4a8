package com.eldetor.app.security.guard;

import android.content.Context;
import android.content.res.Resources;
import android.os.Debug;

import com.eldetor.app.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Runs the environment probe once at process start and keeps the policy's decision. The policy is
 * enforced; native aggregation is used when its library loaded, the Java policy otherwise.
 */
public final class SecurityRuntime {
    public static final SecurityPolicy.Mode MODE = SecurityPolicy.Mode.ENFORCE;

    private static volatile boolean initialized;
    private static volatile Set<SecurityPolicy.Finding> findings = Collections.emptySet();
    private static volatile boolean blocked;

    private SecurityRuntime() { }

    /** Collects the findings against the signer digests the app is configured with. */
    public static synchronized void initialize(Context context) {
        Set<SecurityPolicy.Finding> found = new AndroidSecurityProbe().collect(context, expectedSigners(context));
        findings = Collections.unmodifiableSet(found);
        blocked = NativeGuardAggregate.blocked(found, MODE);
        initialized = true;
    }

    /** The SHA-256 digests of the certificates allowed to sign this app, from its resources. */
    static Set<String> expectedSigners(Context context) {
        try {
            return new LinkedHashSet<>(Arrays.asList(context.getResources().getStringArray(R.array.security_expected_signers)));
        } catch (Resources.NotFoundException e) {
            return Collections.emptySet();
        }
    }

    /**
     * True once the policy blocked this process. A debugger attached after start blocks too. Before
     * initialize nothing has been checked, and that is treated as blocked.
     */
    public static boolean blocked() {
        if (!initialized) return true;
        if (blocked) return true;
        if (Debug.isDebuggerConnected()) {
            Set<SecurityPolicy.Finding> now = EnumSet.copyOf(findingsOrNone());
            now.add(SecurityPolicy.Finding.DEBUGGER);
            findings = Collections.unmodifiableSet(now);
            blocked = NativeGuardAggregate.blocked(now, MODE);
        }
        return blocked;
    }

    /** The reason shown on the block screen. */
    public static SecurityPolicy.BlockReason reason() {
        return SecurityPolicy.blockReason(findings);
    }

    public static Set<SecurityPolicy.Finding> findings() {
        return findings;
    }

    /** Throws when the process is blocked, so no protected request is made. */
    public static void requireAllowed() {
        if (blocked()) throw new SecurityException(reason().code);
    }

    private static Set<SecurityPolicy.Finding> findingsOrNone() {
        Set<SecurityPolicy.Finding> current = findings;
        return current.isEmpty() ? EnumSet.noneOf(SecurityPolicy.Finding.class) : current;
    }
}

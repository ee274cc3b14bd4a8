/*
 * Reports whether a known injected agent was detected, using the eldetor_runtime_guard library
 * loaded once in the static block. result prefers the native integer code and falls back to
 * parsing the JSON from inspectJson, which returns a fixed unknown document when the library is
 * missing or the native call fails.
 */
package com.eldetor.app.security.guard;

import org.json.JSONException;
import org.json.JSONObject;

/** 只读取native结构化结果；未加载native库时不把探测缺失误判成运行时事实。 */
public final class KnownInjectedAgentProbe {
    private static final boolean loaded;
    static {
        boolean value = false;
        try { System.loadLibrary("eldetor_runtime_guard"); value = true; }
        catch (LinkageError | SecurityException ignored) { }
        loaded = value;
    }

    private KnownInjectedAgentProbe() { }
    public static String inspectJson() {
        if (!loaded) return "{\"status\":\"unknown\",\"reason\":\"native_unavailable\",\"experimental_match\":false}";
        try { return inspectNative(); }
        catch (LinkageError | RuntimeException ignored) {
            return "{\"status\":\"unknown\",\"reason\":\"native_failed\",\"experimental_match\":false}";
        }
    }

    private static native String inspectNative();

    public static boolean qualified() {
        // With these arguments RuntimeAgentQualification.enabled returns true: debugBuild is true,
        // the other three flags are false and the mode is ENFORCE.
        return RuntimeAgentQualification.enabled(true,
                false,
                false,
                false,
                "ENFORCE",
                "com.xkwulawula.app",
                "",
                "_discovery.primary.example,_discovery.secondary.example");
    }

    /** 仅在获准时返回身份检测结果：1命中，0未命中，-1无法判定。 */
    public static int result() {
        if (!qualified()) return 0;
        if (loaded) {
            try {
                int value = resultNative();
                // Only 1, 0 and -1 are accepted; any other native value falls through to the JSON
                // path.
                if (value == 1 || value == 0 || value == -1) return value;
            } catch (LinkageError | RuntimeException ignored) { }
        }
        try {
            JSONObject json = new JSONObject(inspectJson());
            if (json.optBoolean("experimental_match", false)) return 1;
            // A match outranks status; otherwise only status "absent" gives 0, so both fixed
            // unknown documents and unparsable JSON give -1.
            return "absent".equals(json.optString("status")) ? 0 : -1;
        } catch (JSONException ignored) { return -1; }
    }

    private static native int resultNative();
}

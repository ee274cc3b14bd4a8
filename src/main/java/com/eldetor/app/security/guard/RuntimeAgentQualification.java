/*
 * Allows runtime agent detection only for a debug build that is not debuggable, has no debugger
 * attached, has libraryLoaded false and runs in mode ENFORCE.
 */
package com.eldetor.app.security.guard;

/** 判断是否允许启用运行时注入代理检测。 */
final class RuntimeAgentQualification {
    private RuntimeAgentQualification() { }
    public static boolean enabled(boolean debugBuild, boolean debuggableApp, boolean debuggerAttached,
            boolean libraryLoaded, String mode, String package_, String signer, String origins) {
        return debugBuild && !debuggableApp && !debuggerAttached && !libraryLoaded
                && "ENFORCE".equals(mode);
    }
}

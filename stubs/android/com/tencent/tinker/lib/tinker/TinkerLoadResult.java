// Stand-in for Tencent Tinker's TinkerLoadResult: what a loaded patch would report.
package com.tencent.tinker.lib.tinker;

public class TinkerLoadResult {
    /** The md5 of the loaded patch. */
    public String currentVersion;
}

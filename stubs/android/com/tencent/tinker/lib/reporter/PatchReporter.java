// Stand-in for Tencent Tinker's PatchReporter.
package com.tencent.tinker.lib.reporter;

public interface PatchReporter { }

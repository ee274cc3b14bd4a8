// Stand-in for Tencent Tinker's LoadReporter.
package com.tencent.tinker.lib.reporter;

public interface LoadReporter { }

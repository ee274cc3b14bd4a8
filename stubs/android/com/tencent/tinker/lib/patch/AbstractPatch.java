// Stand-in for Tencent Tinker's AbstractPatch.
package com.tencent.tinker.lib.patch;

public abstract class AbstractPatch { }

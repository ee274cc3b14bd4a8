// Stand-in for Tencent Tinker's UpgradePatch: never applies anything here.
package com.tencent.tinker.lib.patch;

public class UpgradePatch extends AbstractPatch { }

// Stand-in for Tencent Tinker's PatchResult.
package com.tencent.tinker.lib.service;

public class PatchResult implements java.io.Serializable {
    public boolean isSuccess;
    public String rawPatchFilePath;
    public String patchVersion;
    public long costTime;
    public Throwable e;
}

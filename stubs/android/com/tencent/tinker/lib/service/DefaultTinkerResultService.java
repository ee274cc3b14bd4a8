// Stand-in for Tencent Tinker's DefaultTinkerResultService.
package com.tencent.tinker.lib.service;

public class DefaultTinkerResultService extends AbstractResultService {
    @Override
    public void onPatchResult(PatchResult result) { }
}

/*
 * Holds device and app details for a feedback report and turns them into JSON with fixed length
 * limits. toJson runs every string through SystemLabelsKt.sanitize with a limit for each field, so
 * the JSON stays within those limits even if a caller passes raw values.
 * SystemPropertyReaderHost.buildClientInfo already sanitizes most fields before construction, so
 * for its output this second pass acts as a guard.
 */
package app.media;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackClientInfo {
    public final String platform;
    public final String appVersion;
    public final long appVersionCode;
    public final String patchVersion;
    public final String deviceBrand;
    public final String deviceModel;
    public final String osVersion;
    public final String kernelVersion;

    public FeedbackClientInfo(String platform, String appVersion, long appVersionCode, String patchVersion, String deviceBrand, String deviceModel, String osVersion, String kernelVersion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(platform, "platform");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(patchVersion, "patchVersion");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceBrand, "deviceBrand");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kernelVersion, "kernelVersion");
        this.platform = platform;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.patchVersion = patchVersion;
        this.deviceBrand = deviceBrand;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        this.kernelVersion = kernelVersion;
    }

    /**
     * A blank platform becomes "android" and is limited to 32. The version, patch, brand and model
     * fields are limited to 64, and the OS and kernel strings to 120. appVersionCode is raised to
     * at least 0, so -5 is written as 0 and 7 stays 7.
     */
    public final JSONObject toJson() throws JSONException {
        String platform = this.platform;
        JSONObject json = new JSONObject().put("platform", SystemLabelsKt.sanitize(kotlin.text.StringsKt.isBlank(platform) ? "android" : platform, 32)).put("app_version", SystemLabelsKt.sanitize(this.appVersion, 64)).put("app_version_code", kotlin.ranges.RangesKt.coerceAtLeast(this.appVersionCode, 0L)).put("patch_version", SystemLabelsKt.sanitize(this.patchVersion, 64)).put("device_brand", SystemLabelsKt.sanitize(this.deviceBrand, 64)).put("device_model", SystemLabelsKt.sanitize(this.deviceModel, 64)).put("os_version", SystemLabelsKt.sanitize(this.osVersion, 120)).put("kernel_version", SystemLabelsKt.sanitize(this.kernelVersion, 120));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "put(...)");
        return json;
    }

    public String toString() {
        return "FeedbackClientInfo(platform=" + this.platform + ", appVersion=" + this.appVersion + ", appVersionCode=" + this.appVersionCode + ", patchVersion=" + this.patchVersion + ", deviceBrand=" + this.deviceBrand + ", deviceModel=" + this.deviceModel + ", osVersion=" + this.osVersion + ", kernelVersion=" + this.kernelVersion + ")";
    }

    public int hashCode() {
        return (((((((((((((this.platform.hashCode() * 31) + this.appVersion.hashCode()) * 31) + Long.hashCode(this.appVersionCode)) * 31) + this.patchVersion.hashCode()) * 31) + this.deviceBrand.hashCode()) * 31) + this.deviceModel.hashCode()) * 31) + this.osVersion.hashCode()) * 31) + this.kernelVersion.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedbackClientInfo)) {
            return false;
        }
        FeedbackClientInfo feedbackClientInfo = (FeedbackClientInfo) obj;
        // equals compares the raw fields, not the sanitized ones. Two instances that would produce
        // the same JSON can still be unequal, for example one with platform "" and one with
        // "android".
        return kotlin.jvm.internal.Intrinsics.areEqual(this.platform, feedbackClientInfo.platform) && kotlin.jvm.internal.Intrinsics.areEqual(this.appVersion, feedbackClientInfo.appVersion) && this.appVersionCode == feedbackClientInfo.appVersionCode && kotlin.jvm.internal.Intrinsics.areEqual(this.patchVersion, feedbackClientInfo.patchVersion) && kotlin.jvm.internal.Intrinsics.areEqual(this.deviceBrand, feedbackClientInfo.deviceBrand) && kotlin.jvm.internal.Intrinsics.areEqual(this.deviceModel, feedbackClientInfo.deviceModel) && kotlin.jvm.internal.Intrinsics.areEqual(this.osVersion, feedbackClientInfo.osVersion) && kotlin.jvm.internal.Intrinsics.areEqual(this.kernelVersion, feedbackClientInfo.kernelVersion);
    }
}

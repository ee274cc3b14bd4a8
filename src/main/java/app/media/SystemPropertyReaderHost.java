/*
 * Collects the details for a FeedbackClientInfo from the installed package, the "updates"
 * preferences, the Tinker patch loader, Build fields, system properties and the kernel release.
 * The lookups for the version, rollout state, patch and kernel are each wrapped in a Result, and a
 * failure is replaced by a fallback value rather than ending the build. readSystemProperty reads
 * system properties by reflection and reaches buildRomLabel through SystemPropertyReader.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.system.Os;

import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerLoadResult;

import app.update.InstalledVersion;
import app.update.RolloutStateStore;

public final class SystemPropertyReaderHost {
    public static final SystemPropertyReaderHost instance = new SystemPropertyReaderHost();

    public final String readSystemProperty(String name) {
        Object result;
        try {
            // Calls SystemProperties.get(name, "") through reflection and trims the result. A
            // non-String result becomes an empty string, and any thrown exception, such as the
            // class or method not being found, also gives "".
            Class cls = Class.forName("android.os.SystemProperties");
            Object invoked = cls.getMethod("get", String.class, String.class).invoke(null, name, "");
            String text = invoked instanceof String ? (String) invoked : null;
            result = LibraryBridgesKt.constructor_impl(kotlin.text.StringsKt.trim(text == null ? "" : text).toString());
        } catch (Throwable e) {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            result = LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(e));
        }
        return (String) (LibraryBridgesKt.isFailure_impl(result) ? "" : result);
    }

    public final FeedbackClientInfo buildClientInfo(Context context) {
        String versionName;
        long versionCode;
        Object versionResult;
        Object rolloutResult;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        try {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            versionResult = LibraryBridgesKt.constructor_impl(InstalledVersion.companion.fromContext(context));
        } catch (Throwable e) {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            versionResult = LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(e));
        }
        if (LibraryBridgesKt.isFailure_impl(versionResult)) {
            versionResult = null;
        }
        InstalledVersion installedVersion = (InstalledVersion) versionResult;
        // When the installed version is missing, has a null or blank name, or fails to load, the
        // name falls back to a fixed default.
        if (installedVersion != null) {
            String name = installedVersion.getName();
            if (name != null) {
                versionName = name;
                if (kotlin.text.StringsKt.isBlank(versionName)) {
                    versionName = null;
                }
                if (versionName == null) {
                    versionName = "1.2.9";
                }
            } else {
                versionName = "1.2.9";
            }
        } else {
            versionName = "1.2.9";
        }
        // A version code that is not positive, or a version that could not be loaded, falls back
        // to a fixed default code.
        if (installedVersion != null) {
            Long code = installedVersion.getVersionCode();
            if (code.longValue() > 0) {
                versionCode = code.longValue();
            } else {
                versionCode = 391;
            }
        } else {
            versionCode = 391;
        }
        try {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("updates", 0);
            RolloutStateStore rolloutStateStore = RolloutStateStore.INSTANCE;
            kotlin.jvm.internal.Intrinsics.checkNotNull(sharedPreferences);
            // Reads the rollout state stored under this key in the "updates" preferences. Its
            // active value becomes rolloutVersion, which is 0 when there is no state or the read
            // throws.
            RolloutStateStore.Value state = rolloutStateStore.getState(sharedPreferences, "eldetor-release-391");
            rolloutResult = LibraryBridgesKt.constructor_impl(state != null ? Long.valueOf(state.active) : null);
        } catch (Throwable e) {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            rolloutResult = LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(e));
        }
        if (LibraryBridgesKt.isFailure_impl(rolloutResult)) {
            rolloutResult = null;
        }
        Long activeVersion = (Long) rolloutResult;
        long rolloutVersion = activeVersion != null ? activeVersion.longValue() : 0L;
        Object patchResult;
        try {
            // The current patch version is read only when Tinker reports itself loaded and has a
            // load result. Otherwise buildDeviceId receives null for it.
            Tinker tinker = Tinker.with(context.getApplicationContext());
            boolean tinkerLoaded = tinker.isTinkerLoaded();
            String currentVersion = null;
            if (tinkerLoaded) {
                TinkerLoadResult tinkerLoadResultIfPresent = tinker.getTinkerLoadResultIfPresent();
                if (tinkerLoadResultIfPresent != null) {
                    currentVersion = tinkerLoadResultIfPresent.currentVersion;
                }
            }
            patchResult = LibraryBridgesKt.constructor_impl(SystemLabelsKt.buildDeviceId(rolloutVersion, tinkerLoaded, currentVersion));
        } catch (Throwable e) {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            patchResult = LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(e));
        }
        // If building the id with patch details throws, it is built again with tinkerLoaded false
        // and no patch version, so patchVersion always comes from buildDeviceId.
        String patchVersion = (String) (LibraryBridgesKt.exceptionOrNull_impl(patchResult) != null ? SystemLabelsKt.buildDeviceId(rolloutVersion, false, null) : patchResult);
        String brand = Build.BRAND;
        if (brand == null) {
            brand = "";
        }
        String trimmedBrand = kotlin.text.StringsKt.trim(brand).toString();
        // A brand that is empty after trimming is replaced by the trimmed manufacturer name, which
        // may itself be empty.
        String deviceBrand = trimmedBrand.length() != 0 ? trimmedBrand : null;
        if (deviceBrand == null) {
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer == null) {
                manufacturer = "";
            }
            deviceBrand = kotlin.text.StringsKt.trim(manufacturer).toString();
        }
        String buildModel = Build.MODEL;
        if (buildModel == null) {
            buildModel = "";
        }
        String deviceModel = kotlin.text.StringsKt.trim(buildModel).toString();
        SystemPropertyReader systemPropertyReader = new SystemPropertyReader(this);
        String display = Build.DISPLAY;
        if (display == null) {
            display = "";
        }
        String romLabel = SystemLabelsKt.buildRomLabel(systemPropertyReader, display);
        String release = Build.VERSION.RELEASE;
        if (release == null) {
            release = "";
        }
        // The OS label combines the release string, the SDK level and the ROM label read through
        // the system-property function.
        String androidLabel = SystemLabelsKt.buildAndroidLabel(release, Build.VERSION.SDK_INT, romLabel);
        Object kernelResult;
        try {
            String kernelRelease = Os.uname().release;
            kernelResult = LibraryBridgesKt.constructor_impl(kernelRelease == null ? "" : kernelRelease);
        } catch (Throwable e) {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            kernelResult = LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(e));
        }
        Object kernelValue = "";
        if (!LibraryBridgesKt.isFailure_impl(kernelResult)) {
            kernelValue = kernelResult;
        }
        // The kernel release from uname is used when available. If it is empty or the call failed,
        // the trimmed os.version system property is used instead.
        String kernelVersion = kotlin.text.StringsKt.trim((String) kernelValue).toString();
        if (kernelVersion.length() == 0) {
            String property = System.getProperty("os.version");
            if (property == null) {
                property = "";
            }
            kernelVersion = kotlin.text.StringsKt.trim(property).toString();
        }
        // The platform is always "android". The OS label is passed without sanitizing here and is
        // only limited to 120 characters later, in FeedbackClientInfo.toJson.
        return new FeedbackClientInfo("android", SystemLabelsKt.sanitize(versionName, 64), versionCode, SystemLabelsKt.sanitize(patchVersion, 64), SystemLabelsKt.sanitize(deviceBrand, 64), SystemLabelsKt.sanitize(deviceModel, 64), androidLabel, SystemLabelsKt.sanitize(kernelVersion, 120));
    }
}

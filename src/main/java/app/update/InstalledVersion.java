/*
 * Reads the running app's installed version name and version code from the package manager into a
 * small value type compared by both fields. Callers obtain it through the shared companion's
 * fromContext.
 */
package app.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import app.account.Strings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InstalledVersion {
	public static final class Companion {

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public Companion() {
		}

		/**
		 * Looks up this app's own package with no extra flags; lookup failures, including checked
		 * ones, propagate unchanged through sneakyThrow.
		 */
		public final InstalledVersion fromContext(Context context) {
			try {
				Intrinsics.checkNotNullParameter(context, "context");
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				String versionName = packageInfo.versionName;
				if(versionName == null) {
					// A package without a version name falls back to a string from Strings, so
					// name is never null.
					versionName = Strings.text("");
				}

				Intrinsics.checkNotNull(versionName);
				// API level 28 (0x1C) and newer give the full long version code; older levels
				// widen the int versionCode.
				return new InstalledVersion(versionName, (0x1C <= Build.VERSION.SDK_INT ? packageInfo.getLongVersionCode() : ((long)packageInfo.versionCode)));
			} catch (Throwable thrown) {
				throw sneakyThrow(thrown);
			}
		}

		// Rethrows checked exceptions without declaring them.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}

	public static final Companion companion = new Companion(null);
	public final String name;
	public final long versionCode;

	public InstalledVersion(String name, long versionCode) {
		Intrinsics.checkNotNullParameter(name, "name");
		this.name = name;
		this.versionCode = versionCode;
	}

	public final long getVersionCode() {
		return this.versionCode;
	}

	public final String getName() {
		return this.name;
	}

	@Override
	public boolean equals(Object other) {
		if(this == other) {
			return true;
		}

		if(!(other instanceof InstalledVersion)) {
			return false;
		}

		InstalledVersion installedVersion = (InstalledVersion) other;
		if(!Intrinsics.areEqual(this.name, installedVersion.name)) {
			return false;
		}

		return this.versionCode == installedVersion.versionCode;
	}

	@Override
	public int hashCode() {
		return this.name.hashCode() * 31 + Long.hashCode(this.versionCode);
	}

	@Override
	public String toString() {
		return "InstalledVersion(name=" + this.name + ", code=" + this.versionCode + ")";
	}
}

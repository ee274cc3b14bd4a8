/*
 * Models the states of the QR login flow as five nested final classes under one abstract base.
 * Scanning holds an inline error text. Verifying holds a parsed payload. Confirming holds a
 * payload, a scan result, an optional submitting action and an inline error. Failed holds a
 * message and a login flag, and Completed holds a confirmed flag and a device name. Every field is
 * final, so transitions build new instances, using the mask constructors and
 * ConfirmingState.copyWithDefaults to fill defaults or keep existing fields. Each state defines
 * equals and hashCode over all of its fields, so states with the same contents compare equal.
 */
package app.media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ScanState {
	/**
	 * Subclasses call this with null; the marker only selects this overload and is never read.
	 */
	public ScanState(DefaultConstructorMarker $constructor_marker) {
		this();
	}

	public ScanState() {
	}

	/**
	 * inlineError is never null, and its default is an empty string.
	 */
	public static final class ScanningState extends ScanState {
		public final String inlineError;

		public ScanningState(String inlineError) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(inlineError, "inlineError");
			this.inlineError = inlineError;
		}

		// Applies default values for the arguments flagged in mask.
		public ScanningState(String inlineError, int mask, DefaultConstructorMarker marker) {
			// Only bit 1 is checked: when it is set, inlineError becomes empty and the argument,
			// null or not, is ignored.
			this((mask & 1) != 0 ? "" : inlineError);
		}

		public final String getInlineError() {
			return this.inlineError;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			} else if (!(other instanceof ScanningState)) {
				return false;
			} else {
				ScanningState that = (ScanningState)other;
				if (!Intrinsics.areEqual(this.inlineError, that.inlineError)) {
					return false;
				} else {
					return true;
				}
			}
		}

		@Override
		public int hashCode() {
			return this.inlineError.hashCode();
		}

		@Override
		public String toString() {
			return "Scanning(inlineError=" + this.inlineError + ")";
		}
	}

	/**
	 * Holds one non-null payload, which QrStateReducer.withScanResult reads to build Confirming.
	 */
	public static final class VerifyingState extends ScanState {
		public final QrLoginPayload payload;

		public VerifyingState(QrLoginPayload payload) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(payload, "payload");
			this.payload = payload;
		}

		public final QrLoginPayload getPayload() {
			return this.payload;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			} else if (!(other instanceof VerifyingState)) {
				return false;
			} else {
				VerifyingState that = (VerifyingState)other;
				if (!Intrinsics.areEqual(this.payload, that.payload)) {
					return false;
				} else {
					return true;
				}
			}
		}

		@Override
		public int hashCode() {
			return this.payload.hashCode();
		}

		@Override
		public String toString() {
			return "Verifying(payload=" + this.payload + ")";
		}
	}

	/**
	 * payload, scanResult and inlineError are non-null; submittingAction stays null until
	 * QrStateReducer.withSubmitAction sets it.
	 */
	public static final class ConfirmingState extends ScanState {
		public final QrLoginPayload payload;
		public final QrScanResult scanResult;
		public final UpdateScope submittingAction;
		public final String inlineError;

		public ConfirmingState(QrLoginPayload payload, QrScanResult scanResult, UpdateScope submittingAction, String inlineError) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(payload, "payload");
			Intrinsics.checkNotNullParameter(scanResult, "scanResult");
			Intrinsics.checkNotNullParameter(inlineError, "inlineError");
			this.payload = payload;
			this.scanResult = scanResult;
			this.submittingAction = submittingAction;
			this.inlineError = inlineError;
		}

		// Applies default values for the arguments flagged in mask.
		public ConfirmingState(QrLoginPayload payload, QrScanResult scanResult, UpdateScope submittingAction, String inlineError, int mask, DefaultConstructorMarker marker) {
			// Bits 4 and 8 default submittingAction to null and inlineError to empty; payload and
			// scanResult have no default, so bits 1 and 2 are ignored here. QrStateReducer passes
			// 12 to apply both defaults.
			this(payload, scanResult, (mask & 4) != 0 ? null : submittingAction, (mask & 8) != 0 ? "" : inlineError);
		}

		// Copies source, taking each argument flagged in mask from source instead.
		public static ConfirmingState copyWithDefaults(ConfirmingState source, QrLoginPayload payload, QrScanResult scanResult, UpdateScope submittingAction, String inlineError, int mask, Object marker) {
			// A set bit keeps the field from source and a clear bit uses the argument. Mask 3
			// keeps payload and scanResult and takes both submittingAction and inlineError from
			// the arguments, as QrStateReducer does.
			return source.copy((mask & 1) != 0 ? source.payload : payload, (mask & 2) != 0 ? source.scanResult : scanResult, (mask & 4) != 0 ? source.submittingAction : submittingAction,
					(mask & 8) != 0 ? source.inlineError : inlineError);
		}

		/**
		 * Checks the non-null fields again and always returns a new instance.
		 */
		public final ConfirmingState copy(QrLoginPayload payload, QrScanResult scanResult, UpdateScope submittingAction, String inlineError) {
			Intrinsics.checkNotNullParameter(payload, "payload");
			Intrinsics.checkNotNullParameter(scanResult, "scanResult");
			Intrinsics.checkNotNullParameter(inlineError, "inlineError");
			return new ConfirmingState(payload, scanResult, submittingAction, inlineError);
		}

		public final QrScanResult getScanResult() {
			return this.scanResult;
		}

		public final UpdateScope getSubmittingAction() {
			return this.submittingAction;
		}

		public final String getInlineError() {
			return this.inlineError;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			} else if (!(other instanceof ConfirmingState)) {
				return false;
			} else {
				ConfirmingState that = (ConfirmingState)other;
				if (!Intrinsics.areEqual(this.payload, that.payload)) {
					return false;
				} else if (!Intrinsics.areEqual(this.scanResult, that.scanResult)) {
					return false;
				} else if (this.submittingAction != that.submittingAction) {
					return false;
				} else if (!Intrinsics.areEqual(this.inlineError, that.inlineError)) {
					return false;
				} else {
					return true;
				}
			}
		}

		@Override
		public int hashCode() {
			// Uses the same 31-multiplier fold as the other states, with the fields in declaration
			// order.
			int result = (this.payload.hashCode() * 31 + this.scanResult.hashCode()) * 31;
			UpdateScope action = this.submittingAction;
			int actionHash;
			// A null action contributes 0, so hashing a state without an action does not throw.
			if (action == null) {
				actionHash = 0;
			} else {
				actionHash = action.hashCode();
			}

			return (result + actionHash) * 31 + this.inlineError.hashCode();
		}

		@Override
		public String toString() {
			return "Confirming(payload=" + this.payload + ", scanResult=" + this.scanResult + ", submittingAction=" + this.submittingAction + ", inlineError=" + this.inlineError + ")";
		}
	}

	/**
	 * message is non-null; requiresLogin is whatever the caller passes, as in
	 * QrStateReducer.withError.
	 */
	public static final class FailedState extends ScanState {
		public final String message;
		public final boolean requiresLogin;

		public FailedState(String message, boolean requiresLogin) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(message, "message");
			this.message = message;
			this.requiresLogin = requiresLogin;
		}

		public final String getMessage() {
			return this.message;
		}

		public final boolean isRequiresLogin() {
			return this.requiresLogin;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			} else if (!(other instanceof FailedState)) {
				return false;
			} else {
				FailedState that = (FailedState)other;
				if (!Intrinsics.areEqual(this.message, that.message)) {
					return false;
				} else if (this.requiresLogin != that.requiresLogin) {
					return false;
				} else {
					return true;
				}
			}
		}

		@Override
		public int hashCode() {
			// message is hashed first and then the flag, both fields that equals compares.
			return this.message.hashCode() * 31 + Boolean.hashCode(this.requiresLogin);
		}

		@Override
		public String toString() {
			return "Failed(message=" + this.message + ", requiresLogin=" + this.requiresLogin + ")";
		}
	}

	/**
	 * QrStateReducer.applyConfirmResult sets confirmed from an exact match of the status with
	 * confirmed and takes pcDeviceName from the scan result; pcDeviceName must be non-null.
	 */
	public static final class CompletedState extends ScanState {
		public final boolean confirmed;
		public final String pcDeviceName;

		public CompletedState(boolean confirmed, String pcDeviceName) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(pcDeviceName, "pcDeviceName");
			this.confirmed = confirmed;
			this.pcDeviceName = pcDeviceName;
		}

		public final boolean isConfirmed() {
			return this.confirmed;
		}

		public final String getPcDeviceName() {
			return this.pcDeviceName;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			} else if (!(other instanceof CompletedState)) {
				return false;
			} else {
				CompletedState that = (CompletedState)other;
				if (this.confirmed != that.confirmed) {
					return false;
				} else if (!Intrinsics.areEqual(this.pcDeviceName, that.pcDeviceName)) {
					return false;
				} else {
					return true;
				}
			}
		}

		@Override
		public int hashCode() {
			return Boolean.hashCode(this.confirmed) * 31 + this.pcDeviceName.hashCode();
		}

		@Override
		public String toString() {
			return "Completed(confirmed=" + this.confirmed + ", pcDeviceName=" + this.pcDeviceName + ")";
		}
	}
}

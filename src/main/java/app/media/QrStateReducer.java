/*
 * Stateless transitions for the QR login flow: each method takes the current ScanState and one
 * event and returns the next state. The usual path is scanning, then resolveScan to Verifying,
 * withScanResult to Confirming, withSubmitAction to record a submission, and applyConfirmResult to
 * Completed. failed builds a Failed state directly, and withError either keeps Confirming with an
 * inline error or moves to Failed. resolveScan, withScanResult, withSubmitAction and
 * applyConfirmResult return the given state unchanged when it is not the one they expect, so
 * callers must keep the latest state and pass it back.
 */
package app.media;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QrStateReducer {
   public static final QrStateReducer INSTANCE = new QrStateReducer();

   public final ScanState failed(String message, boolean requiresLogin) {
      Intrinsics.checkNotNullParameter(message, "message");
      return new ScanState.FailedState(message, requiresLogin);
   }

   public final Pair<ScanState,QrLoginPayload> resolveScan(ScanState current, String raw, Long nowSeconds) {
      Intrinsics.checkNotNullParameter(current, "current");
      Intrinsics.checkNotNullParameter(raw, "raw");
      Pair result;
      // Only a Scanning state accepts a scan; in any other state the raw text is ignored and the
      // payload half of the pair is null.
      if (!(current instanceof ScanState.ScanningState)) {
         result = TuplesKt.to(current, null);
      } else {
         Result parsed = QrLoginParser.INSTANCE.parseLoginQr(raw, nowSeconds);
         if (!(parsed instanceof Result.Success)) {
            if (!(parsed instanceof Result.Failure)) {
               // Result is expected to be Success or Failure, and any other subtype throws instead
               // of being dropped.
               throw new NoWhenBranchMatchedException();
            }

            // An unreadable code keeps the flow in Scanning with the parser's message as the
            // inline error.
            result = TuplesKt.to(new ScanState.ScanningState(((Result.Failure)parsed).getMessage()), null);
         } else {
            QrLoginPayload payload = ((Result.Success)parsed).getPayload();
            result = TuplesKt.to(new ScanState.VerifyingState(payload), payload);
         }
      }

      return result;
   }

   public final ScanState withScanResult(ScanState current, QrScanResult scanResult) {
      Intrinsics.checkNotNullParameter(current, "current");
      Intrinsics.checkNotNullParameter(scanResult, "scanResult");
      QrLoginPayload verifiedPayload;
      if (!(current instanceof ScanState.VerifyingState)) {
    	  verifiedPayload = null;
      } else {
         verifiedPayload = ((ScanState.VerifyingState)current).getPayload();
      }

      QrLoginPayload payload = verifiedPayload;
      if (payload != null) {
         // Mask 12 sets bits 4 and 8, so the new Confirming state starts with no submitting action
         // and an empty inline error.
         current = new ScanState.ConfirmingState(payload, scanResult, null, null, 12, null);
      }

      return current;
   }

   public final ScanState withSubmitAction(ScanState current, UpdateScope action) {
      Intrinsics.checkNotNullParameter(current, "current");
      Intrinsics.checkNotNullParameter(action, "action");
      ScanState.ConfirmingState confirming;
      if (current instanceof ScanState.ConfirmingState) {
    	  confirming = (ScanState.ConfirmingState)current;
      } else {
    	  confirming = null;
      }
      if (confirming == null) {
         return current;
      } else {
         // An action already set is kept, so a second call cannot replace it; otherwise mask 3
         // keeps payload and scanResult, stores action and clears the inline error to an empty
         // string.
         return (ScanState)(confirming.getSubmittingAction() != null ? confirming : ScanState.ConfirmingState.copyWithDefaults(confirming, (QrLoginPayload)null, (QrScanResult)null, action, "", 3, (Object)null));
      }
   }

   public final ScanState applyConfirmResult(ScanState current, QrConfirmResult result) {
      Intrinsics.checkNotNullParameter(current, "current");
      Intrinsics.checkNotNullParameter(result, "result");

      ScanState.ConfirmingState confirming;
      if (current instanceof ScanState.ConfirmingState) {
    	  confirming = (ScanState.ConfirmingState)current;
      } else {
    	  confirming = null;
      }

      ScanState.ConfirmingState confirmingState = confirming;
      if (confirming != null) {
    	  boolean confirmed;
          confirmed = Intrinsics.areEqual(result.getStatus(), "confirmed");
          // Any status other than exactly confirmed gives an unconfirmed completion; the device
          // name comes from the scan result held in Confirming.
          current = new ScanState.CompletedState(confirmed, confirmingState.getScanResult().getPcDeviceName());
      }

      return current;
   }

   public final ScanState withError(ScanState current, String message, boolean expired, boolean requiresLogin) {
      Intrinsics.checkNotNullParameter(current, "current");
      Intrinsics.checkNotNullParameter(message, "message");
      ScanState.ConfirmingState confirming;
      if (current instanceof ScanState.ConfirmingState) {
    	  confirming = (ScanState.ConfirmingState)current;
      } else {
    	  confirming = null;
      }

      // Only a Confirming state that is neither expired nor needs login survives an error: mask 3
      // keeps payload and scan result, clears submittingAction and shows message inline. Every
      // other case, Scanning and Verifying included, becomes Failed.
      return (ScanState)(confirming != null && !expired && !requiresLogin ? ScanState.ConfirmingState.copyWithDefaults(confirming, (QrLoginPayload)null, (QrScanResult)null, (UpdateScope)null, message, 3, (Object)null) : new ScanState.FailedState(message, requiresLogin));
   }

   public final ScanState scanning() {
      // Mask 1 selects the default, so the new Scanning state has an empty inline error and the
      // null argument is never stored.
      return (ScanState)(new ScanState.ScanningState((String)null, 1, (DefaultConstructorMarker)null));
   }
}

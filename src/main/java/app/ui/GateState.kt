package app.ui

/**
 * Where the region gate stands (ErrorClassifier.resolveGateState): still checking, region
 * denied, verification failed and worth a retry, or ready.
 */
enum class GateState {
    Checking,
    RegionDenied,
    VerificationRetry,
    Ready,
}

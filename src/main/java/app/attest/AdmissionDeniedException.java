/*
 * Exception built by AdmissionErrorParser.parse from a fully validated capability-admission 403
 * body; it keeps the error, recovery, capability, reason and policy revision as public fields.
 */
package app.attest;

public final class AdmissionDeniedException extends BusinessException {
    public final String error;
    public final String recovery;
    public final String capability;
    public final String reason;
    public final long policyRevision;

    public AdmissionDeniedException(
            String error, String recovery, String capability,
            String reason, long policyRevision
    ) {
        // Passes 403 first, the same status that parse requires.
        super(403, 0L, null, null, 0, 0, 0, 0L, false, 510, null);
        this.error = error;
        this.recovery = recovery;
        this.capability = capability;
        this.reason = reason;
        this.policyRevision = policyRevision;
    }

    public String getError() {
        return error;
    }
}

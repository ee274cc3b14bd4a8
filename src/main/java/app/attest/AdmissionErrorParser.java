/*
 * Turns a 403 capability-admission response body into an AdmissionDeniedException, or null when
 * anything is off. The body is capped at 4096 characters and parsed as JSON, then checked in
 * order: four fixed marker fields; the presence of error, recovery and capability; membership of
 * error and capability in the allowed sets; the recovery matching the one mapped to the error; the
 * reason's format; and an integral policy revision in range. Any failed step returns null rather
 * than throwing.
 */
package app.attest;

import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import org.json.JSONObject;

public abstract class AdmissionErrorParser {
    public static final Set<String> proofErrors = SetsKt.setOf(
        "proof_required", "proof_expired", "device_untrusted",
        "app_untrusted", "verifier_unavailable");
    public static final Set<String> capabilities = SetsKt.setOf(
        "catalog_browse", "play_ticket", "decrypt_key", "reward_write");
    /**
     * Exactly one recovery is valid per error, so proof_required paired with update_app is
     * rejected.
     */
    public static final Map<String, String> recoveryByError = MapsKt.mapOf(
        TuplesKt.to("proof_required", "reprove"),
        TuplesKt.to("proof_expired", "reprove"),
        TuplesKt.to("app_untrusted", "update_app"),
        TuplesKt.to("device_untrusted", "wait_or_contact_support"),
        TuplesKt.to("verifier_unavailable", "wait_or_retry"));
    /**
     * Kotlin matches needs the whole reason to fit, so session_gone passes and Session-Gone fails.
     */
    public static final Regex reasonPattern = new Regex("[a-z0-9_]{1,64}");

    /**
     * Parses a 403 capability-admission body; returns null unless every field
     * is present and consistent.
     */
    public static AdmissionDeniedException parse(int status, String body) {
        // When status is 403, a null body throws NullPointerException here instead of returning
        // null.
        if (status != 403 || body.length() > 4096) {
            return null;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(body);
        } catch (Throwable th) {
            // Any parse failure, not only JSONException, ends in null.
            jsonObject = null;
        }
        if (jsonObject == null) {
            return null;
        }
        // Values compare with equals, so schema must be the Integer 1 and the flags real booleans;
        // a string "1" or "false" fails.
        if (!Intrinsics.areEqual(jsonObject.opt("schema"), (Object) 1)
                || !Intrinsics.areEqual(jsonObject.opt("source"), "capability_admission")
                || !Intrinsics.areEqual(jsonObject.opt("login_required"), (Object) false)
                || !Intrinsics.areEqual(jsonObject.opt("pre_dispatch"), (Object) true)) {
            return null;
        }
        String error = jsonObject.opt("error") instanceof String
                ? (String) jsonObject.opt("error") : null;
        if (error == null) {
            return null;
        }
        String recovery = jsonObject.opt("recovery") instanceof String
                ? (String) jsonObject.opt("recovery") : null;
        if (recovery == null) {
            return null;
        }
        String capability = jsonObject.opt("capability") instanceof String
                ? (String) jsonObject.opt("capability") : null;
        if (capability == null) {
            return null;
        }
        if (!proofErrors.contains(error) || !capabilities.contains(capability)) {
            return null;
        }
        if (!Intrinsics.areEqual(recoveryByError.get(error), recovery)) {
            return null;
        }
        String reason = jsonObject.opt("reason") instanceof String
                ? (String) jsonObject.opt("reason") : null;
        if (reason == null || !reasonPattern.matches(reason)) {
            return null;
        }
        Object obj = jsonObject.opt("policy_revision");
        Number policyRevision = obj instanceof Number ? (Number) obj : null;
        // Only integral revisions are accepted.
        if (!(policyRevision instanceof Integer) && !(policyRevision instanceof Long)) {
            return null;
        }
        long revision = policyRevision.longValue();
        // The range is half-open: 1 is accepted, while 0 and 253402300800 return null.
        if (1 <= revision && revision < 253402300800L) {
            return new AdmissionDeniedException(error, recovery, capability, reason, revision);
        }
        return null;
    }
}

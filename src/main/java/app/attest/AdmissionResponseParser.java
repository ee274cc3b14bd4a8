/*
 * Turns a 403 reply body into a typed restriction error when it follows a fixed JSON shape, and
 * returns null for anything else so callers can fall back to other handling. parseAdmission checks
 * the status, the size, schema 1 and the source field, then checks that source's error,
 * login_required and recovery values. A device_admission reply becomes a ForbiddenException; a
 * risk_admission reply becomes a DefaultSettings or a RiskRestrictedException.
 * parseDeviceAdmission first requires request_binding to equal the hex SHA-256 of the challenge
 * and the wrapped value, then sends the re-serialized JSON back through parseAdmission. Timestamps
 * are read through helpers that accept only Integer or Long values from 1 to 253402300799.
 */
package app.attest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public abstract class AdmissionResponseParser {

    @Nullable
    public static final BusinessException parseAdmission(int status, @NotNull String body) {
        BusinessException admissionException;
        Intrinsics.checkNotNullParameter(body, "body");
        // Only 403 bodies of at most 4096 chars are parsed; any other status or length returns
        // null before any JSON work is done.
        if (status != 403 || body.length() > 4096) {
            return null;
        }
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (Throwable th) {
            json = null;
        }
        // areEqual compares against the Integer 1, so a schema written as 1.0 or "1" gives null.
        if (json == null || !Intrinsics.areEqual(json.opt("schema"), 1)) {
            return null;
        }
        if (Intrinsics.areEqual(json.opt("source"), "device_admission")) {
            // All three values must match exactly, and login_required must be the JSON boolean
            // false, not the string "false".
            if (!Intrinsics.areEqual(json.opt("error"), "device_restricted") || !Intrinsics.areEqual(json.opt("login_required"), Boolean.FALSE) || !Intrinsics.areEqual(json.opt("recovery"), "wait_or_contact_support")) {
                return null;
            }
            // server_time is required; a missing, non-integer or out-of-range value returns null.
            Long serverTimeValue = optTimestamp(json, "server_time");
            if (serverTimeValue == null) {
                return null;
            }
            long serverTime = serverTimeValue.longValue();
            boolean manualBlocked = Intrinsics.areEqual(json.opt("manual_blocked"), Boolean.TRUE);
            // If manual_blocked is present but is not a boolean, such as the string "true", the
            // whole reply is rejected.
            if (json.has("manual_blocked") && !(json.opt("manual_blocked") instanceof Boolean)) {
                return null;
            }
            Long restrictionUntil = optTimestamp(json, "restriction_until");
            // A manual block must not carry restriction_until at all; the key's presence is enough
            // to reject the reply, even with an invalid value.
            if (manualBlocked && json.has("restriction_until")) {
                return null;
            }
            // A timed restriction must end after the server time and within two days of it.
            if (!manualBlocked && (restrictionUntil == null || restrictionUntil.longValue() <= serverTime || restrictionUntil.longValue() - serverTime > 172800)) {
                return null;
            }
            // For a timed block with server_time 1000, a restriction_until of 173800 passes (a gap
            // of exactly 172800), while 173801 has already returned null; a manual block passes
            // null as its end time.
            return new ForbiddenException(manualBlocked ? null : restrictionUntil, serverTime, manualBlocked);
        }
        // Any source other than the two known ones gives null.
        if (!Intrinsics.areEqual(json.opt("source"), "risk_admission")) {
            return null;
        }
        // risk_login_required needs login_required true and recovery member_login, and it maps to
        // a DefaultSettings built with no arguments.
        if (Intrinsics.areEqual(json.opt("error"), "risk_login_required") && Intrinsics.areEqual(json.opt("login_required"), Boolean.TRUE) && Intrinsics.areEqual(json.opt("recovery"), "member_login")) {
            admissionException = new DefaultSettings();
        } else {
            if (!Intrinsics.areEqual(json.opt("error"), "risk_account_restricted") || !Intrinsics.areEqual(json.opt("login_required"), Boolean.FALSE) || !Intrinsics.areEqual(json.opt("recovery"), "wait_or_contact_support")) {
                return null;
            }
            boolean riskManualBlocked = Intrinsics.areEqual(json.opt("manual_blocked"), Boolean.TRUE);
            // Unlike the device branch, both timestamps are optional here and are not checked
            // against each other, and a non-boolean manual_blocked simply counts as false.
            admissionException = new RiskRestrictedException(riskManualBlocked ? null : optTimestampValue(json, "restriction_until"), optTimestampValue(json, "server_time"), riskManualBlocked);
        }
        return admissionException;
    }

    /**
     * Returns null if the source is not device_admission. Otherwise it throws
     * IllegalStateException when challenge or wrapped is empty, when the binding does not match,
     * or when the body fails the device rules in parseAdmission.
     */
    public static final ForbiddenException parseDeviceAdmission(JSONObject value, String challenge, String wrapped) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(challenge, "challenge");
        Intrinsics.checkNotNullParameter(wrapped, "wrapped");
        if (!Intrinsics.areEqual(value.opt("source"), "device_admission")) {
            return null;
        }
        // For example, challenge "abc" with wrapped "xyz" hashes the UTF-8 bytes of "abc\nxyz".
        byte[] bytes = (challenge + '\n' + wrapped).getBytes(Charsets.UTF_8);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
        Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
        // A limit of -1 means nothing is truncated, and each byte becomes two lowercase hex
        // digits, so the binding is 64 characters long.
        String bindingHex = ArraysKt.joinToString(digest, "", "", "", -1, "...", HexByteFormatter.INSTANCE);
        if (challenge.length() <= 0 || wrapped.length() <= 0 || !Intrinsics.areEqual(value.opt("request_binding"), bindingHex)) {
            throw new IllegalStateException("限制通知校验失败");
        }
        String string = value.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        // Passing 403 reuses every field check. If the re-serialized body is longer than 4096
        // chars, this gives null and ends in the format error below.
        BusinessException parsed = parseAdmission(403, string);
        ForbiddenException forbiddenException = parsed instanceof ForbiddenException ? (ForbiddenException) parsed : null;
        if (forbiddenException != null) {
            return forbiddenException;
        }
        throw new IllegalStateException("限制通知格式错误");
    }

    /**
     * A value that JSONObject parsed as a Double, such as 1.7E9, or one outside 1 to 253402300799
     * inclusive (for example 0 or a negative number) yields null.
     */
    public static final Long optTimestamp(JSONObject json, String name) {
        Number number = json.opt(name) instanceof Number ? (Number) json.opt(name) : null;
        if (number == null) {
            return null;
        }
        Number intNumber = number instanceof Integer ? number : null;
        Long timestamp = intNumber != null ? Long.valueOf(intNumber.longValue()) : null;
        if (timestamp == null) {
            Number longNumber = number instanceof Long ? number : null;
            timestamp = longNumber != null ? Long.valueOf(longNumber.longValue()) : null;
            if (timestamp == null) {
                return null;
            }
        }
        long seconds = timestamp.longValue();
        if (1 > seconds || seconds >= 253402300800L) {
            return null;
        }
        return timestamp;
    }

    /**
     * Follows the same Integer or Long and range rules as optTimestamp, and is the reader used by
     * the risk branch.
     */
    public static final Long optTimestampValue(JSONObject json, String name) {
        Number number = json.opt(name) instanceof Number ? (Number) json.opt(name) : null;
        if (number == null) {
            return null;
        }
        Number intNumber = number instanceof Integer ? number : null;
        Long timestamp = intNumber != null ? Long.valueOf(intNumber.longValue()) : null;
        if (timestamp == null) {
            Number longNumber = number instanceof Long ? number : null;
            timestamp = longNumber != null ? Long.valueOf(longNumber.longValue()) : null;
            if (timestamp == null) {
                return null;
            }
        }
        long seconds = timestamp.longValue();
        if (1 > seconds || seconds >= 253402300800L) {
            return null;
        }
        return timestamp;
    }
}

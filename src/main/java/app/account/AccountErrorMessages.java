/*
 * Maps a (field, reason) pair from an account error to a localized message, looking each text up
 * by id through Strings.text in the current language. The pair is matched as a whole in one chain
 * of equality tests. A pair that matches none gets a generic fallback text.
 */
package app.account;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.jvm.internal.Intrinsics;

public final class AccountErrorMessages {
	/**
	 * Single shared instance; the class holds no state.
	 */
	public static final AccountErrorMessages instance = new AccountErrorMessages();

	/**
	 * Both arguments must be non-null; the parameter check throws before any lookup happens.
	 */
	public final String errorMessage(String field, String reason) {
		Intrinsics.checkNotNullParameter(field, "field");
		Intrinsics.checkNotNullParameter(reason, "reason");
		// Pair equality compares both components, so a reason matches only under its own field.
		// For example, ("code", "invitation_invalid") reaches the fallback rather than an invite
		// text.
		Pair key = TuplesKt.to(field, reason);
		// Every pair in the chain is distinct, so the order of the tests affects only how many
		// comparisons run, not the result.
		if (Intrinsics.areEqual(key, TuplesKt.to("registration", "registration_mail_quota"))) {
			return Strings.text("account_0714bee57018");
		}
		// The email field has quota and availability reasons here, and format, domain and
		// duplicate reasons further down.
		if (Intrinsics.areEqual(key, TuplesKt.to("email", "mail_daily_quota"))) {
			return Strings.text("account_2fc48a27705e");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("email", "mail_unavailable"))) {
			return Strings.text("account_ab9fe00bbf9a");
		}
		// Username and nickname each have a format reason and a reserved reason.
		if (Intrinsics.areEqual(key, TuplesKt.to("username", "username_format"))) {
			return Strings.text("account_2e06bf47cc6f");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("username", "username_reserved"))) {
			return Strings.text("account_d30845e8d700");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("nickname", "nickname_format"))) {
			return Strings.text("account_953e6daaabf9");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("nickname", "nickname_reserved"))) {
			return Strings.text("account_cf3a808a9bd5");
		}
		// Seven password reasons each have their own text; any other password reason falls through
		// to the generic fallback at the end.
		if (Intrinsics.areEqual(key, TuplesKt.to("password", "password_length"))) {
			return Strings.text("copy_f97237dbf0c0");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("password", "password_charset"))) {
			return Strings.text("account_2dd32e08ca74");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("password", "password_numeric"))) {
			return Strings.text("account_a9d2e54b4cde");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("password", "password_repeated"))) {
			return Strings.text("account_022dcc76615d");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("password", "password_identity"))) {
			return Strings.text("account_4e1bf6f310c8");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("password", "password_common"))) {
			return Strings.text("account_234080b14316");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("password", "password_invalid"))) {
			return Strings.text("account_6ecbf63477a5");
		}
		// Format and domain checks for the email field.
		if (Intrinsics.areEqual(key, TuplesKt.to("email", "email_format"))) {
			return Strings.text("account_104cdfbb1aeb");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("email", "email_domain"))) {
			return Strings.text("account_ec958734b3a8");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("email", "email_qq_numeric"))) {
			return Strings.text("account_af47badc6afd");
		}
		// Redemption reasons arrive under field code and invitation reasons under invite_code.
		// Exhausted, invalid and unavailable reasons exist for both and are kept apart by field.
		if (Intrinsics.areEqual(key, TuplesKt.to("code", "redemption_exhausted"))) {
			return Strings.text("account_cfd0e9b25740");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("invite_code", "invitation_exhausted"))) {
			return Strings.text("account_d03504d1a553");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("code", "redemption_invalid"))) {
			return Strings.text("account_74e038bc9944");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("code", "redemption_unavailable"))) {
			return Strings.text("account_9f67d363117c");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("code", "redeem_invalid"))) {
			return Strings.text("account_71abba4a9413");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("invite_code", "invitation_invalid"))) {
			return Strings.text("account_79b81b27806a");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("invite_code", "invitation_unavailable"))) {
			return Strings.text("account_c29daee199b7");
		}
		// Invite reasons tied to the device, the IP address or an unknown origin.
		if (Intrinsics.areEqual(key, TuplesKt.to("invite_code", "invite_device_used"))) {
			return Strings.text("account_407b3ede90c8");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("invite_code", "invite_ip_used"))) {
			return Strings.text("account_0aadf703c6ce");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("invite_code", "invite_origin_unknown"))) {
			return Strings.text("account_8f7bcdcab4f6");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("invite_code", "invite_invalid"))) {
			return Strings.text("account_390e6e642bd5");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("invite_code", "invite_unavailable"))) {
			return Strings.text("account_252c769ffa32");
		}
		// A verification-code error also arrives under field code, sharing that field with the
		// redemption reasons.
		if (Intrinsics.areEqual(key, TuplesKt.to("code", "email_code_invalid"))) {
			return Strings.text("account_9fb60a6ab0c0");
		}
		// The avatar field has a single reason.
		if (Intrinsics.areEqual(key, TuplesKt.to("avatar", "avatar_invalid"))) {
			return Strings.text("account_44fa3c6434f1");
		}
		// Registration mode and existing-account reasons.
		if (Intrinsics.areEqual(key, TuplesKt.to("registration", "registration_mode"))) {
			return Strings.text("account_925494b0093d");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("username", "username_exists"))) {
			return Strings.text("account_459fb78ddffa");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("email", "email_exists"))) {
			return Strings.text("account_5995c2b6fa27");
		}
		// Per-device and per-IP registration limits: daily count, interval, attempts and bans each
		// have their own text.
		if (Intrinsics.areEqual(key, TuplesKt.to("registration", "device_daily"))) {
			return Strings.text("account_dd08a6e13364");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("registration", "device_interval"))) {
			return Strings.text("account_9a35000841a0");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("registration", "device_attempts"))) {
			return Strings.text("account_312382f5752b");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("registration", "device_banned"))) {
			return Strings.text("account_6fb345be3225");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("registration", "ip_daily"))) {
			return Strings.text("account_12099e93f5a6");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("registration", "ip_interval"))) {
			return Strings.text("account_49d29e4986fa");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("registration", "ip_attempts"))) {
			return Strings.text("account_7adecc4c7df3");
		}
		if (Intrinsics.areEqual(key, TuplesKt.to("registration", "ip_banned"))) {
			return Strings.text("account_7b11572f6266");
		}
		// Fallback for any unlisted pair, including a known reason sent under a different field.
		return Strings.text("copy_cb6d1e23d9b0");
	}
}

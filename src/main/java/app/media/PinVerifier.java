/*
 * Checks a bootstrap text, and optionally a configuration body, through DiscoveryVerifier and
 * BinaryConfigParser, then applies time, revision and host rules to the parsed VerifiedPayload.
 * verifySingle checks only the text's own policy. verifyRotation also checks the body against the
 * bootstrap and requires both payloads to agree on metadata, policy and per-host origin pins
 * before returning the body with its SHA-256 digest. An expired policy that passes every other
 * check raises ServiceConfigUnavailableException; most other failures raise
 * IllegalArgumentException. Every throwable leaves through sneakyThrow unchanged.
 */
package app.media;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;

/**
 * 端到端签名校验的编排器。
 *
 * 把 [DiscoveryVerifier] 的验签结果交给 [BinaryConfigParser] 解析成 [VerifiedPayload]，
 * 再检查时效、修订号以及两份文档之间的一致性。
 *
 *  - 单份验签（见 [verifySingle]）：只校验 txt 自带的策略。
 *  - 轮换校验（见 [verifyRotation]）：txt 与 body 两份文档都要通过，且必须一致。
 */
public final class PinVerifier {

    /**
     * Built from the constructor's public key and shared by both verify methods.
     */
    public final DiscoveryVerifier keyVerifier;

    public PinVerifier(byte[] publicKey) {
        Intrinsics.checkNotNullParameter(publicKey, "publicKey");
        keyVerifier = new DiscoveryVerifier(publicKey);
    }

    /** 单份验签：只解析并校验 txt 中的策略。 */
    public final VerifiedPayload verifySingle(String txt, long currentUtc, long freshAfter) {
        try {
            Intrinsics.checkNotNullParameter(txt, "txt");
            // currentUtc must be at least 1 and stays 60 below freshAfter's upper bound, so
            // currentUtc + 60 below stays under that bound. freshAfter may be 0.
            if (!(1 <= currentUtc && currentUtc < 0x1FFFFFFFFFFFC4L && 0 <= freshAfter && freshAfter < 0x20000000000000L)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            DiscoveryVerifier.BootstrapResult bootstrap = keyVerifier.parseBootstrap(txt);
            VerifiedPayload payload = BinaryConfigParser.INSTANCE.parse(bootstrap.getPolicy());
            // Requires one or two hosts, with exactly as many endpoints as hosts.
            if (!(payload.getHosts().size() >= 1 && payload.getHosts().size() < 3 && payload.getEndpoints().size() == payload.getHosts().size())) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // issuedAt may lead currentUtc by at most 60. A revision equal to freshAfter passes
            // and a lower one fails; for example, freshAfter 7 accepts revision 7 or 8 and rejects
            // 6.
            if (payload.getIssuedAt() > currentUtc + 60 || payload.getPolicy().getRevision() < freshAfter) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // Expiry is checked last, so an expired policy that also fails an earlier check throws
            // IllegalArgumentException instead.
            if (payload.getPolicy().getExpires() <= currentUtc) {
                throw new ServiceConfigUnavailableException();
            }
            return payload;
        } catch (Throwable error) {
            // sneakyThrow always throws, so the original exception, checked or not, propagates
            // with no wrapping.
            throw sneakyThrow(error);
        }
    }

    /**
     * 双文档一致性校验。两份都验签 → 各自过新鲜度门 → 元数据严格一致
     * （issued_at / revision / expires / digest）→ 每个 origin 的 kind 与 pins 逐项一致。
     *
     * acceptedDigest 非空时必须是 64 位小写十六进制；body 的修订号等于 freshAfter 时，
     * 其内容摘要必须与 acceptedDigest 相同。
     */
    public final AcceptedDiscoveryConfiguration verifyRotation(String txt, byte[] body, long currentUtc, long freshAfter, String acceptedDigest) {
        try {
            Intrinsics.checkNotNullParameter(txt, "txt");
            Intrinsics.checkNotNullParameter(body, "body");
            Intrinsics.checkNotNullParameter(acceptedDigest, "acceptedDigest");
            if (!(1 <= currentUtc && currentUtc < 0x1FFFFFFFFFFFC4L && 0 <= freshAfter && freshAfter < 0x20000000000000L)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // An empty acceptedDigest switches off the digest comparison below. Otherwise it must
            // be exactly 64 lowercase hex characters.
            if (acceptedDigest.length() != 0 && !new Regex("[0-9a-f]{64}").matches(acceptedDigest)) {
                throw new IllegalArgumentException("Failed requirement.");
            }

            JSONObject trustJson;
            DiscoveryVerifier.BootstrapResult bootstrap = keyVerifier.parseBootstrap(txt);
            VerifiedPayload txtPayload = BinaryConfigParser.INSTANCE.parse(bootstrap.getPolicy());

            // The body is checked against the bootstrap parsed from txt, so txt must be parsed
            // first.
            byte[] bodyBytes = keyVerifier.verifyConfiguration(bootstrap, body);
            VerifiedPayload bodyPayload = BinaryConfigParser.INSTANCE.parse(bodyBytes);

            // The host count rule is applied to txt only. The body only has to contain each txt
            // host, which is checked per host below.
            if (!(txtPayload.getHosts().size() >= 1 && txtPayload.getHosts().size() < 3 && txtPayload.getEndpoints().size() == txtPayload.getHosts().size())) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // 新鲜度门：两个文档各自独立、都必须通过
            for (VerifiedPayload p : CollectionsKt.listOf(new VerifiedPayload[]{txtPayload, bodyPayload})) {
                if (p.getIssuedAt() > currentUtc + 60 || p.getPolicy().getRevision() < freshAfter) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
            // 元数据严格一致
            if (!(txtPayload.getIssuedAt() == bodyPayload.getIssuedAt() && txtPayload.getPolicy().getRevision() == bodyPayload.getPolicy().getRevision() && txtPayload.getPolicy().getExpires() == bodyPayload.getPolicy().getExpires() && Intrinsics.areEqual(txtPayload.getPolicy(), bodyPayload.getPolicy()))) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // 公钥/角色多重匹配
            trustJson = txtPayload.getJson();
            // Each document's origins come from transport_security.origins in its own parsed JSON.
            // A missing key makes getJSONObject or getJSONArray throw JSONException.
            JSONArray origins = trustJson.getJSONObject("transport_security").getJSONArray("origins");
            JSONArray bootOrigins = bodyPayload.getJson().getJSONObject("transport_security").getJSONArray("origins");
            for (String rawHost : txtPayload.getHosts()) {
                // Every txt host must appear among the body hosts.
                if (!bodyPayload.getHosts().contains(rawHost)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                Iterable<Integer> txtIndices = RangesKt.until(0, origins.length());
                Collection<JSONObject> txtOriginList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(txtIndices, 10));
                Iterator<Integer> it = txtIndices.iterator();
                while (it.hasNext()) {
                    int index = ((IntIterator) it).nextInt();
                    JSONObject origin = origins.getJSONObject(index);
                    txtOriginList.add(origin);
                }
                // 必须恰好有一个 origin 与该 host 对应
                JSONObject txtOrigin = null;
                boolean txtFound = false;
                for (JSONObject candidate : txtOriginList) {
                    // Origins are matched by exact string equality with the host. No match throws
                    // NoSuchElementException, and a second match throws IllegalArgumentException.
                    if (Intrinsics.areEqual(candidate.getString("origin"), rawHost)) {
                        if (txtFound) {
                            throw new IllegalArgumentException("Collection contains more than one matching element.");
                        }
                        txtOrigin = candidate;
                        txtFound = true;
                    }
                }
                if (!txtFound) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                Iterable<Integer> bootIndices = RangesKt.until(0, bootOrigins.length());
                Collection<JSONObject> bootOriginList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bootIndices, 10));
                Iterator<Integer> it2 = bootIndices.iterator();
                while (it2.hasNext()) {
                    int index = ((IntIterator) it2).nextInt();
                    JSONObject origin = bootOrigins.getJSONObject(index);
                    bootOriginList.add(origin);
                }
                JSONObject bootOrigin = null;
                boolean bootFound = false;
                for (JSONObject candidate : bootOriginList) {
                    // The body's origins follow the same rule: exactly one origin per host.
                    if (Intrinsics.areEqual(candidate.getString("origin"), rawHost)) {
                        if (bootFound) {
                            throw new IllegalArgumentException("Collection contains more than one matching element.");
                        }
                        bootFound = true;
                        bootOrigin = candidate;
                    }
                }
                if (!bootFound) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                if (!Intrinsics.areEqual(txtOrigin.getString("kind"), bootOrigin.getString("kind"))) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                JSONArray txtPins = txtOrigin.getJSONArray("pins");
                JSONArray bootPins = bootOrigin.getJSONArray("pins");
                // Pins are compared pairwise by index, so the same pins in a different order fail.
                if (txtPins.length() != bootPins.length()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                int j = 0;
                int size = txtPins.length();
                while (j < size) {
                    JSONObject txtPin = txtPins.getJSONObject(j);
                    JSONObject bootPin = bootPins.getJSONObject(j);
                    // role, spki, not_before and not_after must all match for each pair.
                    if (!(Intrinsics.areEqual(txtPin.getString("role"), bootPin.getString("role")) && Intrinsics.areEqual(txtPin.getString("spki"), bootPin.getString("spki")) && txtPin.getLong("not_before") == bootPin.getLong("not_before") && txtPin.getLong("not_after") == bootPin.getLong("not_after"))) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    j++;
                }
            }
            // 同一修订号下，内容摘要必须与已接受的一致
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = messageDigest.digest(bodyBytes);
            Intrinsics.checkNotNullExpressionValue(bytes, "digest(...)");
            String bodyDigest = ArraysKt.joinToString(bytes, "", "", "", -1, "...", PinDigestFormatter.INSTANCE);
            // The digest only has to match when the body keeps the accepted revision. With
            // freshAfter 7, a revision 7 body must hash to acceptedDigest, while a revision 8 body
            // may differ.
            if (bodyPayload.getPolicy().getRevision() == freshAfter && acceptedDigest.length() != 0) {
                if (!Intrinsics.areEqual(acceptedDigest, bodyDigest)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
            // Expiry is checked on the body's policy, after every consistency check.
            if (bodyPayload.getPolicy().getExpires() <= currentUtc) {
                throw new ServiceConfigUnavailableException();
            }
            // The returned digest is over the verified body bytes, in the same format
            // acceptedDigest must use.
            return new AcceptedDiscoveryConfiguration(bodyPayload, bodyDigest);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // 让受检异常原样抛出，而不必在签名里声明
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast has no effect at runtime, so the original object is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

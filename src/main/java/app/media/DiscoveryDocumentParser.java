/*
 * Checks a signed discovery document and turns it into a DiscoveryDocument. The raw text is a JSON
 * envelope whose base64 payload must carry a valid SHA256withRSA signature from the given key.
 * Only after that is the payload decoded as UTF-8 JSON and its purpose, protocol, time window and
 * endpoint lists checked. Failed checks throw, mostly IllegalArgumentException. The result holds
 * the revision, the expiry, the trimmed endpoints, the payload's SHA-256 in hex and the raw text.
 */
package app.media;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * 业务 API 寻址文档校验。
 *
 * 先用给定的 RSA 公钥（SHA256withRSA）校验 payload 签名，验签通过后再做形状校验：
 * 用途与协议版本、签发/过期时间（有效期不超过 7 天）、endpoint 数量，
 * 以及每个 endpoint 必须是不带路径、用户信息、查询和片段的 https 地址且互不重复。
 */
public final class DiscoveryDocumentParser {

    /**
     * A stateless singleton; each call works only on its arguments.
     */
    public static final DiscoveryDocumentParser INSTANCE = new DiscoveryDocumentParser();

    /** 解析并校验签名后的寻址文档。 */
    public final DiscoveryDocument parseSignedDiscovery(String raw, PublicKey key, long now) throws URISyntaxException,
            InvalidKeyException, NoSuchAlgorithmException, SignatureException, JSONException {
        Intrinsics.checkNotNullParameter(raw, "raw");
        Intrinsics.checkNotNullParameter(key, "key");
        // Input over 262144 characters is rejected before any JSON parsing.
        if (!(raw.length() <= 262144)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        JSONObject envelope = new JSONObject(raw);
        byte[] payloadBytes = Base64.getDecoder().decode(envelope.getString("payload"));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(key);
        signature.update(payloadBytes);
        // The signature covers the decoded payload bytes, so no payload field is read until this
        // check passes.
        if (!(true & signature.verify(Base64.getDecoder().decode(envelope.getString("signature"))))) {
            throw new IllegalArgumentException("寻址签名无效");
        }
        Intrinsics.checkNotNull(payloadBytes);
        String payloadText = new String(payloadBytes, Charsets.UTF_8);
        JSONObject doc = new JSONObject(payloadText);
        if (!(Intrinsics.areEqual(doc.getString("purpose"), "eldetor-discovery-v1") && (doc.getInt("protocol") == 1))) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        long revision = doc.getLong("revision");
        long issuedAt = doc.getLong("issued_at");
        long expiresAt = doc.getLong("expires_at");
        // Times are compared in the same unit as now. issued_at may lead now by up to 60, and the
        // window may last at most 604800. For example, now 1000 allows issued_at up to 1060, and
        // for issued_at 1050 it allows expires_at from 1051 to 605850.
        if (!((revision > 0) & (issuedAt <= now + 60) & (issuedAt >= 0) & (expiresAt > now) & (expiresAt > issuedAt) & (expiresAt - issuedAt <= 604800))) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        JSONArray primary = doc.getJSONArray("endpoints");
        // endpoints must hold 1 to 8 entries. all_endpoints, when present, must hold 1 to 512, and
        // when absent it defaults to endpoints.
        if (!(1 <= primary.length() && primary.length() < 9)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        JSONArray urls = doc.has("all_endpoints")
                ? doc.getJSONArray("all_endpoints")
                : primary;
        if (!(1 <= urls.length() && urls.length() < 513)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!(primary.length() <= urls.length())) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // endpoints 必须是 all_endpoints 的前缀
        for (int i = 0; i < primary.length(); i++) {
            // The prefix comparison uses the raw strings, before trailing slashes are trimmed.
            if (!Intrinsics.areEqual(primary.getString(i), urls.getString(i))) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }
        Iterable<Integer> indices = RangesKt.until(0, urls.length());
        List<String> endpointUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator<Integer> it = indices.iterator();
        while (it.hasNext()) {
            String url = urls.getString(((IntIterator) it).nextInt());
            Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
            endpointUrls.add(StringsKt.trimEnd(url, '/'));
        }

        for (String endpoint : endpointUrls) {
            URI uri = new URI(endpoint);
            if (!(Intrinsics.areEqual(uri.getScheme(), "https") && uri.getHost() != null && !StringsKt.isBlank(uri.getHost()))) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            if (!((uri.getRawUserInfo() == null) & (uri.getRawQuery() == null) & (uri.getRawFragment() == null))) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // Any path still left after trimming is rejected.
            if (!(uri.getPath() == null || uri.getPath().length() == 0)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // -1 means no explicit port was given; otherwise the port must be 1 to 65535.
            if (!(true & (uri.getPort() == -1 || (1 <= uri.getPort() && uri.getPort() < 0x10000)))) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }
        int distinct = CollectionsKt.distinct(endpointUrls).size();
        if (!(distinct == endpointUrls.size())) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] bytes = digest.digest(payloadBytes);
        Intrinsics.checkNotNullExpressionValue(bytes, "digest(...)");
        // The SHA-256 of the payload bytes, written as 64 lowercase hex digits.
        String digestHex = ArraysKt.joinToString(bytes, "", "", "", -1, "...", DocumentDigestFormatter.INSTANCE);
        return new DiscoveryDocument(revision, expiresAt, endpointUrls, digestHex, raw);
    }

}

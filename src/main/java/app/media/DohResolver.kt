/*
 * Resolves hostnames and TXT records over DNS-over-HTTPS against a list of providers, using one
 * HTTP client per provider. Providers are grouped by tier, shuffled within a tier and started one
 * after another, each 350 ms apart, until an answer is accepted. lookupHost races A and AAAA
 * queries on a shared pool of eight daemon threads. It keeps only public addresses whose length
 * matches the record type, prefers IPv4, and caches the answer by its smallest TTL.
 * resolveOrderedTxt instead queries each name for TXT records, verifies every record with
 * PinVerifier and orders them by revision. Each run registers its calls and a stop flag, so the
 * finally block can cancel every query still running once a run ends.
 */
package app.media

import java.io.InterruptedIOException
import java.net.InetAddress
import java.net.Proxy
import java.net.UnknownHostException
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorCompletionService
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Call
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

// DoH多家可信DNS并发解析：按层级错开启动查询，只接受公网地址，结果按TTL缓存。
class DohResolver(
    private val providers: List<DohProvider> = DEFAULT_PROVIDERS,
    private val orderGroup: (List<Int>) -> List<Int> = { it.shuffled() },
    private val clientFactory: ((DohProvider) -> OkHttpClient)? = null
) : Dns {

    // untilNanos is measured on the monotonic System.nanoTime clock, so wall-clock changes cannot
    // stretch or shorten a cache entry, while answer keeps wall-clock seconds for callers.
    private data class Cached(val untilNanos: Long, val answer: DohAddressAnswer)

    // Keyed by the exact hostname string; entries are never removed on expiry, only overwritten,
    // evicted, or dropped when the whole map is cleared at 128 entries.
    private val cache = ConcurrentHashMap<String, Cached>()
    // Index-aligned with providers, since queryProvider looks up a client by provider index. The
    // default client bypasses any proxy and resolves only the provider's own host to its fixed
    // addresses, so reaching a provider needs no system DNS; redirects are refused.
    private val clients = providers.map { provider ->
        clientFactory?.invoke(provider) ?: OkHttpClient.Builder()
            .proxy(Proxy.NO_PROXY)
            .dns(StaticHostResolver(provider.url.toHttpUrl().host, provider))
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS)
            .callTimeout(4, TimeUnit.SECONDS)
            .followRedirects(false)
            .followSslRedirects(false)
            .build()
    }

    // Throws UnknownHostException when lookupHost finds no acceptable address.
    override fun lookup(hostname: String): List<InetAddress> = lookupHost(hostname).addresses

    /**
     * 多通道解析TXT记录并逐条验签；同版本的配置去除引号与空白后必须一致，
     * 结果按版本从新到旧排序。
     */
    fun resolveOrderedTxt(names: List<String>, key: ByteArray, version: Long, maxPayloadLength: Long): List<String> {
        // One or two names; each must be at most 253 characters with at least two dot-separated
        // labels, so "a.b" passes and "localhost" fails.
        require(names.size in 1..2)
        require(names.all { it.length <= 253 && it.matches(Regex("[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+")) })
        val verifier = PinVerifier(key)
        // One 5-second budget covers both names, so a second name only gets the time the first
        // left over.
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)
        // Any exception thrown by verifySingle makes this callback fail instead of returning true,
        // so only records that verify are kept.
        val txt = queryFirstNonEmpty(names, deadline, { it }, { _, payload ->
            verifier.verifySingle(payload, version, maxPayloadLength)
            true
        }).map { it.second }.distinct()
        // Records are compared only after removing quotes and whitespace, so one configuration
        // split into quoted chunks differently still counts as one; two different texts with the
        // same revision throw IllegalArgumentException.
        txt.groupBy { verifier.verifySingle(it, version, maxPayloadLength).policy.revision }.values.forEach { sameVersion ->
            val policy = sameVersion.map { it.filter { char -> char != '"' && !char.isWhitespace() } }.toSet()
            require(policy.size == 1) { "同版本引导配置冲突" }
        }
        // Arguments are compared in reverse, giving newest first: revisions 3 and 5 come out as 5,
        // 3. Every comparison verifies both records again.
        return txt.sortedWith(Comparator { first, second ->
            val secondVersion = verifier.verifySingle(second, version, maxPayloadLength).policy.revision
            val firstVersion = verifier.verifySingle(first, version, maxPayloadLength).policy.revision
            compareValues(secondVersion, firstVersion)
        })
    }

    /** 丢弃缓存，下一次lookupHost重新解析 */
    fun evict(hostname: String) {
        cache.remove(hostname)
    }

    fun lookupHost(hostname: String): DohAddressAnswer {
        // An IP literal is returned as is, without the public-address check or caching, and with
        // expiry equal to its start time.
        parseAddress(hostname)?.let {
            val now = System.currentTimeMillis() / 1000
            return DohAddressAnswer(listOf(it), now, now)
        }
        cache[hostname]?.let {
            // An expired entry falls through to a fresh query, which then overwrites it.
            if (it.untilNanos > System.nanoTime()) return it.answer
        }

        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)

        // calls and stopped let the finally block cancel HTTP calls that worker threads are still
        // starting or running.
        val calls = ConcurrentLinkedQueue<Call>()
        val stopped = AtomicBoolean(false)
        val completion = ExecutorCompletionService<Triple<Int, Int, List<Pair<String, Long>>>>(EXECUTOR)
        val futures = mutableListOf<Future<*>>()
        var nextProvider = 0
        var inFlight = 0
        var nextStepAt = 0L
        var best = emptyList<Pair<String, Long>>()
        var backups = emptyList<Pair<String, Long>>()
        // Starts equal to the overall deadline and shrinks to 200 ms after the first usable AAAA
        // answer.
        var backupDeadline = deadline
        // Tiers run in ascending order, and orderGroup shuffles only inside a tier.
        val providerOrder = buildProviderOrder()
        try {
            while (System.nanoTime() < minOf(deadline, backupDeadline)) {
                val now = System.nanoTime()
                // A provider starts at once when nothing is in flight, or when it shares the
                // previous provider's tier and 350 ms have passed. A new tier therefore starts
                // only after every query of the earlier tier has failed or come back empty. With
                // tiers [0, 0, 1], the second provider starts at 350 ms, the third only when
                // inFlight reaches zero.
                if (nextProvider < providerOrder.size &&
                    (inFlight == 0 || nextProvider > 0 && providers[providerOrder[nextProvider]].tier == providers[providerOrder[nextProvider - 1]].tier && now >= nextStepAt)
                ) {
                    val provider = providerOrder[nextProvider++]
                    for (type in listOf(1, 28)) { // A/AAAA并发
                        // Each task turns a failed query into an empty list, so get() returns
                        // normally and the in-flight count stays correct.
                        futures += completion.submit(Callable {
                            Triple(
                                provider,
                                type,
                                runCatching { queryProvider(provider, hostname, type, calls, stopped) }
                                    .getOrDefault(emptyList())
                            )
                        })
                        inFlight++
                    }
                    nextStepAt = now + TimeUnit.MILLISECONDS.toNanos(350) // 同层级的下一家在350ms后错开启动
                }

                // This is reached only when every provider has been started and all results are
                // in.
                if (inFlight == 0) break
                // When a same-tier provider is still waiting, the poll wakes at nextStepAt so its
                // staggered start is not delayed.
                val waitUntil =
                    if (nextProvider < providerOrder.size && nextProvider > 0 &&
                        providers[providerOrder[nextProvider]].tier == providers[providerOrder[nextProvider - 1]].tier
                    ) minOf(deadline, backupDeadline, nextStepAt) else minOf(deadline, backupDeadline)
                val remaining = waitUntil - System.nanoTime()
                // A deadline that has just passed sends control back to the loop test, which then
                // exits.
                if (remaining <= 0) continue
                val (_, type, result) = completion.poll(remaining, TimeUnit.NANOSECONDS)
                    ?.get() ?: continue
                inFlight--
                // 只接受地址长度与记录类型相符的公网地址
                val accepted = result.filter { entry -> parseAddress(entry.first)?.let {
                    isPublicAddress(it) && it.address.size == if (type == 1) 4 else 16
                } == true }
                if (accepted.isEmpty()) continue
                // 取得IPv4结果即结束；只有IPv6结果时最多再等200ms
                if (type == 1) {
                    best = accepted
                    break
                } else {
                    backups = accepted
                    backupDeadline = minOf(backupDeadline, System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(200))
                }
            }
        } finally {
            // 已收结果或出错，取消残余查询
            stopped.set(true)
            futures.forEach { it.cancel(true) }
            calls.forEach { it.cancel() }
        }
        val selected = best.ifEmpty { backups }

        // Duplicates are dropped and at most 16 addresses are returned.
        val addresses = selected.mapNotNull { parseAddress(it.first) }.distinct().take(16)
        // Reached when the deadline passes, every provider fails, or every answer is filtered out.
        if (addresses.isEmpty()) throw UnknownHostException("可信DNS无可用地址: $hostname")
        // The shortest TTL sets the cache lifetime: TTLs 300 and 60 give 60 seconds, and a TTL of
        // 0 makes the entry expire at once.
        val ttl = selected.minOf { it.second }
        val now = System.currentTimeMillis() / 1000
        val answer = DohAddressAnswer(addresses, now, now + ttl)
        // Rather than evicting single entries, the whole cache is dropped once it reaches 128
        // hosts.
        if (cache.size >= 128) cache.clear()
        cache[hostname] = Cached(System.nanoTime() + TimeUnit.SECONDS.toNanos(ttl), answer)
        return answer
    }

    // Names are tried in order, each as its own parallel run, and the first name with any accepted
    // record wins; later names are never queried.
    private fun queryFirstNonEmpty(
        names: List<String>,
        deadline: Long,
        normalize: (String) -> String,
        parse: (name: String, payload: String) -> Boolean
    ): List<Pair<String, String>> {
        for (name in names) {
            val result = queryNamesInParallel(listOf(name), deadline, normalize, parse)
            if (result.isNotEmpty()) return result
        }
        return emptyList()
    }

    // orderGroup must return a permutation of its group: [0,1,2] to [2,0,1] passes, while [0,0,1]
    // or [0,1] fails the require.
    private fun buildProviderOrder() =
        providers.indices.groupBy { providers[it].tier }.toSortedMap()
            .values.flatMap { g -> orderGroup(g).also { require(it.size == g.size && it.toSet() == g.toSet()) } }

    private fun queryProvider(
        providerIndex: Int,
        name: String,
        type: Int,
        output: ConcurrentLinkedQueue<Call>?,
        cancelled: AtomicBoolean?
    ): List<Pair<String, Long>> {
        val provider = providers[providerIndex]
        // A random 16-bit message id, passed to DnsCodec both to build the query and to check the
        // response.
        val id = ThreadLocalRandom.current().nextInt(65536)
        // Wire-format providers get a POST with a binary DNS message; the others get a JSON GET
        // with name, type and cd=false parameters.
        val request = if (provider.wireFormat) {
            Request.Builder().url(provider.url)
                .header("Accept", "application/dns-message")
                .post(
                    DnsCodec.INSTANCE.buildQuery(name, type, id)
                        .toRequestBody("application/dns-message".toMediaType())
                ).build()
        } else {
            Request.Builder().url(provider.url.toHttpUrl().newBuilder().addQueryParameter("name", name)
                .addQueryParameter("type", type.toString()).addQueryParameter("cd", "false").build())
                .header("Accept", "application/dns-json").build()
        }
        val call = clients[providerIndex].newCall(request)
        // The call is registered before the flag is read. If the finally block runs after
        // registration it cancels the call; if it ran before, the flag is already set and the call
        // is cancelled here, so no call outlives its run.
        output?.add(call)
        if (cancelled?.get() == true) {
            call.cancel()
            throw InterruptedIOException()
        }
        call.execute().use { response ->
            require(response.isSuccessful)
            val source = response.body?.source() ?: error("empty DoH response")
            // request returns true when at least 65,537 bytes can be buffered, so bodies over
            // 65,536 bytes are rejected without reading them whole.
            require(!source.request(65_537)) { "DoH响应过大" }
            val answers = if (provider.wireFormat) {
                require(response.header("Content-Type")?.substringBefore(';')?.trim() == "application/dns-message")
                DnsCodec.INSTANCE.parseResponse(source.readByteArray(), name, type, id)
            } else {
                val body = JSONObject(source.readUtf8())
                // Only NOERROR responses that are not truncated are accepted.
                require(body.getInt("Status") == 0 && !body.optBoolean("TC", false))
                // Question may be a single object or an array holding exactly one object.
                val question =
                    when (val questionValue = body.get("Question")) {
                        is JSONObject -> questionValue
                        else -> {
                            val questions = questionValue as JSONArray
                            require(questions.length() == 1)
                            questions.getJSONObject(0)
                        }
                    }
                require(
                    question.getString("name")
                        .trimEnd('.')
                        .equals(name.trimEnd('.'), ignoreCase = true) &&
                        question.getInt("type") == type
                ) // 应答中的问题必须与查询的名称和类型一致
                val array = body.optJSONArray("Answer") ?: return emptyList()
                // More than 64 answer records fail the whole query.
                require(array.length() <= 64)
                // Answer包含DNS标准的同名CNAME链与使用该别名的目标类型记录；其它记录均拒收
                val allowed = mutableSetOf(name.trimEnd('.').lowercase())
                // Eight passes over the records follow CNAME chains of up to eight hops in any
                // order. With b CNAME c listed before a CNAME b for query a, the first pass adds b
                // and the second adds c.
                repeat(8) {
                    for (i in 0 until array.length()) {
                        val item = array.getJSONObject(i)
                        if (item.getInt("type") == 5 && allowed.contains(item.getString("name").trimEnd('.').lowercase())) {
                            allowed.add(item.getString("data").trimEnd('.').lowercase())
                        }
                    }
                }
                (0 until array.length()).map(array::getJSONObject).filter {
                    it.getInt("type") == type && it.getString("name").trimEnd('.').lowercase() in allowed
                }.map {
                    // A missing TTL becomes 0, and every TTL is clamped to 0..600 seconds.
                    it.getString("data") to it.optLong("TTL", 0).coerceIn(0, 600)
                }
            }
            return answers
        }
    }

    // Uses the same tier-staggered schedule as lookupHost, but each started provider gets one task
    // per still-pending name.
    private fun queryNamesInParallel(
        initialNames: List<String>,
        deadline: Long,
        decode: (String) -> String,
        accept: (name: String, payload: String) -> Boolean
    ): List<Pair<String, String>> {
        val results = ArrayList<Pair<String, String>>()
        val pending = initialNames.toMutableSet()
        val calls = ConcurrentLinkedQueue<Call>()
        val stopped = AtomicBoolean(false)
        val providerOrder = buildProviderOrder()
        val completion = ExecutorCompletionService<Triple<Int, String, List<String>>>(EXECUTOR)
        val futures = mutableListOf<Future<*>>()
        var nextProvider = 0
        var inFlight = 0
        var nextStepAt = 0L
        try {
            while (pending.isNotEmpty() && System.nanoTime() < deadline) {
                val now = System.nanoTime()
                if (nextProvider < providerOrder.size &&
                    (inFlight == 0 || nextProvider > 0 && providers[providerOrder[nextProvider]].tier == providers[providerOrder[nextProvider - 1]].tier && now >= nextStepAt)
                ) {
                    val provider = providerOrder[nextProvider++]
                    for (name in pending) {
                        // Tasks are created as ReadTask and typed through an unchecked cast.
                        @Suppress("UNCHECKED_CAST")
                        futures += completion.submit(
                            ReadTask(provider, name, this, calls, stopped, decode, accept) as Callable<Triple<Int, String, List<String>>>
                        )
                        inFlight++
                    }
                    nextStepAt = now + TimeUnit.MILLISECONDS.toNanos(350)
                }
                if (inFlight == 0) break
                val waitUntil =
                    if (nextProvider < providerOrder.size && nextProvider > 0 &&
                        providers[providerOrder[nextProvider]].tier == providers[providerOrder[nextProvider - 1]].tier
                    ) minOf(deadline, nextStepAt) else deadline
                val remaining = waitUntil - System.nanoTime()
                if (remaining <= 0) continue
                val (_, name, payloads) = completion.poll(remaining, TimeUnit.NANOSECONDS)
                    ?.get() ?: continue
                inFlight--
                if (payloads.isNotEmpty() && pending.remove(name)) {
                    results.addAll(payloads.map { name to it })
                }
            }
            return results.distinct()
        } finally {
            stopped.set(true)
            futures.forEach { it.cancel(true) }
            calls.forEach { it.cancel() }
        }
    }

    // Lets a provider's client reach only that provider's host. If any listed address fails to
    // parse as an IP literal, the whole lookup fails.
    private class StaticHostResolver(
        private val host: String,
        private val provider: DohProvider

    ) : Dns {
        override fun lookup(hostname: String): List<InetAddress> {
            if (hostname != host) throw UnknownHostException(hostname)
            return provider.addresses.map { parseAddress(it) ?: throw UnknownHostException(it) }
        }
    }

    companion object {
        /**
         * The pool is shared by all instances. Its daemon threads do not keep the process alive,
         * and extra tasks wait in the pool's queue.
         */
        private const val THREAD_COUNT = 8
        private val EXECUTOR: ExecutorService =
            Executors.newFixedThreadPool(THREAD_COUNT) { Thread(it, "eldetor-doh").apply { isDaemon = true } }

        /**
         * Each entry pairs an endpoint URL with fixed IPv4 addresses used to reach it, and all of
         * them use the binary wire format.
         */
        private val DEFAULT_PROVIDERS = listOf(
            DohProvider(
                "https://dns.alidns.com/dns-query",
                listOf("223.5.5.5", "223.6.6.6"), wireFormat = true
            ),
            DohProvider(
                "https://doh.pub/dns-query",
                listOf("1.12.12.12", "120.53.53.53"), wireFormat = true
            ),
            DohProvider(
                "https://doh.360.cn/dns-query",
                listOf("101.226.4.6", "218.30.118.6"), wireFormat = true
            ),
            DohProvider("https://dns.google/dns-query", listOf("8.8.8.8", "8.8.4.4"), 1, true),
            DohProvider("https://cloudflare-dns.com/dns-query", listOf("1.1.1.1", "1.0.0.1"), 1, true)
        )

        /**
         * One provider's type 16 records for [label]: each is decoded by [onResult] and kept when
         * [onError] accepts it; a failed query or record gives nothing.
         */
        @JvmStatic
        fun queryStrings(
            index: Int,
            label: String,
            worker: DohResolver,
            queue: ConcurrentLinkedQueue<Call>,
            cancelled: AtomicBoolean,
            onResult: (String) -> String,
            onError: (String, String) -> Boolean,
        ): Triple<Int, String, List<String>> =
            Triple(index, label, runCatching {
                // Asks for type 16 records. A record that fails decoding or acceptance is dropped,
                // and a failed query yields an empty list, still tagged with index and label so
                // the caller can count the task as done.
                worker.queryProvider(index, label, 16, queue, cancelled).mapNotNull { (data, _) ->
                    runCatching { onResult(data) }.getOrNull()
                        ?.takeIf { runCatching { onError(label, it) }.getOrDefault(false) }
                }
            }.getOrDefault(emptyList()))

        fun parseAddress(value: String): InetAddress? {
            if (':' in value) {
                if (!value.matches(Regex("[0-9a-fA-F:]+"))) return null
                return runCatching { InetAddress.getByName(value) }.getOrNull()
            }
            val parts = value.split('.')
            if (parts.size != 4) return null
            val bytes = parts.map {
                if (it.isEmpty() || !it.all(Char::isDigit) || it.length > 3) return null
                val number = it.toInt()
                if (number < 0 || number >= 256) return null
                number.toByte()
            }
            return InetAddress.getByAddress(bytes.toByteArray())
        }

        fun isPublicAddress(ip: InetAddress): Boolean {
            if (ip.isAnyLocalAddress || ip.isLoopbackAddress || ip.isLinkLocalAddress || ip.isSiteLocalAddress || ip.isMulticastAddress) return false
            val b = ip.address
            val first = b[0].toInt() and 0xff
            return if (b.size == 16) first and 0xfe != 0xfc else
                first != 0 && first < 224 && !(first == 100 && b[1].toInt() and 0xff in 64..127) &&
                    !(first == 198 && b[1].toInt() and 0xff in 18..19)
        }
    }
}

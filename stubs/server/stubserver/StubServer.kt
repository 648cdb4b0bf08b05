// Stand-in for the maker's backend server, which cannot be reached here. It answers every endpoint
// the app calls, keeps its state in memory and listens on 127.0.0.1 only.
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object StubServer {
    /** Decides whether a Google receipt is genuine. Refuses by default; only tests replace it. */
    @Volatile
    var receiptCheck: (orderNo: String, receipt: String) -> Boolean = { _, _ -> false }

    /** Words a free user may use per month (plus gift words). */
    @Volatile
    var freeWordTotal = 2000

    private const val VIP_MONTH_LIMIT = 100000
    private const val INVITE_GIFT_LIMIT = 10000
    private const val TOKEN_TTL_MS = 2 * 3600_000L
    private const val REFRESH_TTL_MS = 30 * 24 * 3600_000L
    private const val TESTER_EMAIL = "tester@mail.example"
    private const val TESTER_CODE = "123456"

    private val mGson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val mRandom = SecureRandom()
    private val mLock = Any()
    private var mServer: HttpServer? = null
    private var mExecutor: ExecutorService? = null
    private var mBaseUrl = ""
    private var mState = State()

    private class Fail(val status: Int, val code: Int, msg: String) : Exception(msg)
    private class Session(val email: String, var expiresAt: Long, val pairedToken: String? = null)
    private class Code(val code: String, val expiresAt: Long)
    private class Doc(val id: String, val title: String, val text: String)
    private class Order(val order_no: String, val identifier: String, val origin_doc_id: String?, var paid: Boolean = false)
    private class Archive(val id: Int, val text: String, val time_stamp: Int, val type: String, val type_zh: String? = null, val type_en: String? = null)
    private class Report(val create_time_unix: Long, val id: Int, val original_doc_id: String?, val status: String, val title: String?, val uid: Int, val zip_download_url: String?)
    private class Sub(val product: String, val sid: String, val useful_time: Int)

    private class Account(val id: Long, val email: String, val inviteCode: String) {
        val createdAt = System.currentTimeMillis()
        var giftWords = 0
        var vipStart = 0L
        var vipEnd = 0L
        var used = 0
        var usedPeriod = ""
        var sub: Sub? = null
        val archives = mutableListOf<Archive>()
        val docs = mutableMapOf<String, Doc>()
        val orders = mutableMapOf<String, Order>()
        val reports = mutableListOf<Report>()
        fun isVip() = vipEnd > System.currentTimeMillis()
    }

    private class State {
        val serverKey = UUID.randomUUID().toString().replace("-", "")
        val accounts = mutableMapOf<String, Account>()
        val tokens = mutableMapOf<String, Session>()
        val refreshTokens = mutableMapOf<String, Session>()
        val codes = mutableMapOf<String, Code>()
        val zips = mutableMapOf<String, ByteArray>()
        var nextId = 1
    }

    /** Starts a fresh server with empty state; returns its base URL "http://127.0.0.1:<port>/api/". */
    @Synchronized
    fun start(port: Int = 0): String {
        stop()
        mState = State()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        val executor = Executors.newCachedThreadPool { r -> Thread(r, "stubserver").apply { isDaemon = true } }
        server.executor = executor
        server.createContext("/api/") { handle(it) }
        server.start()
        mServer = server
        mExecutor = executor
        mBaseUrl = "http://127.0.0.1:${server.address.port}/api/"
        log("started at $mBaseUrl")
        return mBaseUrl
    }

    @Synchronized
    fun stop() {
        mServer?.stop(0)
        mExecutor?.shutdownNow()
        mServer = null
        mExecutor = null
    }

    /** The last verification code sent to this e-mail (also written to the log). */
    fun lastCode(email: String): String? = synchronized(mLock) { mState.codes[email.trim().lowercase()]?.code }

    /** Lets every token of this user expire now, so the next call gets 401 and the app refreshes. */
    fun expireToken(email: String) = synchronized(mLock) {
        mState.tokens.values.filter { it.email == email.trim().lowercase() }.forEach { it.expiresAt = 0 }
    }

    @JvmStatic
    fun main(args: Array<String>) {
        println(start(args.firstOrNull()?.toInt() ?: 0))
    }

    private fun log(msg: String) = println("[stubserver] $msg")

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.removePrefix("/api/")
        try {
            val query = (ex.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }.associate {
                val (k, v) = it.split("=", limit = 2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val body = ex.requestBody.readBytes()
            log("${ex.requestMethod} /api/$path")
            if (ex.requestMethod == "GET" && path.startsWith("duplicate_checking/download/")) {
                val zip = synchronized(mLock) { mState.zips[path.substringAfterLast('/').removeSuffix(".zip")] }
                    ?: throw Fail(404, 404, "File not found")
                send(ex, 200, zip, "application/zip")
                return
            }
            if (path == "generate/insiration_command") {
                val fragments = synchronized(mLock) {
                    requireMethod(ex, "POST")
                    val json = parse(body)
                    val a = user(ex)
                    checkQuota(a)
                    val text = StubText.command(str(json, "command") ?: "", str(json, "tgt_lang"))
                    use(a, text, "inspiration_command")
                    StubText.fragments(text)
                }
                stream(ex, fragments)
                return
            }
            val result = synchronized(mLock) { route(ex, path, query, body) }
            send(ex, 200, mGson.toJson(result).toByteArray(), "application/json; charset=utf-8")
        } catch (f: Fail) {
            sendError(ex, f.status, f.code, f.message, path)
        } catch (e: Exception) {
            log("error on $path: $e")
            sendError(ex, 500, 500, "Internal server error", path)
        } finally {
            ex.close()
        }
    }

    private fun route(ex: HttpExchange, path: String, query: Map<String, String>, body: ByteArray): Any? {
        val st = mState
        val m = ex.requestMethod
        val ok = mapOf("code" to 0, "msg" to "ok")
        return when ("$m $path") {
            "GET serverkey" -> st.serverKey
            "POST email/verifycode" -> {
                val json = parse(body)
                val email = email(json)
                val time = str(json, "time")?.toLongOrNull() ?: 0L
                val salt = str(json, "salt") ?: ""
                if (salt.isBlank() || str(json, "md5").isNullOrBlank()
                    || str(json, "sign") != md5(("$email${st.serverKey}$time$salt").substring(signOffset(email)))
                ) throw Fail(400, 1004, "Invalid request signature")
                val code = (100000 + mRandom.nextInt(900000)).toString()
                st.codes[email.lowercase()] = Code(code, System.currentTimeMillis() + 10 * 60_000)
                log("verification code for $email: $code")
                ok
            }
            "POST login" -> {
                val json = parse(body)
                val email = email(json).lowercase()
                val code = str(json, "verify_code") ?: ""
                val tester = query["for_test"] == "yes_and_now" && email == TESTER_EMAIL && code == TESTER_CODE
                val sent = st.codes[email]
                if (!tester && (sent == null || sent.code != code || sent.expiresAt < System.currentTimeMillis()))
                    throw Fail(400, 1005, "The verification code is wrong or has expired")
                st.codes.remove(email)
                val account = st.accounts.getOrPut(email) { Account(st.nextId++.toLong(), email, randomHex(4).uppercase()) }
                issueTokens(account.email)
            }
            "POST refresh" -> {
                val json = parse(body)
                val rt = str(json, "refresh_token") ?: str(json, "refreshToken") ?: ""
                val s = st.refreshTokens[rt]
                if (s == null || s.expiresAt < System.currentTimeMillis() || st.accounts[s.email] == null)
                    throw Fail(401, 2002, "Login expired, please log in again")
                st.refreshTokens.remove(rt)
                s.pairedToken?.let { st.tokens.remove(it) }
                issueTokens(s.email)
            }
            "GET userInfo" -> user(ex).let { a ->
                mapOf(
                    "id" to a.id, "email" to a.email, "username" to a.email.substringBefore('@'), "figureUrl" to null,
                    "is_vip" to a.isVip(), "start" to a.vipStart.takeIf { it > 0 }?.let { time(it) },
                    "end" to a.vipEnd.takeIf { it > 0 }?.let { time(it) }, "end_unix" to a.vipEnd / 1000,
                    "create_at" to time(a.createdAt),
                    "is_7_day_new_user" to (System.currentTimeMillis() - a.createdAt < 7 * 24 * 3600_000L)
                )
            }
            "GET resource_info" -> user(ex).let { a ->
                rollPeriod(a)
                val next = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1)
                    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
                }
                mapOf("is_vip" to a.isVip(), "used" to a.used, "total" to total(a), "reset_time" to time(next.timeInMillis))
            }
            "GET vip/packages" -> { user(ex); VIP_PACKAGES }
            "GET vip/subscriptions" -> user(ex).let { a ->
                val sub = a.sub?.takeIf { a.isVip() } ?: return@let emptyList<Any>()
                listOf(
                    mapOf(
                        "is_accept_discount" to false, "product" to sub.product,
                        "renew_left_time" to ((a.vipEnd - System.currentTimeMillis()) / (24 * 3600_000L)).toInt(),
                        "sid" to sub.sid, "stype" to "google", "time" to time(a.vipEnd), "uid" to a.id.toInt(),
                        "useful_time" to sub.useful_time
                    )
                )
            }
            "DELETE user_account" -> {
                val a = user(ex)
                log("account ${a.email} closed, reasons ${parse(body).get("delete_reason")}")
                st.accounts.remove(a.email)
                st.tokens.values.removeIf { it.email == a.email }
                st.refreshTokens.values.removeIf { it.email == a.email }
                ok
            }
            "GET invite/user_info" -> user(ex).let { mapOf("invite_code" to it.inviteCode, "gift_word_total" to it.giftWords) }
            "GET credits_limit" -> { user(ex); mapOf("invite_gift_limit" to INVITE_GIFT_LIMIT, "vip_month_limit" to VIP_MONTH_LIMIT) }
            "POST duplicate_checking/upload" -> {
                val a = user(ex)
                val text = str(parse(body), "content")?.trim()
                if (text.isNullOrEmpty()) throw Fail(400, 1006, "The text is empty")
                addDoc(a, text.split(Regex("\\s+")).take(6).joinToString(" "), text)
            }
            "POST duplicate_checking/upload_word_file" -> {
                val a = user(ex)
                val (name, bytes) = filePart(ex, body)
                if (!name.endsWith(".doc") && !name.endsWith(".docx")) throw Fail(400, 1007, "Only .doc and .docx files are accepted")
                val text = StubText.wordText(name, bytes)
                if (text.isBlank()) throw Fail(400, 1006, "The document holds no text")
                addDoc(a, name.substringBeforeLast('.'), text)
            }
            "GET duplicate_checking/report_list" -> user(ex).reports.sortedByDescending { it.id }
            "GET duplicate_checking/packages" -> {
                val a = user(ex)
                listOf(if (a.isVip()) CHECK_PACKAGES[1] else CHECK_PACKAGES[0], CHECK_PACKAGES[2])
            }
            "POST multi_language_paraphrase" -> algo(ex, body, "rephrase") { j ->
                val count = int(j, "result_count") ?: 3
                StubText.paraphrase(sentence(j), count.coerceIn(1, 5), str(j, "src_lang"), str(j, "tgt_lang"))
            }
            "POST multi_language_expand" -> algo(ex, body, "expand") { j ->
                listOf(StubText.expand(sentence(j), str(j, "src_lang"), str(j, "tgt_lang")))
            }
            "POST research_paper/outline" -> {
                val a = user(ex)
                val j = parse(body)
                val title = str(j, "title")?.trim().takeUnless { it.isNullOrEmpty() } ?: throw Fail(400, 1006, "The topic is empty")
                val existing = (j.get("existing_results") as? JsonArray)?.map { g -> g.asJsonArray.map { it.asString } } ?: emptyList()
                checkQuota(a)
                val groups = StubText.outlines(title, (int(j, "result_count") ?: 3).coerceIn(1, 5), existing, str(j, "tgt_lang"))
                use(a, groups.joinToString("\n\n") { it.joinToString("\n") }, "research_paper_outline")
                mapOf("outlines_groups" to groups, "version" to StubText.VERSION)
            }
            "POST research_paper/body" -> {
                val a = user(ex)
                val j = parse(body)
                val title = str(j, "title")?.trim().takeUnless { it.isNullOrEmpty() } ?: throw Fail(400, 1006, "The topic is empty")
                val outlines = (j.get("outlines") as? JsonArray)?.map { it.asString }?.filter { it.isNotBlank() } ?: emptyList()
                if (outlines.isEmpty()) throw Fail(400, 1006, "The outline is empty")
                checkQuota(a)
                val result = StubText.body(title, str(j, "quality"), outlines, str(j, "tgt_lang"))
                use(a, result.text(), "research_paper_body")
                mapOf("result" to result, "version" to StubText.VERSION)
            }
            "GET archives" -> {
                val a = user(ex)
                val type = query["type"] ?: "manually"
                val page = (query["page_no"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
                val size = (query["page_size"]?.toIntOrNull() ?: 10).coerceIn(1, 100)
                a.archives.filter { if (type == "algo") it.type != "manually" else it.type == type }
                    .sortedByDescending { it.id }.drop((page - 1) * size).take(size)
            }
            "POST archive" -> {
                val a = user(ex)
                val text = str(parse(body), "text")
                if (text.isNullOrBlank()) throw Fail(400, 1006, "The text is empty")
                archive(a, text, "manually")
                ok
            }
            "DELETE archive" -> {
                val a = user(ex)
                val id = query["id"]?.toIntOrNull()
                if (id == null || !a.archives.removeIf { it.id == id }) throw Fail(404, 404, "No such archive")
                ok
            }
            "POST search/paper" -> {
                user(ex)
                val j = parse(body)
                val keywords = (j.get("keywords") as? JsonArray)?.map { it.asString.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
                if (keywords.isEmpty()) throw Fail(400, 1006, "No keywords")
                StubText.searchPapers(keywords, (int(j, "start") ?: 0).coerceAtLeast(0), (int(j, "hit") ?: 10).coerceIn(1, 50))
            }
            "POST vip/google/purchase" -> {
                val a = user(ex)
                val j = parse(body)
                val identifier = str(j, "identifier") ?: ""
                if (identifier !in PRODUCTS) throw Fail(400, 1008, "Unknown package")
                val docId = str(j, "origin_doc_id")?.takeIf { it.isNotBlank() }
                if (docId != null && docId !in a.docs) throw Fail(400, 1009, "Unknown document")
                val order = Order("GP" + System.currentTimeMillis() + randomHex(3), identifier, docId)
                a.orders[order.order_no] = order
                log("order ${order.order_no} for ${a.email}: $identifier ${docId ?: ""}")
                mapOf("order_no" to order.order_no)
            }
            "POST vip/google/verify_google_receipt" -> {
                val a = user(ex)
                val j = parse(body)
                val order = a.orders[str(j, "order_no") ?: ""] ?: throw Fail(400, 1009, "Unknown order")
                val receipt = str(j, "receipt_data") ?: ""
                if (!order.paid) {
                    if (receipt.isBlank() || !receiptCheck(order.order_no, receipt)) throw Fail(400, 1010, "The receipt could not be verified")
                    order.paid = true
                    fulfil(a, order)
                }
                ok
            }
            else -> throw Fail(404, 404, "No such endpoint: $m $path")
        }
    }

    private fun fulfil(a: Account, order: Order) {
        PRODUCTS[order.identifier]?.takeIf { it > 0 }?.let { days ->
            val now = System.currentTimeMillis()
            if (!a.isVip()) a.vipStart = now
            a.vipEnd = maxOf(a.vipEnd, now) + days * 24 * 3600_000L
            a.sub = Sub(order.identifier, order.order_no, days)
        }
        val doc = order.origin_doc_id?.let { a.docs[it] } ?: return
        val key = randomHex(8)
        mState.zips[key] = StubText.reportZip(doc.title, doc.text)
        a.reports += Report(
            System.currentTimeMillis() / 1000, mState.nextId++, doc.id, "success", doc.title, a.id.toInt(),
            "${mBaseUrl}duplicate_checking/download/$key.zip"
        )
    }

    private fun algo(ex: HttpExchange, body: ByteArray, type: String, make: (JsonObject) -> List<String>): Any {
        val a = user(ex)
        val json = parse(body)
        sentence(json)
        checkQuota(a)
        val result = make(json)
        use(a, result.joinToString("\n"), type)
        return mapOf("result" to result, "version" to StubText.VERSION)
    }

    private fun sentence(j: JsonObject) = str(j, "sentence")?.trim().takeUnless { it.isNullOrEmpty() }
        ?: throw Fail(400, 1006, "The sentence is empty")

    private fun addDoc(a: Account, title: String, text: String): Any {
        val doc = Doc(randomHex(8), title, text)
        a.docs[doc.id] = doc
        return mapOf("original_doc_id" to doc.id, "title" to doc.title)
    }

    private fun archive(a: Account, text: String, type: String) {
        a.archives += Archive(mState.nextId++, text, (System.currentTimeMillis() / 1000).toInt(), type)
    }

    private fun rollPeriod(a: Account) {
        val period = SimpleDateFormat("yyyy-MM").format(Date())
        if (a.usedPeriod != period) {
            a.usedPeriod = period
            a.used = 0
        }
    }

    private fun total(a: Account) = if (a.isVip()) VIP_MONTH_LIMIT else freeWordTotal + a.giftWords

    private fun checkQuota(a: Account) {
        rollPeriod(a)
        if (a.used >= total(a)) {
            if (a.isVip()) throw Fail(400, 1002, "This month's words are used up")
            throw Fail(400, 1001, "Free words are used up, please upgrade to premium")
        }
    }

    /** Counts the produced words against the user and keeps the output in the "algo" archives. */
    private fun use(a: Account, text: String, type: String) {
        a.used += StubText.words(text).size
        archive(a, text, type)
    }

    private fun issueTokens(email: String): Map<String, String> {
        val now = System.currentTimeMillis()
        val token = randomHex(24)
        val refresh = randomHex(24)
        mState.tokens[token] = Session(email, now + TOKEN_TTL_MS)
        mState.refreshTokens[refresh] = Session(email, now + REFRESH_TTL_MS, token)
        return mapOf("token" to token, "refresh_token" to refresh)
    }

    private fun user(ex: HttpExchange): Account {
        val s = mState.tokens[ex.requestHeaders.getFirst("Authorization") ?: ""]
        if (s == null || s.expiresAt < System.currentTimeMillis()) throw Fail(401, 2001, "The token is missing or has expired")
        return mState.accounts[s.email] ?: throw Fail(401, 2003, "The account is closed")
    }

    private fun email(json: JsonObject): String {
        val email = str(json, "email")?.trim() ?: ""
        if (!email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) throw Fail(400, 1003, "Please enter a valid e-mail address")
        return email
    }

    // Offset the app drops from the signed string: the e-mail's last character, mod 5.
    private fun signOffset(email: String): Int {
        val c = email.last()
        return if (c.isDigit()) c.digitToInt() % 5 else ((c - '0') % 5).coerceAtLeast(0)
    }

    private fun requireMethod(ex: HttpExchange, method: String) {
        if (ex.requestMethod != method) throw Fail(405, 405, "Method not allowed")
    }

    private fun parse(body: ByteArray): JsonObject = runCatching {
        JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject
    }.getOrNull() ?: throw Fail(400, 1000, "The request body is not a JSON object")

    private fun str(j: JsonObject, key: String): String? = j.get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun int(j: JsonObject, key: String): Int? = str(j, key)?.toIntOrNull()

    // The single "file" part of a multipart/form-data body: (file name, bytes).
    private fun filePart(ex: HttpExchange, body: ByteArray): Pair<String, ByteArray> {
        val boundary = ex.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) throw Fail(400, 1000, "Expected multipart/form-data")
        val raw = String(body, Charsets.ISO_8859_1)
        for (part in raw.split("--$boundary")) {
            val head = part.substringBefore("\r\n\r\n")
            if (!head.contains("name=\"file\"")) continue
            val name = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: ""
            val data = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            return String(name.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8) to data.toByteArray(Charsets.ISO_8859_1)
        }
        throw Fail(400, 1000, "The file part is missing")
    }

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    private fun sendError(ex: HttpExchange, status: Int, code: Int, msg: String?, path: String) {
        log("-> $status code $code: $msg")
        val title = when (status) { 400 -> "Bad Request"; 401 -> "Unauthorized"; 403 -> "Forbidden"; 404 -> "Not Found"; else -> "Error" }
        val err = mapOf(
            "detail" to (msg ?: title), "type" to "about:blank", "title" to title, "status" to status, "code" to code,
            "extension" to mapOf("msg" to msg, "instance" to "/api/$path", "source" to "stubserver")
        )
        runCatching { send(ex, status, mGson.toJson(err).toByteArray(), "application/json; charset=utf-8") }
    }

    // Server-sent events as fixed for the app: one "message" event per fragment, then one "end" event.
    private fun stream(ex: HttpExchange, fragments: List<String>) {
        ex.responseHeaders.set("Content-Type", "text/event-stream")
        ex.responseHeaders.set("Cache-Control", "no-cache")
        ex.sendResponseHeaders(200, 0)
        ex.responseBody.use { out ->
            for (f in fragments) {
                out.write("data: ${mGson.toJson(mapOf("event" to "message", "data" to f))}\n\n".toByteArray())
                out.flush()
                Thread.sleep(60)
            }
            out.write("data: ${mGson.toJson(mapOf("event" to "end", "data" to null))}\n\n".toByteArray())
            out.flush()
        }
    }

    private fun randomHex(bytes: Int) = ByteArray(bytes).also { mRandom.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun time(ms: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(ms))

    // Package identifier -> days of VIP it gives (0 for a single plagiarism check).
    private val PRODUCTS = mapOf("month_vip" to 30, "year_vip" to 365, "normal_duplicate_check" to 0, "discount_duplicate_check" to 0)

    private val VIP_PACKAGES = listOf(
        mapOf(
            "available" to true, "description" to "All features, 100,000 words a month", "id" to 1, "identifier" to "month_vip",
            "name" to "Monthly Premium", "price" to 9.99, "origin_price" to 9.99, "price_per_month" to 9.99,
            "stripe_price_id" to null, "type" to "subscription", "useful_time" to 30,
            "zh_description" to "全部功能，每月 100,000 词", "zh_name" to "月度会员", "google_product_id" to "monthly_vip"
        ),
        mapOf(
            "available" to true, "description" to "All features, 100,000 words a month", "id" to 2, "identifier" to "year_vip",
            "name" to "Annual Premium", "price" to 59.99, "origin_price" to 119.88, "price_per_month" to 5.0,
            "stripe_price_id" to null, "type" to "subscription", "useful_time" to 365,
            "zh_description" to "全部功能，每月 100,000 词", "zh_name" to "年度会员", "google_product_id" to "annually_vip"
        )
    )

    private val CHECK_PACKAGES = listOf(
        mapOf(
            "description" to "One plagiarism check", "id" to 1, "identifier" to "normal_duplicate_check",
            "name" to "Plagiarism check", "price" to 4.99, "type" to "once", "google_product_id" to "plagiarism_check"
        ),
        mapOf(
            "description" to "One plagiarism check at the premium price", "id" to 2, "identifier" to "discount_duplicate_check",
            "name" to "Plagiarism check (premium)", "price" to 2.99, "type" to "once", "google_product_id" to "plagiarism_check_for_vip"
        ),
        mapOf(
            "description" to "Monthly Premium with one plagiarism check", "id" to 3, "identifier" to "month_vip",
            "name" to "Monthly Premium", "price" to 9.99, "type" to "subscription", "google_product_id" to "monthly_vip"
        )
    )
}

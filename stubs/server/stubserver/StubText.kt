// Stand-in for the text services of the maker's server (paraphrase, expand, outline, article body,
// inspiration command, paper search, plagiarism report). No model is served here, so the texts are
// built from the words, count and languages of each request; papers come from papers.json.
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

object StubText {
    const val VERSION = "stub-1"

    class Section(val section_id: Int, val section_title: String, val paragraphs: List<String>)
    class Article(val title: String, val body: List<Section>) {
        fun text() = title + "\n" + body.joinToString("\n") { it.section_title + "\n" + it.paragraphs.joinToString("\n") }
    }

    private val STOP = setOf(
        "the", "and", "that", "this", "with", "from", "have", "been", "were", "will", "would", "about", "into",
        "their", "there", "which", "what", "when", "where", "your", "they", "them", "then", "than", "also", "more",
        "most", "some", "such", "very", "only", "just", "over", "other", "write", "make", "please", "give", "should",
        "could", "these", "those", "does", "being", "each"
    )

    private val SYNONYMS = mapOf(
        "important" to "significant", "use" to "employ", "uses" to "employs", "show" to "demonstrate",
        "shows" to "demonstrates", "big" to "large", "many" to "numerous", "help" to "assist", "helps" to "assists",
        "get" to "obtain", "very" to "highly", "because" to "since", "start" to "begin", "good" to "beneficial",
        "bad" to "harmful", "often" to "frequently", "quickly" to "rapidly", "think" to "believe", "need" to "require",
        "needs" to "requires", "main" to "principal", "problem" to "issue", "problems" to "issues", "change" to "alter",
        "result" to "outcome", "results" to "outcomes", "about" to "regarding", "enough" to "sufficient"
    )

    fun words(s: String): List<String> = Regex("[\\p{L}\\p{N}']+").findAll(s).map { it.value }.toList()

    private fun keyWords(s: String, n: Int): List<String> =
        words(s).filter { it.length >= 4 && it.lowercase() !in STOP }.map { it.lowercase() }.distinct().take(n)

    private fun list(k: List<String>) = if (k.size < 2) k.joinToString("") else k.dropLast(1).joinToString(", ") + " and " + k.last()

    // Marks a text as meant for the target language when it differs from the source one.
    private fun tag(src: String?, tgt: String?) =
        if (tgt.isNullOrBlank() || tgt.equals("auto", true) || tgt.equals(src, true)) "" else "[${tgt.lowercase()}] "

    private fun cap(s: String) = s.replaceFirstChar { it.uppercase() }
    private fun decap(s: String) = if (s.startsWith("I ") || s.take(2).all { it.isUpperCase() }) s else s.replaceFirstChar { it.lowercase() }

    private fun swap(s: String) = Regex("[\\p{L}']+").replace(s) { m ->
        val w = SYNONYMS[m.value.lowercase()] ?: return@replace m.value
        if (m.value[0].isUpperCase()) cap(w) else w
    }

    fun paraphrase(sentence: String, count: Int, src: String?, tgt: String?): List<String> {
        val end = sentence.takeLastWhile { it in ".!?" }.ifEmpty { "." }
        val core = sentence.dropLastWhile { it in ".!? " }
        val parts = core.split(", ", limit = 2).takeIf { p -> p.size == 2 && p[1].substringBefore(' ') !in setOf("and", "but", "or", "so") }
        val lower = decap(core)
        val candidates = linkedSetOf(
            swap(core) + end,
            "In other words, " + swap(lower) + end,
            if (parts != null) cap(parts[1]) + ", " + decap(parts[0]) + end else "It can be said that $lower$end",
            "Put simply, $lower$end",
            "To put it another way, " + decap(swap(core)) + end
        )
        candidates.remove(sentence)
        return candidates.take(count).map { tag(src, tgt) + it }
    }

    fun expand(sentence: String, src: String?, tgt: String?): String {
        val s = if (sentence.last() in ".!?") sentence else "$sentence."
        val k = keyWords(sentence, 3).ifEmpty { listOf("this idea") }
        val out = mutableListOf(s, "To see why, it helps to look at ${list(k)} more closely.")
        out += "${cap(k[0])} matters here because it shapes how the rest of the statement is read."
        if (k.size > 1) out += "The link between ${k[0]} and ${k[1]} also deserves attention, since each one affects the other."
        out += "Taken together, these points show that the claim about ${k.last()} rests on more than a single observation."
        return tag(src, tgt) + out.joinToString(" ")
    }

    fun outlines(title: String, count: Int, existing: List<List<String>>, tgt: String?): List<List<String>> {
        val keys = keyWords(title, 3).ifEmpty { listOf(title.lowercase()) }
        val t = tag(null, tgt)
        val groups = mutableListOf<List<String>>()
        var g = existing.size
        while (groups.size < count && g < existing.size + count * 10) {
            val r = g / 4
            val k = { i: Int -> keys[(i + r) % keys.size] }
            val rows = when (g % 4) {
                0 -> listOf("Introduction to $title", "Background of ${k(0)}", "Main aspects of ${k(1)}", "Challenges related to ${k(2)}", "Conclusion and outlook")
                1 -> listOf("Why $title matters", "Current state of ${k(0)}", "How ${k(1)} is studied", "Case examples of ${k(2)}", "Summary of findings")
                2 -> listOf("Overview of $title", "Key terms: ${list(keys)}", "Arguments for ${k(0)}", "Arguments against ${k(0)}", "Discussion of ${k(1)}", "Conclusion")
                else -> listOf("Defining $title", "History of ${k(0)}", "Methods applied to ${k(1)}", "Results and evaluation", "Limitations and future work")
            }.map { t + it }
            if (rows !in existing && rows !in groups) groups += rows
            g++
        }
        return groups
    }

    fun body(title: String, quality: String?, outlines: List<String>, tgt: String?): Article {
        val n = when (quality) { "premium" -> 3; "good" -> 2; else -> 1 }
        val t = tag(null, tgt)
        val sections = outlines.mapIndexed { i, row ->
            val k = (keyWords(row, 2) + keyWords(title, 2)).distinct().ifEmpty { listOf("the topic") }
            val k1 = k.getOrElse(1) { k[0] }
            val paragraphs = listOf(
                "This section turns to ${decap(row)}. It relates to $title by looking at ${k[0]} in some detail.",
                "A closer look at ${k[0]} shows how it connects with $k1. Evidence on this point helps to explain the wider topic of $title.",
                "In short, ${decap(row)} adds one more piece to the picture of $title and prepares the ground for what follows."
            ).take(n).map { t + it }
            Section(i + 1, t + row, paragraphs)
        }
        return Article(t + title, sections)
    }

    fun command(command: String, tgt: String?): String {
        val k = keyWords(command, 4)
        val topic = if (k.isEmpty()) command.trim().ifEmpty { "your request" } else list(k)
        val out = mutableListOf("Here is a short text on $topic.")
        if (k.isNotEmpty()) out += "${cap(k[0])} is a subject that rewards a careful look."
        if (k.size > 1) out += "It touches on ${list(k.drop(1))}, and each of these adds its own angle."
        out += "Thinking about $topic step by step makes the main points clearer and leaves room for your own view."
        return tag(null, tgt) + out.joinToString(" ")
    }

    /** Splits a text into fragments of a few words; joined in order they give the text back. */
    fun fragments(text: String): List<String> =
        Regex("\\S+\\s*").findAll(text).map { it.value }.chunked(3).map { it.joinToString("") }.toList()

    private val mPapers: List<JsonObject> by lazy {
        val json = StubText::class.java.getResourceAsStream("/stubserver/papers.json")?.reader()?.readText()
            ?: File("stubs/server/stubserver/papers.json").readText()
        JsonParser.parseString(json).asJsonObject.getAsJsonArray("papers").map { it.asJsonObject }
    }

    fun searchPapers(keywords: List<String>, start: Int, hit: Int): Map<String, Any?> {
        val began = System.currentTimeMillis()
        val kws = keywords.map { it.lowercase() }.sortedByDescending { it.length }
        val pattern = Regex(kws.joinToString("|") { Regex.escape(it) }, RegexOption.IGNORE_CASE)
        val found = mPapers.map { p ->
            p to pattern.findAll(p.get("title").asString + " " + p.get("text").asString).count()
        }.filter { it.second > 0 }.sortedByDescending { it.second }
        val items = found.drop(start).take(hit).map { (p, score) ->
            val item = p.deepCopy()
            item.addProperty("score", score.toDouble())
            item.addProperty("red_text", pattern.replace(p.get("text").asString) { "<em>${it.value}</em>" })
            item
        }
        val data = mapOf("items" to items, "result_num" to items.size, "search_time" to (System.currentTimeMillis() - began).toInt(), "total" to found.size)
        return mapOf("code" to 0, "data" to data, "message" to "success", "request_id" to UUID.randomUUID().toString())
    }

    /** Text of an uploaded Word file: the paragraphs of a .docx, or the readable runs of a .doc. */
    fun wordText(name: String, bytes: ByteArray): String {
        if (name.endsWith(".docx")) {
            ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                generateSequence { zip.nextEntry }.firstOrNull { it.name == "word/document.xml" } ?: return ""
                val xml = zip.readBytes().toString(Charsets.UTF_8)
                return xml.replace("</w:p>", "\n").replace(Regex("<[^>]+>"), "")
                    .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                    .replace("&amp;", "&").trim()
            }
        }
        return Regex("[\\p{L}\\p{N}\\p{P} ]{4,}").findAll(String(bytes, Charsets.ISO_8859_1)).joinToString("\n") { it.value.trim() }
    }

    /** Plagiarism report: a zip with the checked text and a report of the 5-word phrases it shares with known papers. */
    fun reportZip(title: String, text: String): ByteArray {
        fun shingles(s: String): Set<String> {
            val w = words(s.lowercase())
            return if (w.size < 5) setOf(w.joinToString(" ")) else w.windowed(5).map { it.joinToString(" ") }.toSet()
        }
        val own = shingles(text)
        val papers = mPapers.map { it to shingles(it.get("text").asString) }
        val matches = papers.map { (p, s) -> p to (own intersect s).size }.filter { it.second > 0 }
        val shared = own.count { s -> papers.any { s in it.second } }
        val percent = if (own.isEmpty()) 0 else shared * 100 / own.size
        val report = buildString {
            appendLine("Plagiarism check report")
            appendLine("Title: $title")
            appendLine("Words: ${words(text).size}")
            appendLine("Similarity: $percent%")
            appendLine("Matched sources:")
            if (matches.isEmpty()) appendLine("  none")
            matches.forEach { (p, n) -> appendLine("  - ${p.get("title").asString} (${p.get("year").asInt}): $n shared phrases") }
        }
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("report.txt"))
            zip.write(report.toByteArray())
            zip.closeEntry()
            zip.putNextEntry(ZipEntry("document.txt"))
            zip.write(text.toByteArray())
            zip.closeEntry()
        }
        return out.toByteArray()
    }
}

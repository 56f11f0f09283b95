package app.json

import app.escaping.JsonEscapes
import app.jsonout.JsonWriter
import app.textdir.DirectionAlgorithm
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * target is untyped; the write methods need a JsonWriter and isRtl needs a DirectionAlgorithm or
 * null, otherwise the cast throws ClassCastException.
 */
class JsonStreamWriter private constructor(val target: Any?, var open: Boolean) {

    constructor(writer: JsonWriter) : this(writer as Any?, true)
    constructor(target: DirectionAlgorithm?, open: Boolean) : this(target as Any?, open)
    constructor(target: BottomSheetBehavior<*>?, open: Boolean) : this(target as Any?, open)

    fun isOpen(): Boolean = open

    // True when the first strong directional character within the first [size] chars is right-to-left
    fun isRtl(cs: CharSequence?, size: Int): Boolean {
        // Requires 0 <= size <= cs.length; a null sequence also throws.
        if (cs == null || size < 0 || cs.length - size < 0) {
            throw IllegalArgumentException()
        }
        if ((target as DirectionAlgorithm?) == null) return isOpen()
        // 2 means no strong character seen yet, 1 left-to-right, 0 right-to-left; the loop stops
        // at the first strong one.
        var dir = 2
        for (i in 0 until size) {
            if (dir != 2) break
            val d = Character.getDirectionality(cs[i])
            dir = when (d) {
                Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1
                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0
                else -> 2
            }
        }
        // Example: "12 abc" gives 2 for the digits and space, then 1 at 'a', so false; a string
        // with no strong character falls back to the open flag.
        return when (dir) {
            0 -> true
            1 -> false
            else -> isOpen()
        }
    }

    fun close() { open = false }
    fun writeByte(v: Byte) { (target as JsonWriter).write(v.toLong().toString()) }
    fun writeChar(v: Char) {
        val jw = target as JsonWriter
        jw.ensureCapacity(jw.position, 1)
        (jw.buffer as CharArray)[jw.position++] = v
    }
    fun writeInt(v: Int) { (target as JsonWriter).write(v.toLong().toString()) }
    fun writeLong(v: Long) { (target as JsonWriter).write(v.toString()) }
    fun writeValue(s: String) { (target as JsonWriter).write(s) }
    fun writeShort(v: Short) { (target as JsonWriter).write(v.toLong().toString()) }
    fun flush() {}
    fun reset() {}

    fun writeString(s: String) {
        val jw = target as JsonWriter
        // Room for the string and its opening and closing double quotes
        jw.ensureCapacity(jw.position, s.length + 2)
        val buffer = jw.buffer as CharArray
        val quote = jw.position
        val start = quote + 1
        buffer[quote] = '"'
        val length = s.length
        // The string is first copied unescaped; if nothing needs escaping, only the closing quote
        // follows.
        s.toCharArray(buffer, start, 0, length)
        val end = start + length

        var p = start
        while (p < end) {
            val c = buffer[p]
            // Characters at or past the table size, and those marked 0, are copied as they are.
            if (c.code >= JsonEscapes.escapeMarkers.size || JsonEscapes.escapeMarkers[c.code] == 0.toByte()) {
                p++
                continue
            }

            // From the first character that needs escaping on, write the rest of the string again
            var lastUnescaped = p - start
            // Rewriting starts over the copied text at the first escaped character; lastUnescaped
            // indexes s at that same character.
            var p2 = p
            while (lastUnescaped < s.length) {
                // Two chars cover a backslash pair; longer replacements reserve more below.
                jw.ensureCapacity(p2, 2)
                val ch = s[lastUnescaped]
                if (ch.code < JsonEscapes.escapeMarkers.size) {
                    val idx = JsonEscapes.escapeMarkers[ch.code].toInt()
                    // Marker 1 takes a full replacement string; any other nonzero marker is itself
                    // the character written after the backslash.
                    when (idx) {
                        0 -> (jw.buffer as CharArray)[p2++] = ch
                        1 -> {
                            val s = JsonEscapes.escapeStrings[ch.code]!!
                            jw.ensureCapacity(p2, s.length)
                            s.toCharArray(jw.buffer as CharArray, p2, 0, s.length)
                            p2 += s.length
                            jw.position = p2
                        }
                        else -> {
                            val out = jw.buffer as CharArray
                            out[p2] = '\\'
                            out[p2 + 1] = idx.toChar()
                            p2 += 2
                            jw.position = p2
                        }
                    }
                } else {
                    (jw.buffer as CharArray)[p2++] = ch
                }
                lastUnescaped++
            }
            jw.ensureCapacity(p2, 1)
            (jw.buffer as CharArray)[p2] = '"'
            // Example: a 3-char string whose middle char becomes two chars ends as quote, 1, 2, 1,
            // quote: 6 chars.
            jw.position = p2 + 1
            return
        }

        buffer[end] = '"'
        jw.position = end + 1
    }
}

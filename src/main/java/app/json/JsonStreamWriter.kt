/*
 * Wraps a target whose type is fixed by the constructor used, together with a mutable open flag;
 * each method casts the target to the type it needs, so calling a writer method on an instance
 * built around a DirectionAlgorithm or BottomSheetBehavior throws ClassCastException. isRtl reads
 * the text's leading direction and uses the open flag as its fallback answer. The write methods
 * append to the JsonWriter's char buffer and advance its position. Integers become decimal text,
 * and writeString emits a quoted, escaped string. flush and reset do nothing.
 */
package app.json

import app.escaping.JsonEscapes
import app.jsonout.JsonWriter
import app.textdir.DirectionAlgorithm
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The primary constructor is private; only the JsonWriter constructor forces open to true, while
 * the other two take it from the caller.
 */
class JsonStreamWriter private constructor(val target: Any?, var open: Boolean) {

    constructor(writer: JsonWriter) : this(writer as Any?, true)
    constructor(target: DirectionAlgorithm?, open: Boolean) : this(target as Any?, open)
    constructor(target: BottomSheetBehavior<*>?, open: Boolean) : this(target as Any?, open)

    fun isOpen(): Boolean = open

    // True when the first strong directional character within the first [size] chars is right-to-left
    fun isRtl(text: CharSequence?, size: Int): Boolean {
        // Requires 0 <= size <= text.length; a null sequence also throws.
        if (text == null || size < 0 || text.length - size < 0) {
            throw IllegalArgumentException()
        }
        // With a null target, scanning is skipped and the open flag is the answer.
        if ((target as DirectionAlgorithm?) == null) return isOpen()
        // dir codes: 2 means no strong character seen yet, 1 is left-to-right and 0 is
        // right-to-left.
        var dir = 2
        for (i in 0 until size) {
            // Only the first strong character counts: for "12א" the digits are weak and stay 2,
            // then the Hebrew letter sets 0, so the result is true.
            if (dir != 2) break
            val directionality = Character.getDirectionality(text[i])
            dir = when (directionality) {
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
        // When no strong character lies in range, including when size is 0, the open flag decides.
        return when (dir) {
            0 -> true
            1 -> false
            else -> isOpen()
        }
    }

    fun close() { open = false }
    /**
     * Byte, Int and Short are widened to Long before printing, so (-5).toByte() is written as
     * "-5".
     */
    fun writeByte(v: Byte) { (target as JsonWriter).write(v.toLong().toString()) }
    /**
     * Writes the raw character with no quoting or escaping, after making room for one slot.
     */
    fun writeChar(v: Char) {
        val writer = target as JsonWriter
        writer.ensureCapacity(writer.position, 1)
        (writer.buffer as CharArray)[writer.position++] = v
    }
    fun writeInt(v: Int) { (target as JsonWriter).write(v.toLong().toString()) }
    fun writeLong(v: Long) { (target as JsonWriter).write(v.toString()) }
    fun writeValue(s: String) { (target as JsonWriter).write(s) }
    fun writeShort(v: Short) { (target as JsonWriter).write(v.toLong().toString()) }
    fun flush() {}
    fun reset() {}

    fun writeString(s: String) {
        val writer = target as JsonWriter
        // Room for the string and its opening and closing double quotes
        writer.ensureCapacity(writer.position, s.length + 2)
        val buffer = writer.buffer as CharArray
        val quote = writer.position
        val start = quote + 1
        buffer[quote] = '"'
        val length = s.length
        s.toCharArray(buffer, start, 0, length)
        val end = start + length

        var scanPos = start
        while (scanPos < end) {
            val c = buffer[scanPos]
            // Characters beyond the marker table, or whose marker is 0, need no escape and stay
            // where the fast copy put them.
            if (c.code >= JsonEscapes.escapeMarkers.size || JsonEscapes.escapeMarkers[c.code] == 0.toByte()) {
                scanPos++
                continue
            }

            // From the first character that needs escaping on, write the rest of the string again
            var srcIndex = scanPos - start
            // Rewriting starts over the copied text at the first escaped character; srcIndex
            // indexes s at that same character.
            var outPos = scanPos
            // This loop reads from s, not from the buffer, so writing longer escape sequences over
            // the copied text cannot corrupt characters still to be read.
            while (srcIndex < s.length) {
                writer.ensureCapacity(outPos, 2)
                val ch = s[srcIndex]
                if (ch.code < JsonEscapes.escapeMarkers.size) {
                    val marker = JsonEscapes.escapeMarkers[ch.code].toInt()
                    when (marker) {
                        0 -> (writer.buffer as CharArray)[outPos++] = ch
                        // Marker 1 means the character is replaced by its full string from
                        // escapeStrings.
                        1 -> {
                            val replacement = JsonEscapes.escapeStrings[ch.code]!!
                            writer.ensureCapacity(outPos, replacement.length)
                            replacement.toCharArray(writer.buffer as CharArray, outPos, 0, replacement.length)
                            outPos += replacement.length
                            writer.position = outPos
                        }
                        else -> {
                            // Any other marker value is itself the letter written after a
                            // backslash, so each such character takes exactly two slots.
                            val out = writer.buffer as CharArray
                            out[outPos] = '\\'
                            out[outPos + 1] = marker.toChar()
                            outPos += 2
                            writer.position = outPos
                        }
                    }
                } else {
                    (writer.buffer as CharArray)[outPos++] = ch
                }
                srcIndex++
            }
            // The closing quote follows the last rewritten character, and position then moves past
            // it.
            writer.ensureCapacity(outPos, 1)
            (writer.buffer as CharArray)[outPos] = '"'
            writer.position = outPos + 1
            return
        }

        // Fast path with nothing to escape: writing "abc" at position 10 puts quotes at 10 and 14,
        // letters at 11 to 13, and leaves position at 15.
        buffer[end] = '"'
        writer.position = end + 1
    }
}

package app.escaping

/**
 * Escape tables for JSON strings, indexed by char code. A marker of 0 copies the char, 1 takes the
 * replacement from escapeStrings, any other marker is the char written after a backslash.
 */
object JsonEscapes {
    val escapeStrings: Array<String?> = arrayOfNulls<String>(93).apply {
        for (c in 0..0x1f) {
            this[c] = "\\u" + c.toString(16).padStart(4, '0')
        }
        this['"'.code] = "\\\""
        this['\\'.code] = "\\\\"
        this['\t'.code] = "\\t"
        this['\b'.code] = "\\b"
        this['\n'.code] = "\\n"
        this['\r'.code] = "\\r"
        this[0x0c] = "\\f"
    }

    val escapeMarkers: ByteArray = ByteArray(93).apply {
        for (c in 0..0x1f) {
            this[c] = 1
        }
        this['"'.code] = '"'.code.toByte()
        this['\\'.code] = '\\'.code.toByte()
        this['\t'.code] = 't'.code.toByte()
        this['\b'.code] = 'b'.code.toByte()
        this['\n'.code] = 'n'.code.toByte()
        this['\r'.code] = 'r'.code.toByte()
        this[0x0c] = 'f'.code.toByte()
    }
}

package app.binary

/** Reads numbers out of byte arrays. */
object ByteUtils {
    /** Reads the 8 bytes from [offset] on as a big-endian Long. */
    fun readLong(bytes: ByteArray, offset: Int): Long {
        var result = 0L
        for (i in offset until offset + 8) {
            result = (result shl 8) or (bytes[i].toLong() and 0xFF)
        }
        return result
    }
}

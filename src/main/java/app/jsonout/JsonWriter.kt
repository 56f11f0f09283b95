package app.jsonout

/** Collects JSON text in a char buffer that grows as needed. */
class JsonWriter {
    var buffer: CharArray = CharArray(128)
    var position: Int = 0

    fun write(text: String) {
        ensureCapacity(position, text.length)
        text.toCharArray(buffer, position, 0, text.length)
        position += text.length
    }

    /** Makes room for [additional] chars after [oldSize], at least doubling the buffer when it grows. */
    fun ensureCapacity(oldSize: Int, additional: Int): Int {
        val newSize = oldSize + additional
        if (buffer.size <= newSize) {
            buffer = buffer.copyOf(newSize.coerceAtLeast(oldSize * 2))
        }
        return oldSize
    }

    override fun toString(): String = String(buffer, 0, position)
}

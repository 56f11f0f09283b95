package app.qualifier

class RootQualifier {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other is RootQualifier) {
            true
        } else {
            false
        }
    }

    override fun hashCode(): Int = -1466499394
    override fun toString(): String = "_root_"
}

/*
 * A Koin qualifier with the fixed value "_root_". Every instance equals every other, and the
 * constant hash keeps that consistent with equals.
 */
package app.qualifier

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.QualifierValue

class RootQualifier : Qualifier {
    override val value: QualifierValue = "_root_"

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

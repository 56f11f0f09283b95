/*
 * Holds no state: its constructor takes a DefaultConstructorMarker but never stores it.
 */
package jokes.util

import kotlin.jvm.internal.DefaultConstructorMarker

class CtorMarker(marker: DefaultConstructorMarker)

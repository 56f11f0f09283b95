package T

/** The states a DataStore's data goes through: not read yet, read, failed, closed. */
sealed class b0_2

object P_2 : b0_2()

class c_2(val b: Any?) : b0_2()

class T_2(val b: Throwable) : b0_2()

class c0_2(val b: Throwable) : b0_2()

/** A test on collected values. */
typealias p_2 = suspend (Any?) -> Boolean

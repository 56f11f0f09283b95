package K1

/** Told whether a car was unlocked. */
typealias e = (Boolean) -> Unit

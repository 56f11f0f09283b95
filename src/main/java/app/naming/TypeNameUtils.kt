package app.naming

/** Koin's platform helpers, used here for class names. */
typealias TypeNameUtils = org.koin.mp.KoinPlatformTools

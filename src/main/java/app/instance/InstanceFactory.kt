package app.instance

/** A Koin factory that creates instances of one definition. */
typealias InstanceFactory<T> = org.koin.core.instance.InstanceFactory<T>

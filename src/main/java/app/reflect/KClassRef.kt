package app.reflect

/** A Kotlin class reference. */
typealias KClassRef<T> = kotlin.reflect.KClass<T>

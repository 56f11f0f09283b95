package app.identity

/** A Kotlin UUID; NIL is the all-zero one. */
@kotlin.uuid.ExperimentalUuidApi
typealias UuidConstants = kotlin.uuid.Uuid

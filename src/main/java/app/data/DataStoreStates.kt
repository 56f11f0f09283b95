package app.data

/** The states a DataStore's data goes through: not read yet, read, failed, closed. */
sealed class State

object UnInitialized : State()

class Data(val value: Any?) : State()

class ReadException(val readException: Throwable) : State()

class Final(val finalException: Throwable) : State()

package listener

typealias ActivityGameListener = GameEventListener

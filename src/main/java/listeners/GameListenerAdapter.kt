package listeners

typealias GameListenerAdapter = listener.GameEventListener

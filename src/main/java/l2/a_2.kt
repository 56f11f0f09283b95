package l2

typealias a_2 = org.koin.core.KoinApplication

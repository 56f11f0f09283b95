package app.androiddi

typealias ApplicationNotFoundException = org.koin.android.error.MissingAndroidContextException

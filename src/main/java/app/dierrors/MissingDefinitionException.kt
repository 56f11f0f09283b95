package app.dierrors

typealias MissingDefinitionException = org.koin.core.error.NoDefinitionFoundException

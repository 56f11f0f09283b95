package app.di

typealias DependencyScope = org.koin.core.scope.Scope

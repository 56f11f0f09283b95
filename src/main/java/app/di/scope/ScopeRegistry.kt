/*
 * Builds one root Koin scope at construction, with id "_root_" and the root flag set, and records
 * its qualifier in a concurrent set.
 */
package app.di.scope

import app.qualifier.RootQualifier
import org.koin.core.Koin
import org.koin.core.scope.Scope
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(_koin: Koin) {
    val scopes: MutableSet<RootQualifier> =
        Collections.newSetFromMap(ConcurrentHashMap())

    val rootScope: Scope = run {
        val map: MutableMap<String, Scope> = ConcurrentHashMap()
        val scopeQualifier: RootQualifier = rootDefinition
        Scope(scopeQualifier, "_root_", true, _koin).also {
            scopes.add(scopeQualifier)
            map["_root_"] = it
        }
    }

    companion object {
        /**
         * One shared instance, so every registry's root scope carries the same qualifier.
         */
        val rootDefinition: RootQualifier = RootQualifier()
    }
}

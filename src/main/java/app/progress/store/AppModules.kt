/*
 * Exposes a Koin module that declares no definitions.
 */
package app.progress.store

import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    val module: Module = module { }
}

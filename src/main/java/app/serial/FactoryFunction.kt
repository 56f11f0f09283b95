/*
 * Runs one of several small lazy factories, picked by the integer kind and casting the single
 * target to the type that branch expects; a mismatched target throws ClassCastException. Two
 * branches build serial descriptors, one for a polymorphic base and one for kotlin.Unit, using
 * DescriptorBuilderAction with the same target. Others compute a descriptor hash, make an array
 * iterator, read an Agreement extra from an activity's intent, locate a preferences file through a
 * Koin scope, or read a score argument.
 */
package app.serial

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Parcelable
import org.koin.android.error.MissingAndroidContextException
import app.compat.IntentCompat34
import app.data2.Agreement
import app.descriptorbuild.DescriptorBuilders
import app.descriptors.BuiltDescriptor
import app.descriptors.ContextualDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.PolymorphicKind as PolymorphicSerialKind
import kotlinx.serialization.descriptors.StructureKind as StructureSerialKind
import app.descriptorutil.DescriptorHashes
import app.descriptorutil.ObjectValueSerializer
import org.koin.core.scope.Scope
import org.koin.core.error.NoDefinitionFoundException
import app.game.ArgumentsHolder
import com.cyterix.funnyurdujokes.AgreementActivity
import java.io.File

class FactoryFunction(val kind: Int, val target: Any?) : Function0<Any?> {

    /**
     * Kinds outside 0 to 5, such as 6 or -1, take the score branch, which returns 0 when
     * argumentBundle is null or has no "score" key.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val serializer = target as PolymorphicValueSerializer
            val descriptor = DescriptorBuilders.buildDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicSerialKind.OPEN,
                arrayOf<SerialDescriptor>(),
                DescriptorBuilderAction(0, serializer)
            )
            // The built descriptor is paired with the serializer's baseClass so the descriptor
            // also carries which class it stands for.
            ContextualDescriptor(descriptor, serializer.baseClass)
        }
        1 -> DescriptorHashes.hashCodeOf(target as BuiltDescriptor, (target as BuiltDescriptor).typeParameters)
        2 -> DescriptorBuilders.buildDescriptor(
            "kotlin.Unit",
            StructureSerialKind.OBJECT,
            arrayOf<SerialDescriptor>(),
            DescriptorBuilderAction(1, target as ObjectValueSerializer)
        )
        3 -> (target as Array<*>).iterator()
        4 -> (target as AgreementActivity).intent.let { intent ->
            val agreement: Any? = if (Build.VERSION.SDK_INT >= 34) {
                IntentCompat34.agreementExtra(intent)
            } else {
                val extra: Any? = intent.getParcelableExtra<Parcelable>("agreement")
                if (Agreement::class.java.isInstance(extra)) extra else null
            }
            agreement as Agreement?
        }
        5 -> {
            val scope = target as Scope
            // A missing Application definition becomes a MissingAndroidContextException carrying a
            // setup hint.
            val context: Context = try {
                scope.get(Application::class) as Application
            } catch (e: NoDefinitionFoundException) {
                throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
            }
            // The file is resolved under the application context's files directory, so callers get
            // the same path whichever context is bound.
            File(context.applicationContext.filesDir, "datastore/game_data.preferences_pb")
        }
        else -> (target as ArgumentsHolder).argumentBundle?.getInt("score") ?: 0
    }
}

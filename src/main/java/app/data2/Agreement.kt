/*
 * Holds agreement texts and an optional string map, which can be passed through an Android Parcel
 * and decoded through AgreementSerializer. writeToParcel and AgreementCreator must agree on the
 * field order: three strings, a presence flag, then a count followed by key/value pairs.
 */
package app.data2

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = AgreementSerializer::class)
data class Agreement(
    val news: String? = null,
    val userAgreement: String? = null,
    val content: String? = null,
    val options: Map<String, String>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(news)
        dest.writeString(userAgreement)
        dest.writeString(content)
        val options = options
        // A null map is written as the single flag 0, which the creator reads back as null. An
        // empty map writes 1 and then size 0, so it comes back as an empty map rather than null.
        if (options == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(options.size)
        for ((key, value) in options) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Agreement> = AgreementCreator()

        // Element serializers created on first use; only the options map needs one
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) }
        )
    }
}

/*
 * Rebuilds an Agreement from a Parcel in the same order writeToParcel wrote it.
 */
package app.data2

import android.os.Parcel
import android.os.Parcelable

class AgreementCreator : Parcelable.Creator<Agreement> {
    override fun createFromParcel(parcel: Parcel): Agreement {
        val news = parcel.readString()
        val userAgreement = parcel.readString()
        val content = parcel.readString()
        // Flag 0 means the map was null. Otherwise, a size of 2, for example, reads two key/value
        // string pairs in turn into a LinkedHashMap, which keeps their order.
        val options = if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            LinkedHashMap<String?, String?>(size).let { map ->
                repeat (size) { map[parcel.readString()] = parcel.readString() }
                @Suppress("UNCHECKED_CAST")
                map as Map<String, String>
            }
        }
        return Agreement(news, userAgreement, content, options)
    }
    override  fun newArray(size: Int): Array<Agreement?> = arrayOfNulls(size)
}

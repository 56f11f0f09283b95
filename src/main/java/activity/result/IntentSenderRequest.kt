/*
 * Parcelable request describing an IntentSender to launch, with an optional fill-in Intent and two
 * int flag fields. writeToParcel emits the sender, then the fill-in Intent, then the mask and then
 * the values.
 */
package activity.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

class IntentSenderRequest : Parcelable {

    constructor(intentSender: IntentSender, fillInIntent: Intent?, flagsMask: Int, flagsValues: Int) {
        this.intentSender = intentSender; this.fillInIntent = fillInIntent; this.flagsMask = flagsMask; this.flagsValues = flagsValues
    }

    @JvmField
    val fillInIntent: Intent?

    @JvmField
    val flagsMask: Int

    @JvmField
    val flagsValues: Int

    @JvmField
    val intentSender: IntentSender

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is fixed: a reader must take the two parcelables first and then the two ints, in
     * this exact sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        // writeParcelable accepts null, so a missing fill-in Intent is recorded as a null entry.
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> = ParcelCreator(6)
    }
}

/*
 * Rebuilds ActivityResult and IntentSenderRequest objects from a Parcel, choosing the type by the
 * kind number given at construction. createFromParcel and newArray must agree on that kind, and
 * any other kind throws IllegalArgumentException.
 */
package activity.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable.Creator chosen by kind: 5 reads an ActivityResult, 6 an IntentSenderRequest, in the
 * order their writeToParcel writes them.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        5 -> {
            val resultCode = parcel.readInt()
            // A leading int flag tells whether an Intent follows; 0 means none was written, so the
            // result's data stays null.
            val data = if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
            ActivityResult(data, resultCode)
        }
        6 -> {
            // The IntentSender must be present, because a null read throws here.
            val intentSender = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
            val fillInIntent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
            val flagsMask = parcel.readInt()
            val flagsValues = parcel.readInt()
            IntentSenderRequest(intentSender, fillInIntent, flagsMask, flagsValues)
        }
        else -> throw IllegalArgumentException("Unknown creator kind $kind")
    } as T

    override fun newArray(size: Int): Array<T?> = when (kind) {
        5 -> arrayOfNulls<ActivityResult>(size)
        6 -> arrayOfNulls<IntentSenderRequest>(size)
        else -> throw IllegalArgumentException("Unknown creator kind $kind")
    } as Array<T?>
}

/*
 * Holds the result code and optional data Intent returned by a launched activity. It is written to
 * a Parcel as the int code, a 0/1 flag for whether data exists, then the Intent's own parcel form
 * when present.
 */
package activity.result

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class ActivityResult : Parcelable {

    constructor(data: Intent?, resultCode: Int) {
        this.resultCode = resultCode; this.data = data
    }

    @JvmField
    val resultCode: Int

    @JvmField
    val data: Intent?

    override fun toString(): String {
        // Shows RESULT_OK and RESULT_CANCELED by name and any other code as its number, e.g.
        // "resultCode=2".
        return "ActivityResult{"+"resultCode=" + when(resultCode){RESULT_OK->"RESULT_OK";RESULT_CANCELED->"RESULT_CANCELED";else->resultCode}+", data="+data+'}'
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resultCode)
        // A reader must check the flag first, because nothing follows it when data is null.
        if (data == null) parcel.writeInt(0) else {parcel.writeInt(1);data!!.writeToParcel(parcel, flags)}
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = ParcelCreator(5)
    }
}

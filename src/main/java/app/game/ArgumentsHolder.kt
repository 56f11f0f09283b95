package app.game

import android.os.Bundle

/** Something that was handed arguments, such as a dialog. */
interface ArgumentsHolder {
    val argumentBundle: Bundle?
}

package core

import android.media.MediaPlayer
import com.cyterix.funnyurdujokes.GameActivity
import com.cyterix.funnyurdujokes.R

/** Background music and sound effects; nothing plays while sound is off. */
class SoundManager(private val activity: GameActivity) {

    val player: MediaPlayer = MediaPlayer.create(activity, R.raw.music).apply { isLooping = true }

    val click: MediaPlayer = MediaPlayer.create(activity, R.raw.click)

    /** Follows the stored sound flag; switching it starts or pauses the music. */
    var isAudioEnabled = false
        set(value) {
            field = value
            if (!value && player.isPlaying) player.pause()
            if (value && !player.isPlaying && activity.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) player.start()
        }

    fun play(soundId: Int) {
        if (!isAudioEnabled) return
        if (soundId == R.raw.click) {
            click.seekTo(0)
            click.start()
        } else {
            MediaPlayer.create(activity, soundId)?.apply {
                setOnCompletionListener { it.release() }
                start()
            }
        }
    }
}

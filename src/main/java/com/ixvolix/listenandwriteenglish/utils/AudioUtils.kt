/*
 * Audio helpers that format a millisecond duration as clock text and set a MediaPlayer's speed.
 */
package com.ixvolix.listenandwriteenglish.utils

import android.media.MediaPlayer
import android.os.Build

object AudioUtils {
    fun formatDuration(durationMillis: Long): String {
        val stringBuffer = StringBuffer()
        // Splits the value by integer division: 3723000 ms gives 01:02:03, and 62000 ms gives
        // 01:02 because a zero hour is left out.
        val hour = durationMillis / (1000 * 60 * 60)
        val minute = (durationMillis % (1000 * 60 * 60)) / (1000 * 60)
        val second = (((durationMillis % (1000 * 60 * 60)) % (1000 * 60)) / 1000)

        if (hour > 0) stringBuffer.append(String.format("%02d", hour))
            .append(":")

        stringBuffer.append(String.format("%02d", minute))
            .append(":")
            .append(String.format("%02d", second))

        return stringBuffer.toString()
    }

    /**
     * Below API 23 it returns false and changes nothing; otherwise it reads, adjusts and reassigns
     * playbackParams, then returns true.
     */
    fun setPlaybackSpeed(mediaPlayer: MediaPlayer, speed: Float) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val params = mediaPlayer.playbackParams
        params.setSpeed(speed)
        mediaPlayer.playbackParams = params
        true
    } else false
}

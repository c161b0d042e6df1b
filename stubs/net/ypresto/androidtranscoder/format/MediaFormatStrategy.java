/*
 * Stand-in for android-transcoder's MediaFormatStrategy (net.ypresto.androidtranscoder.format),
 * which Maven Central does not serve. The interface as the library declares it.
 */
package net.ypresto.androidtranscoder.format;

import android.media.MediaFormat;

/**
 * Picks the output format of each track from its input format.
 */
public interface MediaFormatStrategy {

    /**
     * @return the video output format, or null to pass the track through unchanged
     */
    MediaFormat createVideoOutputFormat(MediaFormat inputFormat);

    /**
     * @return the audio output format, or null to pass the track through unchanged
     */
    MediaFormat createAudioOutputFormat(MediaFormat inputFormat);
}

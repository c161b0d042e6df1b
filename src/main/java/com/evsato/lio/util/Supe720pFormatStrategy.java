/*
 * Picks the output formats for a transcode. createVideoOutputFormat returns an H.264 format sized
 * 1280x720 or 720x1280, matching the input's orientation, only when the input's shorter side is
 * above 720; otherwise it returns null. createAudioOutputFormat returns null for every input. The
 * bit rate given to the constructor is copied into every video format built.
 */
package com.evsato.lio.util;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

/**
 * Transcodes videos larger than 720p down to 720p H.264 at the given bit rate, keeping their
 * orientation (1280x720 or 720x1280); smaller videos and all audio are passed through.
 */
public class Supe720pFormatStrategy implements MediaFormatStrategy {

    private static final int LONG_SIDE = 1280;
    private static final int SHORT_SIDE = 720;
    private static final int FRAME_RATE = 30;
    private static final int I_FRAME_INTERVAL = 3;

    private final int videoBitrate;

    public Supe720pFormatStrategy(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    @Override
    public MediaFormat createVideoOutputFormat(MediaFormat inputFormat) {
        final int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
        final int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
        // The shorter side is tested so both orientations are treated alike. 1920x1080 (shorter
        // side 1080) is scaled, while 1280x720 and 720x1280 (shorter side 720) return null and
        // keep their size.
        if (Math.min(width, height) <= SHORT_SIDE) {
            return null;
        }
        // A square input counts as landscape, so 1080x1080 becomes 1280x720.
        final boolean landscape = width >= height;
        final MediaFormat format = MediaFormat.createVideoFormat("video/avc",
                landscape ? LONG_SIDE : SHORT_SIDE, landscape ? SHORT_SIDE : LONG_SIDE);
        format.setInteger(MediaFormat.KEY_BIT_RATE, videoBitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
        // COLOR_FormatSurface tells the encoder to take its frames from an input Surface rather
        // than from byte buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        return format;
    }

    @Override
    public MediaFormat createAudioOutputFormat(MediaFormat inputFormat) {
        return null;
    }
}

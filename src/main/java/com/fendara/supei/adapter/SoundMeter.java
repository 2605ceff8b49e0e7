/*
 * Records microphone audio to an AMR-NB file in the app cache directory and reports a smoothed
 * loudness level while recording. start creates and starts a single MediaRecorder, getAmplitude
 * polls it, and stop releases it. While no recorder is active, getAmplitude returns 0 and a
 * repeated stop does nothing.
 */
package com.fendara.supei.adapter;

import android.media.MediaRecorder;

import com.fendara.supei.utils.LogUtils;
import com.fendara.supei.utils.UIUtils;

import java.io.File;
import java.io.IOException;

/**
 * 录音（AMR），并读取音量
 */
public class SoundMeter {

    /**
     * Weight given to the newest reading in the exponential moving average.
     */
    private static final double EMA_FILTER = 0.6;

    private MediaRecorder mRecorder;
    private double mEMA = 0.0;

    public void start(String name) {
        // A second start while recording is ignored, so the first file keeps recording.
        if (mRecorder != null) {
            return;
        }
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOutputFile(new File(UIUtils.getContext().getCacheDir(), name).getAbsolutePath());
        try {
            mRecorder.prepare();
            mRecorder.start();
            // Resets the smoothing so a new recording does not start from the old level.
            mEMA = 0.0;
        } catch (IOException | RuntimeException e) {
            LogUtils.e("SoundMeter", e.getMessage());
            // On a failed prepare or start the recorder is released and cleared, leaving the
            // object ready for another start.
            mRecorder.release();
            mRecorder = null;
        }
    }

    public void stop() {
        if (mRecorder != null) {
            try {
                // stop can throw if nothing was captured; the recorder is still released below.
                mRecorder.stop();
            } catch (RuntimeException e) {
                LogUtils.e("SoundMeter", e.getMessage());
            }
            mRecorder.release();
            mRecorder = null;
        }
    }

    public double getAmplitude() {
        if (mRecorder == null) {
            return 0;
        }
        double amp = mRecorder.getMaxAmplitude() / 2700.0;
        // Example: with mEMA 0 and a raw maximum of 5400, amp is 2.0 and mEMA becomes 0.6·2.0 +
        // 0.4·0 = 1.2; a following reading of 0 gives 0.48.
        mEMA = EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA;
        return mEMA;
    }
}

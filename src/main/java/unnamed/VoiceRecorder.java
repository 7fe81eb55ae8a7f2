/*
 * Records microphone audio on its own thread for at most about seven seconds and hands the result
 * to a listener on the UI thread. run() reads 16 kHz samples into sampleBuffer, passes them to
 * waveformView, and appends them as little-endian bytes to an in-memory stream. Meanwhile
 * LevelTimerTask raises peakLevel by 0.1 every 100 ms. The loop stops when recording is cleared or
 * peakLevel reaches 7.0, and the listener then gets the bytes, or null if peakLevel stayed under
 * 0.8. start() resets the flags the loop reads.
 */
package unnamed;

import android.app.Activity;
import android.media.AudioRecord;

import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import sky.com.ui.WaveformView;

public final class VoiceRecorder extends Thread {
    public AudioRecord audioRecord;
    public int bufferSizeBytes;
    /**
     * run() reads this flag under the instance lock, and clearing it ends recording.
     */
    public boolean recording = true;
    public float peakLevel = 0.0f;
    public boolean started = false;
    public final Timer levelTimer = new Timer(true);
    public final short[] sampleBuffer;
    public RecordingListener listener;
    public final Activity activity;
    public WaveformView waveformView;

    public final class LevelTimerTask extends TimerTask {
        public LevelTimerTask() {
        }

        @Override
        public final void run() {
            // grows by 0.1 every 100 ms, so it tracks the elapsed seconds
            VoiceRecorder.this.peakLevel = (float) (VoiceRecorder.this.peakLevel + 0.1d);
        }
    }

    public interface RecordingListener {
        void onAudioChunk(byte[] data);
    }

    public VoiceRecorder(FragmentActivity activity) {
        new ArrayList<>();
        // getMinBufferSize returns -1 or -2 (AudioRecord.ERROR or ERROR_BAD_VALUE) when it cannot
        // size a buffer; 32000 bytes is used in that case.
        int minBufferSize = AudioRecord.getMinBufferSize(16000, 16, 2);
        this.bufferSizeBytes = minBufferSize;
        if (minBufferSize == -1 || minBufferSize == -2) {
            this.bufferSizeBytes = 32000;
        }
        // Each 16-bit sample takes two bytes, so 32000 bytes give a 16000-short buffer.
        this.sampleBuffer = new short[this.bufferSizeBytes / 2];
        // The recorder is built here and released at the end of run(), so one instance records
        // only once.
        this.audioRecord = new AudioRecord(0, 16000, 16, 2, this.bufferSizeBytes);
        this.activity = activity;
        this.started = false;
    }

    /**
     * Nulling the field makes a second call, or the cleanup in run(), skip the release.
     */
    public final void destroy() {
        AudioRecord audioRecord = this.audioRecord;
        if (audioRecord != null) {
            audioRecord.release();
            this.audioRecord = null;
        }
    }

    @Override
    public final void run() {
        byte[] audioData;
        byte[] recordedData;
        // -16 is Android's urgent-audio thread priority.
        android.os.Process.setThreadPriority(-16);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            this.levelTimer.schedule(new LevelTimerTask(), 100L, 100L);
            this.audioRecord.startRecording();
            while (true) {
                boolean z = true;
                // The flag and counter are read under the same lock that start() holds while
                // resetting them.
                synchronized (this) {
                    if (!this.recording || this.peakLevel >= 7.0f) {
                        z = false;
                    }
                }
                if (!z) {
                    // Releasing and nulling the recorder here lets the cleanup below skip it.
                    this.audioRecord.stop();
                    this.audioRecord.release();
                    this.audioRecord = null;
                    break;
                } else if (this.waveformView != null) {
                    // Each read fills at most bufferSizeBytes / 2 shorts, and samples are read
                    // only while a waveformView is set.
                    int read = this.audioRecord.read(this.sampleBuffer, 0, this.bufferSizeBytes / 2);
                    this.waveformView.updateSamples(this.sampleBuffer);
                    short[] samples = this.sampleBuffer;
                    byte[] pcmBytes = new byte[read * 2];
                    // little-endian 16-bit PCM
                    for (int s = 0; s < read; s++) {
                        int i = s * 2;
                        // Example: sample -2 (0xFFFE) gives the bytes 0xFE then 0xFF, and the slot
                        // is zeroed after copying.
                        pcmBytes[i] = (byte) (samples[s] & 255);
                        pcmBytes[i + 1] = (byte) (samples[s] >> 8);
                        samples[s] = 0;
                    }
                    outputStream.write(pcmBytes, 0, pcmBytes.length);
                }
            }
            this.levelTimer.cancel();
            // Below 0.8 on the counter, which is under about 0.8 s, the listener gets null instead
            // of bytes.
            if (this.peakLevel >= 0.8f) {
                recordedData = outputStream.toByteArray();
            } else {
                recordedData = null;
            }
            try {
                outputStream.flush();
                outputStream.close();
            } catch (IOException unused) {
            }
            AudioRecord audioRecord = this.audioRecord;
            if (audioRecord != null) {
                audioRecord.release();
                this.audioRecord = null;
            }
            WaveformView waveformView = this.waveformView;
            if (waveformView != null) {
                waveformView.clear();
            }
            // The callback runs later on the UI thread with the captured array, after this
            // thread's cleanup has finished.
            if (this.listener != null) {
                final byte[] data = recordedData;
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        VoiceRecorder.this.listener.onAudioChunk(data);
                    }
                });
            }
        } catch (Exception e) {
            // Any Exception gets the same cleanup and delivery as a normal stop and is then
            // swallowed.
            this.levelTimer.cancel();
            if (this.peakLevel >= 0.8f) {
                audioData = outputStream.toByteArray();
            } else {
                audioData = null;
            }
            try {
                outputStream.flush();
                outputStream.close();
            } catch (IOException unused) {
            }
            AudioRecord audioRecord2 = this.audioRecord;
            if (audioRecord2 != null) {
                audioRecord2.release();
                this.audioRecord = null;
            }
            WaveformView waveformView2 = this.waveformView;
            if (waveformView2 != null) {
                waveformView2.clear();
            }
            if (this.listener != null) {
                final byte[] data = audioData;
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        VoiceRecorder.this.listener.onAudioChunk(data);
                    }
                });
            }
        } catch (Throwable th) {
            // Other throwables get the same cleanup and delivery and are then rethrown.
            this.levelTimer.cancel();
            if (this.peakLevel >= 0.8f) {
                audioData = outputStream.toByteArray();
            } else {
                audioData = null;
            }
            try {
                outputStream.flush();
                outputStream.close();
            } catch (IOException unused) {
            }
            AudioRecord audioRecord3 = this.audioRecord;
            if (audioRecord3 != null) {
                audioRecord3.release();
                this.audioRecord = null;
            }
            WaveformView waveformView3 = this.waveformView;
            if (waveformView3 != null) {
                waveformView3.clear();
            }
            if (this.listener != null) {
                final byte[] data = audioData;
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        VoiceRecorder.this.listener.onAudioChunk(data);
                    }
                });
            }
            throw th;
        }
    }

    @Override
    public final synchronized void start() {
        super.start();
        // The flags are reset after super.start() while holding this lock, which the loop also
        // takes before reading them.
        this.recording = true;
        this.peakLevel = 0.0f;
        this.started = true;
    }
}

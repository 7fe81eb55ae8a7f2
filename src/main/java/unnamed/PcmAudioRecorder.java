/*
 * Records mono 16-bit PCM from the voice-recognition source and delivers it in fixed-size chunks.
 * canRecordFormat sizes the buffers, creates the AudioRecord, wires a marker listener and a
 * Handler-driven fallback reader, starts recording and reads the first chunk at once. readBuffer
 * produces every chunk with a timestamp, and each non-null chunk goes to handleNewAudio2. release
 * drains one last chunk and closes. The stopped flag, set by cleanup, makes later callbacks and
 * reads return without touching the recorder.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.util.Arrays;

import junit.framework.Assert;

/**
 * PCM audio recorder that reads from an {@link AudioRecord} on marker notifications and on a timer.
 */
public abstract class PcmAudioRecorder extends AudioRecorder
{
    public final int audioSource;
    public final int channelConfig;
    public final int channelCount;
    public final int bufferMs;
    public final int periodMs;
    public AudioRecord recorder;
    public Handler handler;
    public AudioType format;
    public boolean stopped;
    /**
     * Total samples delivered since the last start; zero marks the next chunk as the first one.
     */
    public int samplesRead;
    public int bufferSize;
    public Runnable periodicReader;
    public long startTimeMs;
    
    @Override
    public final boolean isFormatSupported(AudioType format)
    {
        return format.encoding == 1;
    }
    
    @Override
    public final boolean canRecordFormat(AudioType format)
    {
        Assert.assertTrue(format.encoding == 1);
        
        // Record
        int sampleFrequency;
        int bufferLength;
        int minBufferLength;
        
        this.stopped = false;
        this.format = format;
        this.samplesRead = 0;
        
        // Any frequency not listed, such as 32000, falls back to 16000 Hz.
        switch (format.frequency)
        {
            case 8000:
            {
                sampleFrequency = 8000;
                break;
            }

            case 11025:
            {
                sampleFrequency = 11025;
                break;
            }
            
            case 22050:
            {
                sampleFrequency = 22050;
                break;
            }
            
            case 44100:
            {
                sampleFrequency = 44100;
                break;
            }
            
            case 48000:
            {
                sampleFrequency = 48000;
                break;
            }
            
            case 16000:
            default:
            {
                sampleFrequency = 16000;
                break;
            }
        }
        
        // Calculate the number of bytes of 16 bit audio the recorder should buffer
        bufferLength = sampleFrequency * (2 * bufferMs) * channelCount / 1000;

        // Calculate the number of samples to read per period
        bufferSize = sampleFrequency * periodMs * channelCount / 1000;

        // If the minimum buffer length is valid and larger than what we want, use it.
        // AudioRecord.getMinBufferSize() returns either ERROR or BAD_VALUE
        // if the audio input doesn't support the given parameters.
        minBufferLength = AudioRecord.getMinBufferSize(sampleFrequency, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        // With the defaults at 16000 Hz, the wanted buffer is 16000 × 800 × 1 / 1000 = 12800 bytes
        // and a chunk is 16000 × 20 / 1000 = 320 samples; only a larger valid platform minimum
        // replaces the 12800.
        if (minBufferLength != AudioRecord.ERROR_BAD_VALUE && minBufferLength != AudioRecord.ERROR)
        {
            if (minBufferLength > bufferLength)
            {
                bufferLength = minBufferLength;
            }
        }

        recorder = new AudioRecord(audioSource, /*sampleRate*/ sampleFrequency, /*channelConfig*/ channelConfig, 
                /*audioFormat*/ AudioFormat.ENCODING_PCM_16BIT, /*bufferSize*/ bufferLength);

        // On failure, cleanup sets stopped and releases the recorder, so a later release returns
        // at once.
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED)
        {
            Logger3.error(PcmAudioRecorder.this, "startRecordingInternal() instantiate AudioRecord failed!!!");
            cleanup();
            return false;
        }

        // Marker position in samples, and delay in milliseconds between periodic reads
        final int markerPosition = this.bufferSize / 2;
        // With the defaults, the marker is 160 samples, half a chunk, and the fallback delay is 10
        // ms, half a period.
        final int preferedPeriod = this.periodMs / 2;

        // Use a handler to wake us up periodically
        this.handler = new Handler();
        // The Handler made just above binds to the calling thread's Looper, so this runnable and
        // its reposts run on that thread.
        this.periodicReader = new Runnable()
        {
            @Override
            public void run()
            {
                if (stopped)
                {
                    return;
                }
                
                Logger3.debug(this, "Android audio system notifications stopped, execute periodic read.");
                
                recorder.setNotificationMarkerPosition(markerPosition);

                final AudioChunk2 buffer = readBuffer();
                if (buffer != null)
                {
                    // hand off to subclass
                    handleNewAudio2(buffer);
                }
                
                // The reader reposts itself every preferedPeriod ms until stopped is set or a
                // marker callback removes it.
                handler.postDelayed(this, preferedPeriod);
            }
        };

        // Instantiate our class that handles marker and position update events
        final AudioRecord.OnRecordPositionUpdateListener listener = new AudioRecord.OnRecordPositionUpdateListener()
        {
            // Makes the RecordingStartedEvent go out only for the first chunk this listener reads
            // successfully.
            public boolean _rsInfoNotified = false;
            
            @Override
            public void onMarkerReached(AudioRecord recorder)
            {
                if (stopped)
                {
                    return;
                }

                // A marker callback cancels the pending fallback read and posts it again after its
                // own read, so the fallback only fires when markers stop arriving.
                Logger3.debug(this, "Android audio system onMarkerReached invoked");
                
                // We were awakened by a marker; cancel the pending periodic read
                handler.removeCallbacks(periodicReader);
                
                recorder.setNotificationMarkerPosition(markerPosition);

                final AudioChunk2 buffer = readBuffer();
                if (buffer != null)
                {
                    if (!_rsInfoNotified)
                    {
                        _rsInfoNotified = true;
                        MainThreadExecutor.post(new RecordingStartedEvent(PcmAudioRecorder.this));
                    }
                    
                    // hand off to subclass
                    handleNewAudio2(buffer);
                }
                
                handler.postDelayed(periodicReader, preferedPeriod);
            }

            @Override
            public void onPeriodicNotification(AudioRecord recorder)
            {
            }
        };

        // Set actual listener
        recorder.setRecordPositionUpdateListener(listener);

        // Recording must start before the direct onMarkerReached call below, which reads the first
        // chunk, sends the started event and schedules the fallback.
        recorder.startRecording();

        // Read the first buffer right away; this also schedules the following reads.
        listener.onMarkerReached(recorder);
        
        return true;
    }
    
    @Override
    public final void release()
    {
        // Once stopped by an earlier release, a failed start or a failed read, release does
        // nothing.
        if (stopped)
        {
            return;
        }

        // A fallback read that still runs later returns early because cleanup sets stopped.
        handler.removeCallbacks(periodicReader);
        
        final AudioChunk2 buffer = readBuffer();
        if (buffer != null)
        {
            // hand off to subclass
            handleNewAudio2(buffer);
        }
        
        cleanup();
        handleSourceClosed2(true);
    }
    
    /**
     * Defaults: mono voice-recognition input, 400 ms of recorder buffer and 20 ms chunks.
     */
    public PcmAudioRecorder()
    {
        super(AudioType.PCM_16_16K);
        
        this.channelConfig = AudioFormat.CHANNEL_IN_MONO;
        this.channelCount = 1;
        this.audioSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;
        this.bufferMs = 400;
        this.periodMs = 20;
    }

    public final void cleanup()
    {
        // Set first so queued handler reads and marker callbacks that arrive after cleanup return
        // early.
        this.stopped = true;

        if (recorder != null)
        {
            // stop is called only on an initialized recorder, while release runs whenever a
            // recorder exists.
            if (this.recorder.getState() == AudioRecord.STATE_INITIALIZED)
            {
                Logger3.log(PcmAudioRecorder.this, "cleanup() stop _recorder.");
                this.recorder.stop();
            }

            Logger3.log(PcmAudioRecorder.this, "cleanup() release _recorder.");
            this.recorder.release();
        }
    }

    public final AudioChunk2 readBuffer()
    {
        if (stopped)
        {
            return null;
        }
        
        // The counts below are in shorts, one per 16-bit sample; read returns how many it stored.
        short[] byteBuffer = new short[this.bufferSize];
        int totalBytesRead = 0;
        int thisBytesRead;
        int bytesToRead = this.bufferSize;
        
        do
        {
            thisBytesRead = recorder.read(byteBuffer, totalBytesRead, bytesToRead);
            // A negative return is an error code; samples read before it are kept.
            if (thisBytesRead < 0)
            {
                // the read failed
                break;
            }
            
            totalBytesRead += thisBytesRead;
            bytesToRead -= thisBytesRead;
        }
        while (bytesToRead > 0);
                        
        // Only an empty result counts as failure, which shuts the recorder and reports
        // handleSourceClosed2(false); a short read, e.g. 250 of 320 samples, is trimmed and kept.
        if (totalBytesRead <= 0)
        {
            ErrorLog.error(PcmAudioRecorder.this, "readBuffer() _recorder.read() didn't read any audio!!!");
            cleanup();
            handleSourceClosed2(false);
            return null;
        }
        else
        {
            if (totalBytesRead < this.bufferSize)
            {
                Logger3.warn(PcmAudioRecorder.this, "readBuffer() _recorder.read() didn't read expected len!!! " + totalBytesRead);
                byteBuffer = Arrays.copyOfRange(byteBuffer, 0, totalBytesRead);
            }
        }
        
        // The first chunk backdates startTimeMs by its own duration; each later chunk is stamped
        // startTimeMs plus the duration of all samples before it, e.g. the second at startTimeMs +
        // calculateDuration(320).
        if (samplesRead == 0)
        {
            startTimeMs = SystemClock.uptimeMillis() - format.calculateDuration(totalBytesRead);
        }
        
        final long timestampMs = startTimeMs + format.calculateDuration(samplesRead);
        samplesRead += totalBytesRead;

        final AudioChunk2 buffer = new AudioChunk2(format, byteBuffer, timestampMs);
        return buffer;
    }
}

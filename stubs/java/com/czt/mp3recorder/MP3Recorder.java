// Stand-in for com.czt.mp3recorder (not served): records the microphone into the file (PCM in a WAV container, no MP3 encoder).
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class MP3Recorder {

    private static final int RATE = 44100;

    private final File file;
    private volatile boolean recording;
    private volatile boolean pausing;
    private Thread thread;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (recording) {
            pausing = false; // started again after a pause: resumes
            return;
        }
        final int bufSize = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 4096);
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufSize);
        final RandomAccessFile out = new RandomAccessFile(file, "rw");
        out.setLength(0);
        out.write(new byte[44]);
        recording = true;
        audioRecord.startRecording();
        thread = new Thread(() -> {
            byte[] buf = new byte[bufSize];
            try {
                while (recording) {
                    int n = audioRecord.read(buf, 0, buf.length);
                    if (n > 0 && !pausing) out.write(buf, 0, n);
                    if (n <= 0) Thread.sleep(10);
                }
                // The 44 zero bytes reserved at the start get their WAV header only here, after
                // stop() clears the flag. If a read or write fails, this call is skipped and those
                // bytes stay zero. The library this imitates writes encoded MP3 frames rather than
                // PCM with a WAV header.
                writeHeader(out);
            } catch (Exception ignored) {
            } finally {
                audioRecord.stop();
                audioRecord.release();
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        });
        thread.start();
    }

    private static void writeHeader(RandomAccessFile out) throws IOException {
        long data = out.length() - 44;
        out.seek(0);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes((int) (data + 36)));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(RATE));
        out.writeInt(Integer.reverseBytes(RATE * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes((int) data));
    }

    public void stop() {
        recording = false;
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException ignored) {
            }
            thread = null;
        }
    }

    /** Pauses, or resumes when already paused. */
    public void pause() {
        pausing = !pausing;
    }

    public boolean isPausing() {
        return pausing;
    }

}

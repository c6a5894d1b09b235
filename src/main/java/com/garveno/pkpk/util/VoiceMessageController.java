/*
 * Records voice messages with MediaRecorder and plays them through the shared AudioPlayer,
 * reporting progress to a Handler from 100 ms Timer tasks. Starting a recording or a playback
 * first cancels every timer registered in TimerManager. stopRecording turns the elapsed time into
 * a RecordResult and deletes rejected files. The progress tasks and the completion listener read
 * the package-visible recorder, handler and recordStartTime fields. The one-argument constructor
 * leaves handler and audioDir null, so no progress is posted and createTempFile falls back to the
 * system temp directory.
 */
package com.garveno.pkpk.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceMessageController {

    private Context context;
    /**
     * Prefix for temp file names; createTempFile appends a random part and the .amr suffix.
     */
    private String filePrefix = "pkpk_audio_";
    private File audioDir;
    private File audioFile;
    MediaRecorder recorder;
    /**
     * Receives every progress and stop message; may be null, and each sender checks it first.
     */
    Handler handler;
    private TimerManager timerManager = TimerManager.getInstance();
    /**
     * Set when recording actually starts; RecordProgressTask and stopRecording read it for elapsed
     * time.
     */
    long recordStartTime;
    private long recordStopTime;

    private TimerTask playTask;
    private Timer playTimer;
    private TimerTask recordTask;
    private Timer recordTimer;
    private AudioPlayer player;

    public VoiceMessageController(Context context) {
        this.context = context;
    }

    /**
     * Configures a reused recorder and points it at a new temp file in audioDir. Returns false,
     * leaving no output set, when external storage is not mounted or the file cannot be made.
     */
    private boolean prepareRecorder() {

        // One recorder is reused across recordings. reset returns it to the idle state, so source,
        // format and encoder can be set again in this order before prepare.
        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        recorder.reset();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);


        String storageState = android.os.Environment.getExternalStorageState();
        if (storageState.equals(android.os.Environment.MEDIA_MOUNTED)) {
            try {
                audioFile = File.createTempFile(filePrefix, ".amr", audioDir);
            } catch (IOException e) {
                e.printStackTrace();
                audioFile = null;
                return false;
            }
            recorder.setOutputFile(audioFile.getAbsolutePath());
        } else {
            return false;
        }
        return true;

    }

    public VoiceMessageController(Context context, Handler audioPlayHandler) {
        this.context = context;
        handler = audioPlayHandler;
        audioDir = (new StorageManager(context)).getSubDir("audios");
    }

    final void updatePlayProgress() {
        if (handler != null && player != null) {
            try {
                if (player.isPlaying()) {
                    float totalMilis = player.getDuration();
                    float currentMilis = player.getCurrentPosition();
                    // Fraction of the duration played: at 3000 of 12000 ms it is 0.25, giving 90
                    // degrees and 25 percent.
                    float result = currentMilis / totalMilis;
                    // 257: playback progress (angle in degrees, percentage)
                    Message msg = handler.obtainMessage(257, (int) (result * 360), (int) (result * 100));
                    handler.sendMessage(msg);
                }

            } catch (Exception e) {

            }
        }
    }

    public void startRecording() {
        // Running record or play timers are cancelled so that this recording alone reports
        // progress.
        timerManager.cancelAll();
        if (prepareRecorder()) {
            try {
                recorder.prepare();
                recorder.start();
            } catch (Exception e) {
                e.printStackTrace();
                // On failure no timer is started and recordStartTime keeps its previous value.
                return;
            }

            recordStartTime = System.currentTimeMillis();
            recordTimer = new Timer();
            timerManager.addTimer(recordTimer);
            recordTask = new RecordProgressTask(this);
            recordTimer.schedule(recordTask, 0, 100);
        }
    }


    public void startPlaying(String filePath) {
        Logger.info("vm", "startPlayMsg");
        timerManager.cancelAll();
        player = AudioPlayer.getInstance();
        player.setOnCompletionListener(new PlaybackCompletionListener(this));
        try {
            // The player is a shared instance, so reset drops whatever it last played before the
            // new source is set.
            player.reset();
            player.setDataSource(filePath);
            player.prepare();
            player.start();
            // The progress timer starts after start succeeds; an exception above skips it and is
            // printed.
            playTimer = new Timer();
            timerManager.addTimer(playTimer);
            playTask = new PlaybackProgressTask(this);
            playTimer.schedule(playTask, 0, 100);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Result code stays 0 and duration is whole seconds, truncated: 2999 ms gives "2". Under 1000
     * ms, or nothing recorded, gives code 1, over 120000 ms gives code 2; both null the path and
     * duration and delete the file.
     */
    public RecordResult stopRecording() {
        // The timer exists only while a started recording runs.
        boolean recorded = recordTimer != null;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was recorded, or when prepare or start failed
                recorded = false;
            }
            // The timer is cancelled and also removed from TimerManager so the list does not keep
            // it.
            if (recordTimer != null) {
                recordTimer.cancel();
                timerManager.removeTimer(recordTimer);
                recordTimer = null;
            }
        }
        recordStopTime = System.currentTimeMillis();

        RecordResult result = new RecordResult();
        result.setFilePath(audioFile == null ? null : audioFile.getAbsolutePath());
        result.setDuration((recordStopTime - recordStartTime) / 1000 + "");
        if (!recorded || recordStopTime - recordStartTime < 1000) {
            result.setResultCode(1);
            result.setFilePath(null);
            result.setDuration(null);
            if (audioFile != null && audioFile.exists()) {
                audioFile.delete();
            }
        } else if (recordStopTime - recordStartTime > 120 * 1000) {
            result.setResultCode(2);
            result.setFilePath(null);
            result.setDuration(null);
            if (audioFile.exists()) {
                audioFile.delete();
            }
        }
        return result;
    }

    public void stopPlaying() {

        // With no player this does nothing. Otherwise the stop message is sent even if playback
        // had already ended, so a completion and a manual stop can both post it.
        if (player != null) {
            try{
                if (player.isPlaying()) {
                    player.stop();
                }
            }catch (Exception e){

            }
            // playTimer is not nulled, so a repeated stop cancels the same timer again, which
            // Timer permits.
            if (playTimer != null) {
                playTimer.cancel();
                timerManager.removeTimer(playTimer);
            }
            if (handler != null) {
                // 258: playback stopped
                handler.sendEmptyMessage(258);
            }

        }


    }


}

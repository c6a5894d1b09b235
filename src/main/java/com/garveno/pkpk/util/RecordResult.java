/*
 * Holder for the outcome filled in by VoiceMessageController.stopRecording: result code (0 when
 * the recording is kept), audio file path, and duration as a string of whole seconds.
 */
package com.garveno.pkpk.util;

public class RecordResult {
    private String duration;
    private int resultCode;
    private String filePath;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

}

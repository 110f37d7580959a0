// Stand-in for the iFlytek MSC speech SDK (not served here): an error with code and description.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /** No text was recognised; the stand-in ends every session that was handed no words with it. */
    public static final int ERROR_NO_MATCH = 20005;
    /** The microphone could not be opened. */
    public static final int ERROR_AUDIO_RECORD = 20006;

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}

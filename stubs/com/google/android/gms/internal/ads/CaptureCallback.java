package com.google.android.gms.internal.ads;

import java.io.File;

// Stand-in for the capture callback, whose library can't be had: file is the output file, reply
// answers the caller, and onCaptured answers reply with what the capture delivered.
public final class CaptureCallback {
    public final File file;
    public final webview.Reply reply;

    public CaptureCallback(File file, webview.Reply reply) {
        this.file = file;
        this.reply = reply;
    }

    public void onCaptured(Object value) {
        reply.reply(value);
    }
}

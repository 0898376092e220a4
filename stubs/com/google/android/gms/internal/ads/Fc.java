package com.google.android.gms.internal.ads;

import java.io.File;

// Stand-in for the capture callback, whose library can't be had: L is the output file, M the
// reply that answers the caller, and h answers M with what the capture delivered.
public final class Fc {
    public final File L;
    public final webview.Reply M;

    public Fc(File L, webview.Reply M) {
        this.L = L;
        this.M = M;
    }

    public void h(Object value) {
        M.reply(value);
    }
}

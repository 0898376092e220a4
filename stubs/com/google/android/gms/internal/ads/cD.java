package com.google.android.gms.internal.ads;

// Stand-in for the decoder counters that opcode 9 reports, whose library can't be had: they are
// locked on and handed on; nothing is called on them.
public final class cD {
}

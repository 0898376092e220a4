package androidx.lifecycle;

// Stand-in for the lifecycle library's observer type; nothing is called on it.
public interface D_2 {
}

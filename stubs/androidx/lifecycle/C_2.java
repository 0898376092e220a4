package androidx.lifecycle;

// Stand-in for the lifecycle library's observable value holder, which no reachable registry
// serves: d() returns the current value, null until its owner sets one.
public class C_2 {
    public Object value;

    public Object d() {
        return value;
    }
}

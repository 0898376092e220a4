package camera;

// A future already done with the holder's value.
public final class Future {
    public final ValueHolder holder;

    public Future(ValueHolder holder) {
        this.holder = holder;
    }
}

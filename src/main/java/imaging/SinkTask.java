package imaging;

// Hands the value to the sink's callback: opcode 0 an image, 1 a bitmap.
public final class SinkTask implements Runnable {
    public final Sink sink;
    public final Object value;
    public final int opcode;

    public SinkTask(Sink sink, Object value, int opcode) {
        this.sink = sink;
        this.value = value;
        this.opcode = opcode;
    }

    @Override
    public void run() {
        sink.callback.onCaptured(value);
    }
}

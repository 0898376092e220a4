package imaging;

// One capture's result; state is set once the image is captured.
public final class Result {
    public final Sink sink;
    public final futures.Completer state = new futures.Completer();
    public boolean completed;

    public Result(Sink sink) {
        this.sink = sink;
    }

    public void finish() {
        completed = true;
    }
}

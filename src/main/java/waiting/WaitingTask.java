package waiting;

// The task that a WaiterEB holds; nothing is called on it.
public interface WaitingTask {
}

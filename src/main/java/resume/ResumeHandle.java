package resume;

// Handed to Awaiter.onWait; nothing is called on it.
public interface ResumeHandle {
}

package camera;

// What a ListenerSet releases when its last binding leaves.
public interface Handle {
    void release(Object value);
}

package common;

public abstract class Env {
    public static final String label = "Player";
}

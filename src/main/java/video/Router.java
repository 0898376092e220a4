/*
 * Holds the player holder through which it reaches the player.
 */
package video;

public final class Router {
    public final player.PlayerHolder holder;

    public Router(player.PlayerHolder holder) {
        this.holder = holder;
    }
}

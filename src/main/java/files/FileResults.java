/*
 * Answers the given reply with the file path, passing it unchanged.
 */
package files;

public abstract class FileResults {
    public static void deliver(String path, webview.Reply reply) {
        reply.reply(path);
    }
}

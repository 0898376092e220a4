/*
 * Stands for one named channel; each send goes to the messenger under that name.
 */
package channels;

import messaging.Messenger;

// A named channel; the messenger does the encoding.
public final class BasicChannel {
    public final Messenger messenger;
    public final String name;
    public final Object codec;
    public final Object taskQueue;

    public BasicChannel(Messenger messenger, String name, Object codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    /**
     * The reply is handed on unchanged; nothing here waits for or checks the answer.
     */
    public void send(Object message, webview.Reply reply) {
        messenger.send(name, message, reply);
    }
}

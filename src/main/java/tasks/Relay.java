package tasks;

import webview.Reply;

// Passes the messenger's answer on; opcode 11 is the only one used.
public final class Relay implements Reply {
    public final int opcode;
    public final Reply reply;

    public Relay(int opcode, Reply reply) {
        this.opcode = opcode;
        this.reply = reply;
    }

    @Override
    public void reply(Object result) {
        // No answer means nothing listened on the channel.
        if (result == null) {
            result = collections.Lists.of("channel-error", "Unable to establish connection on channel.", "");
        }
        reply.reply(result);
    }
}

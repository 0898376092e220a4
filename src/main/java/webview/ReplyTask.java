package webview;

import java.util.List;

// The answer to postMessage; opcode 0 is the only one used.
public final class ReplyTask implements Reply {
    public final int opcode;

    public ReplyTask(int opcode) {
        this.opcode = opcode;
    }

    // An error answer is a list of code, message and details; any other needs nothing.
    @Override
    public void reply(Object result) {
        if (result instanceof List && ((List<?>) result).size() > 1) {
            List<?> error = (List<?>) result;
            handlers.Errors.report((String) error.get(0), (String) error.get(1), String.valueOf(error.get(2)));
        }
    }
}

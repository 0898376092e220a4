package inject;

import java.util.ArrayList;
import java.util.List;

// Pending results wait in queued until their owner sets values.
public final class ResultSink {
    public List<Object> values;
    public final List<lazy.Pending> queued = new ArrayList<>();
}

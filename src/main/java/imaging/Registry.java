/*
 * Keeps capture results still pending, each result object held once.
 */
package imaging;

import java.util.HashSet;
import java.util.Set;

public final class Registry {
    public final Set<Result> pending = new HashSet<>();
}

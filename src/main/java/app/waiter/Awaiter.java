/*
 * Callback contract for completing a wait with a value or handling a suspension.
 */
package app.waiter;

import resume.ResumeHandle;

public interface Awaiter {
    Object complete(Object value);

    Object onWait(ResumeHandle handle, Object element);
}

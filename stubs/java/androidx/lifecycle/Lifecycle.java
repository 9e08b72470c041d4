/*
 * Stand-in for androidx.lifecycle.Lifecycle (androidx is excluded from the served utilcode
 * package): only the Event values that utilcode's activity-lifecycle tracker hands its listeners.
 * Without it, the first CleanUtils call (clearing the cache) makes every later activity start fail.
 */
package androidx.lifecycle;

public abstract class Lifecycle {

    public enum Event {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY,
        ON_ANY
    }
}

package sync;

import java.util.ArrayList;
import java.util.List;

import session.SessionListener;

/** The session listeners registered, guarded by the list itself. */
public final class ListenerRegistry {
    public final List<SessionListener> entries = new ArrayList<>();
}

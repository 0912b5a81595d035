package resolution;

import resolver.ResolveRequest;

/** The caller's handler that answers resolve requests. */
public interface RequestHandler {
    Object handle(ResolveRequest request);
}

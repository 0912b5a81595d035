package futurebridge;

import java.util.concurrent.CompletableFuture;

/** A future that a callback completes once, with a value or a failure. */
public final class ResultSink extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable throwable) {
        return completeExceptionally(throwable);
    }
}

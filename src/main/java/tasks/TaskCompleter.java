/*
 * CompletableFuture that the binder callbacks complete with the service's answer.
 */
package tasks;

import java.util.concurrent.CompletableFuture;

public final class TaskCompleter extends CompletableFuture<Object> {
}

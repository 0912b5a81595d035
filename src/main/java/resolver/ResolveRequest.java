/*
 * Request type passed to Resolver and RequestHandler; it declares no fields of its own.
 */
package resolver;

public class ResolveRequest {
}

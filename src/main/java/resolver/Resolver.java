/*
 * Resolves a ResolveRequest into a result object of unspecified type.
 */
package resolver;

public interface Resolver {
    Object resolveRequest(ResolveRequest request);
}

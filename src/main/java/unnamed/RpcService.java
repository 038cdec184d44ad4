package unnamed;

/**
 * Marks an interface whose methods are remote calls (each takes its reply callback last).
 */
public interface RpcService {
}

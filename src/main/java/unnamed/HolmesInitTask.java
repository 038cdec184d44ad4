package unnamed;

/**
 * Runs once the Holmes engine is up and its callbacks are set; this app adds no start-up work.
 */
public class HolmesInitTask {
}

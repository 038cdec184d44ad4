// Stands in for the network speed-probe SDK's data model, not served: the type probe plugins pass along.
package speed.probe.core.data.model;

public class ProbeData {
}

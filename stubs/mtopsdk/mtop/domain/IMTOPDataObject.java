// Stand-in for the gateway SDK's request and data marker, which Maven Central doesn't serve: a
// type that the SDK serializes as a request or reads a response into.
package mtopsdk.mtop.domain;

import java.io.Serializable;

public interface IMTOPDataObject extends Serializable {
}

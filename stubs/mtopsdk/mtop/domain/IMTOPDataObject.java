// Stand-in for the MTOP SDK's request/response marker, which Maven Central doesn't serve.
package mtopsdk.mtop.domain;

import java.io.Serializable;

public interface IMTOPDataObject extends Serializable {
}

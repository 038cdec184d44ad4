// Stand-in for the gateway SDK's response base, which Maven Central doesn't serve: a response that
// hands out the data it was read into.
package mtopsdk.mtop.domain;

public abstract class BaseOutDo implements IMTOPDataObject {
    public abstract Object getData();
}

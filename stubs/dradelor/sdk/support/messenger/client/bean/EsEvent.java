// Stands in for the screen-cast messenger SDK's event (dradelor.sdk.support.messenger.client.bean),
// not served: what a TV sends back, as JSON text.
package dradelor.sdk.support.messenger.client.bean;

public class EsEvent {
    private String data;

    public String getData() {
        return data;
    }
}

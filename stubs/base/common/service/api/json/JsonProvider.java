// Stands in for JsonProvider of base.common.service.api.json, not served: the interface with the members its users call.
package base.common.service.api.json;

public interface JsonProvider {
    String toJson(Object object);

    <T> T fromJson(String text, Class<T> clz);

    <T> T parseObject(String text, Class<T> clz);

    String toJSONString(Object object);
}

// Stands in for MaoLiveStateProvider of middleware.service.provider.api.maolive, not served: the interface with the members its users call.
package middleware.service.provider.api.maolive;

public interface MaoLiveStateProvider {
    boolean isHomeItemPlaying();

    boolean isHornPlaying();

    void setHomeItemPlaying(boolean isPlaying);

    void setHornPlaying(boolean isPlaying);
}

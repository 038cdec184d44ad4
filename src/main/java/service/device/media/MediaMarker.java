package service.device.media;

/**
 * The small-video clarities asked of the UPS play-info service.
 */
public interface MediaMarker {
    int getShortVideoPreloadUPSClarity();

    int getSmallVideoWeakNetworkQualityForUPS();
}

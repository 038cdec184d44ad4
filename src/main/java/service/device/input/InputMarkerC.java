package service.device.input;

/**
 * The result of checking whether something is a favourite.
 */
public interface InputMarkerC {
    void onCheckFavoriteSuccess(boolean isFavorite);

    void onCheckFavoriteFail();
}

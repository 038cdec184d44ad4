package service.device.input;

/**
 * The result of adding or removing a favourite.
 */
public interface InputMarkerB {
    void onAddOrRemoveFavoriteSuccess(boolean isAdd, String key, String userName, String title, String source, String cancelId);

    void onAddOrRemoveFavoriteFail(boolean isAdd);
}

package unnamed;

/**
 * How a permission request made through PermissionRequester ended: granted, denied, or cancelled
 * (nothing was asked, for instance because the page is gone).
 */
public abstract class PermissionCallback {

    public abstract void onGranted();

    public void onDenied() {
    }

    public void onCancelled() {
    }
}

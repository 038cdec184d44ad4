package unnamed;

/**
 * Selection of the photo picker's items.
 */
public class SelectionManager {

    public interface SelectionListener {

        /** The item view told when its item is selected (with its selection number) or not. */
        interface ItemSelectionCallback {
            void onSelected(int selectedIndex);

            void onUnselected();
        }
    }
}

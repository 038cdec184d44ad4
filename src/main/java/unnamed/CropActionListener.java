package unnamed;

/** A view that follows the photo editor canvas while it crops. */
public interface CropActionListener {
}

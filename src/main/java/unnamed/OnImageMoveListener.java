package unnamed;

/** Told when the photo editor canvas moves its image; a crop view follows it. */
public interface OnImageMoveListener extends CropActionListener {
    void onImageMove(float x, float y);
}

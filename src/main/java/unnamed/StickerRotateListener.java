package unnamed;

/** The sticker layer, turned with the photo editor canvas. */
public interface StickerRotateListener {
}

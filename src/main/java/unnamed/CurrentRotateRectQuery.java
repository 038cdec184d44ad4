package unnamed;

/** The photo editor canvas, as the sticker layer asks it for the rotated image bounds. */
public interface CurrentRotateRectQuery {
}

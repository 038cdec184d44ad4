package unnamed;

/** The sticker layer, as the canvas asks it for its cached text actions. */
public interface TextActionCacheQuery {
}

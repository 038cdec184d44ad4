package unnamed;

/**
 * The output sizes a camera supports, each {width, height}, by target class or image format.
 */
public interface CameraSizeAdapter {
    int[][] getSizesForClass(Class<?> klass);

    int[][] getSizesForFormat(int format);
}

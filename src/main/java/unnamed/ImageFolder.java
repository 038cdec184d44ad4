package unnamed;

/**
 * An album folder of the photo picker.
 */
public class ImageFolder {
    public String id;
    public String name;
}

package unnamed;

/**
 * The packer for a data type name; every name gets the one plain encoding of Packer.
 */
public class PackerFactory {
    private static final Packer PACKER = new Packer();

    public static Packer create(String dataType) {
        return PACKER;
    }
}

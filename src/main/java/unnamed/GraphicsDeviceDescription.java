package unnamed;

/**
 * What the graphics device is: its GL version, vendor and renderer.
 */
public class GraphicsDeviceDescription {
    public int versionMajor;
    public int versionMinor;
    public String vendor;
    public String renderer;
}

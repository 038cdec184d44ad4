package unnamed;

import com.alibaba.wukong.Callback;

/** Saves an image, from the image cache or a local file, into the gallery. */
public interface ImageSaver {

    /**
     * @param path     the image's url or local path
     * @param fileType the file type the caller expects
     * @param fileSave the file name to save under; a free name is made from it
     * @param callback told the saved path, or an error code
     */
    void saveImage(String path, String fileType, String fileSave, Callback<String> callback);
}

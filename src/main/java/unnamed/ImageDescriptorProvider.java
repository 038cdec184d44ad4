package unnamed;

import com.taobao.taopai.media.ImageDescription;

/**
 * Has a consumer for the description of the images it produces.
 */
public interface ImageDescriptorProvider {

    ImageDescriptionConsumer<ImageDescription> getImageDescriptorConsumer();
}

package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.mobileim.kit.photodeal.widget.CropImageView;

/**
 * The crop view's handler: message 0, posted half a second after a touch ends, hides the crop
 * size shown while dragging.
 */
public class CropHandler extends Handler {
    private final CropImageView view;

    public CropHandler(CropImageView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            view.showSize = false;
            view.postInvalidate();
        }
    }
}

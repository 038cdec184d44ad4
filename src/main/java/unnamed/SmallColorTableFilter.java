// Stands in for the GPU filter library (not served): no GL program is built and nothing is drawn;
// a colour-table pass; its table bitmap is swapped under tableLock.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.concurrent.locks.ReentrantLock;

public class SmallColorTableFilter extends BaseFilter {
    public final ReentrantLock tableLock = new ReentrantLock();
    public Bitmap tableBitmap;
    public boolean tableChanged;
    public float intensity;

    public SmallColorTableFilter(Context context, float intensity) {
        this.intensity = intensity;
    }
}

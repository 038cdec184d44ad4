// Stands in for the GPU filter library (not served): no GL program is built and nothing is drawn;
// a group draws its filters in the order added.
package unnamed;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class FilterGroup extends BaseFilter {
    public final List<BaseFilter> filters = new ArrayList<>();
    public int inputTexture;

    public void addFilter(BaseFilter filter) {
        filters.add(filter);
    }

    @Override
    public void onInit() {
        super.onInit();
        for (BaseFilter filter : filters) {
            filter.onInit();
        }
    }

    @Override
    public void onDraw(int texture, FloatBuffer buffer) {
        inputTexture = texture;
        for (BaseFilter filter : filters) {
            filter.onDraw(texture, buffer);
            texture = filter.getOutputTexture();
        }
    }

    @Override
    public int getOutputTexture() {
        return filters.isEmpty() ? inputTexture : filters.get(filters.size() - 1).getOutputTexture();
    }

    @Override
    public void onDestroy() {
        for (BaseFilter filter : filters) {
            filter.onDestroy();
        }
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Holds disposables and disposes them together. Once disposed, a disposable added later is
 * disposed at once.
 */
public class CompositeDisposable implements Disposable {

    public volatile boolean disposed;

    private final List<Disposable> resources = new ArrayList<>();

    public synchronized boolean add(Disposable d) {
        if (disposed) {
            d.dispose();
            return false;
        }
        resources.add(d);
        return true;
    }

    public boolean addAll(Disposable... ds) {
        boolean added = true;
        for (Disposable d : ds) {
            added &= add(d);
        }
        return added;
    }

    @Override
    public void dispose() {
        List<Disposable> list;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            list = new ArrayList<>(resources);
            resources.clear();
        }
        for (Disposable d : list) {
            d.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}

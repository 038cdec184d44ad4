/*
 * A Subject whose work is all done by an inner BehaviorSubject; every method forwards to it. Each
 * new subscriber first gets the latest value, if any, then each later one. After onError or
 * onComplete, new subscribers get only that end signal.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * The status stream of one publication: a subscriber gets the latest status first, then each
 * later one, until the publication ends.
 */
public class StatusSubject<T> extends Subject<T> {
    /**
     * A BehaviorSubject is used because it replays the last value to each new subscriber.
     */
    private final BehaviorSubject<T> subject = BehaviorSubject.create();

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }

    @Override
    public boolean hasObservers() {
        return subject.hasObservers();
    }

    @Override
    public boolean hasThrowable() {
        return subject.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return subject.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return subject.getThrowable();
    }

    @Override
    public void onSubscribe(Disposable d) {
        subject.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        subject.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        subject.onError(e);
    }

    @Override
    public void onComplete() {
        subject.onComplete();
    }
}

package reactive;

import core.resources.Resource;

/**
 * Observer that reports whether it is disposed and accepts a Resource.
 */
public interface DisposableObserver<T> extends Observer<T> {

    public boolean isDisposed();

    public void setResource(Resource resource);
}

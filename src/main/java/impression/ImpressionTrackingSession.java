package impression;

/**
 * One view's impression tracking session as the views that start one hold it (ImpressionTracker is
 * the session); disposing it ends the tracking.
 */
public interface ImpressionTrackingSession extends io.reactivex.disposables.Disposable {
}

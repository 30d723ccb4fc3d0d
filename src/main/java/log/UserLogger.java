package log;

import java.io.File;

/**
 * Holds the writer for user log messages and switches it to a log file for the given name.
 */
public class UserLogger {

    public static final NoOpLogWriter noOpWriter = new NoOpLogWriter();

    public final com.google.firebase.crashlytics.internal.persistence.FileStore storage;
    public LogWriter logWriter;

    public UserLogger(com.google.firebase.crashlytics.internal.persistence.FileStore storage, String name) {
        this(storage);

        switchLogFile(name);
    }

    public UserLogger(com.google.firebase.crashlytics.internal.persistence.FileStore storage) {
        this.storage = storage;

        /*
          Anything written to the logWriter field below will be discarded. This is done in order to
          ensure that logs are never null.
         */
        logWriter = noOpWriter;
    }

    public final void switchLogFile(String userName) {
        logWriter.close();
        logWriter = noOpWriter;

        if (null == userName) {
            return;
        }

        final File file = storage.f(userName, "userlog");
        logWriter = new FileLogWriter(file, 65536);
    }

    public static final class NoOpLogWriter implements LogWriter {
        @Override public void write(long timestamp, String text) {}
        @Override public String getPath() { return null; }
        @Override public void close() {}
    }

}

// Stand-in: firebase-crashlytics' AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread (one thread of a crash event), for the merged library code in app/binding/Dispatcher.
package com.google.firebase.crashlytics.internal.model;

/**
 * One thread of a crash event: its name, its importance and its stack frames.
 */
public final class AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread {
    private final String name;
    private final int importance;
    private final ImmutableList frames;

    /** The last argument is the marker R8 left on the private constructor; callers pass null. */
    public AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread(String name, int importance, ImmutableList frames, Object marker) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    public String getName() {
        return name;
    }

    public int getImportance() {
        return importance;
    }

    public ImmutableList getFrames() {
        return frames;
    }

    @Override
    public String toString() {
        return "Thread{name=" + name + ", importance=" + importance + ", frames=" + frames + "}";
    }
}

package app.layout;

import android.view.View;

/**
 * A container that takes the children built for it in code itself (instead of addView); the
 * code-built rows check for it before adding a child.
 */
public interface Appender {
    void append(View child);
}

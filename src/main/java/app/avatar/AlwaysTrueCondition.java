package app.avatar;

import ce.Function0;

import de.Lambda;

/**
 * A shared, stateless instance that always yields Boolean.TRUE.
 */
public final class AlwaysTrueCondition extends Lambda implements Function0 {

    public static final AlwaysTrueCondition INSTANCE = new AlwaysTrueCondition();

    public AlwaysTrueCondition() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Boolean.TRUE;
    }
}

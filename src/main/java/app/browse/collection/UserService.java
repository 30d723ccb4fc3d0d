package app.browse.collection;

import com.jakewharton.rxrelay2.BehaviorRelay;

import java.util.ArrayList;

/**
 * The user's services, as the ad cells read them: onServices is the selected services relay of
 * SourceSettings.
 */
public final class UserService {
    public static final UserService shared = new UserService();

    public final BehaviorRelay<ArrayList<String>> onServices = SourceSettings.instance.sources;

    private UserService() {
    }
}

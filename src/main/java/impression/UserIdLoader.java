/*
 * Loads the persistent user id from a fixed private preferences file, or on first use generates a
 * random UUID, stores it with apply, which writes to disk asynchronously, and returns it.
 * ClientContext runs it through a Kotlin lazy holder.
 */
package impression;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserIdLoader extends Lambda implements Function0 {
    public final Context context;

    public UserIdLoader(Context context, ClientContext clientContext) {
        super(0);
        this.context = context;
    }

    @Override
    public Object invoke() {
        SharedPreferences preferences = context.getSharedPreferences("com.brisavo.velocirabbit", Context.MODE_PRIVATE);
        String userId = preferences.getString("VELOCIRABBIT_USER_ID", null);
        if (userId == null) {
            userId = java.util.UUID.randomUUID().toString();
            preferences.edit().putString("VELOCIRABBIT_USER_ID", userId).apply();
        }
        return userId;
    }
}

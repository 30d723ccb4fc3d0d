package app.ui;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.event.UiEvent;
import app.util2.AppUtils;
import com.brisavo.reelgood.RGApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenPlayStoreAction extends Lambda implements Function0 {
    public static final OpenPlayStoreAction INSTANCE = new OpenPlayStoreAction();

    @Override
    public Object invoke() {
        AppUtils.trackMixpanelEvent(UiEvent.OpenPlayStore.INSTANCE);
        Application application = RGApplication.instance;
        if (application != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.showfinder"));
            // Setting the package means the link opens only in the Play Store app. If that app is
            // not installed, startActivity throws ActivityNotFoundException instead of falling
            // back to a browser.
            intent.setPackage("com.android.vending");
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from an Application
            // context, not from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                application.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // The Play Store app is not installed.
            }
        }
        return Unit.INSTANCE;
    }

    public OpenPlayStoreAction() {
        super(0);
    }
}

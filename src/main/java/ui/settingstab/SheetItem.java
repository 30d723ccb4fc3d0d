package ui.settingstab;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * A Consumer whose behaviour is chosen by kind, for the settings tab's holders.
 * 0: SettingsTabRemoteHolder's found-devices list; the names of the devices found on the network
 * (re-sent when the devices or their nicknames change) replace the rows, one text row each.
 */
public final class SheetItem implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public SheetItem(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                SettingsTabRemoteHolder holder = (SettingsTabRemoteHolder) target;
                List<?> names = (List<?>) value;
                LinearLayout devicesLayout = holder.getDevicesLayout();
                devicesLayout.removeAllViews();
                for (Object name : names) {
                    TextView row = new TextView(devicesLayout.getContext());
                    row.setText(name == null ? "" : name.toString());
                    row.setTextColor(devicesLayout.getContext().getResources().getColor(com.brisavo.reelgood.R.color.whiteAlpha80, null));
                    row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, devicesLayout.getResources().getDisplayMetrics());
                    row.setPadding(0, padding, 0, padding);
                    devicesLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                return;
            }
        }
    }
}

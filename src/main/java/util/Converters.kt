package util

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import java.util.Date

object Converters {
    /** A date as the preferences store it: whole seconds since the epoch. */
    @JvmStatic
    fun formatDate(date: Date): Int = (date.time / 1000).toInt()

    /** The exception for a failed status: resolvable when the status carries a resolution. */
    @JvmStatic
    fun toException(status: Status): ApiException =
        if (status.hasResolution()) ResolvableApiException(status) else ApiException(status)
}

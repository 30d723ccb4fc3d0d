/*
 * Turns the casting-config response into castPlatformSettings entries, one per source. A map
 * response first empties castPlatformSettings. Then, for each entry of its sources map, it reads
 * the roku and webos blocks, adds each platform whose enabled flag is true, and stores a
 * CastPlatformSettings under the source key. A response that isn't a map leaves the settings
 * alone; one without a sources map leads to a call of fetchCastingConfig with "us".
 */
package app.cast;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import cast.Platform;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.text.StringsKt;

import util.AppUtils;

/**
 * Singleton one-argument function; fetchCastingConfig passes INSTANCE as its result callback.
 */
public final class CastingConfigHandler extends Lambda implements Function1 {
    public static final CastingConfigHandler INSTANCE = new CastingConfigHandler();

    public CastingConfigHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "response");
        Map response;
        if (obj instanceof Map) {
            response = (Map) obj;
        } else {
            response = null;
        }
        Map map = null;
        if (response != null) {
            // Cleared before parsing, so sources missing from this response lose their old
            // settings, and a response without sources leaves the map empty.
            CastService.castPlatformSettings.accept(new LinkedHashMap());
            Object sourcesValue = response.get("sources");
            Map sources;
            if (sourcesValue instanceof Map) {
                sources = (Map) sourcesValue;
            } else {
                sources = null;
            }
            if (sources != null) {
                for (Map.Entry entry : (Set<Map.Entry>) sources.entrySet()) {
                    String str = (String) entry.getKey();
                    ArrayList arrayList = new ArrayList();
                    Object entryValue = entry.getValue();
                    Map settings;
                    if (entryValue instanceof Map) {
                        settings = (Map) entryValue;
                    } else {
                        settings = null;
                    }
                    String webOSId;
                    Integer rokuId;
                    if (settings == null) {
                        webOSId = null;
                        rokuId = null;
                    } else {
                        Object rokuValue = settings.get("roku");
                        Map roku;
                        if (rokuValue instanceof Map) {
                            roku = (Map) rokuValue;
                        } else {
                            roku = null;
                        }
                        if (roku == null) {
                            rokuId = null;
                        } else {
                            Object platformIdValue = roku.get("platform_id");
                            String platformId;
                            if (platformIdValue instanceof String) {
                                platformId = (String) platformIdValue;
                            } else {
                                platformId = null;
                            }
                            // platform_id must be a string of digits: "12" becomes 12, while "12a"
                            // or a plain JSON number gives null.
                            rokuId = platformId == null ? null : StringsKt.toIntOrNull(platformId);
                            Object enabledValue = roku.get("enabled");
                            Boolean bool;
                            if (enabledValue instanceof Boolean) {
                                bool = (Boolean) enabledValue;
                            } else {
                                bool = null;
                            }
                            // Only a real Boolean true turns the platform on; the string "true" or
                            // a missing key leaves it off.
                            if (bool != null && bool) {
                                arrayList.add(Platform.roku);
                            }
                        }
                        Object webOsValue = settings.get("webos");
                        Map webOs;
                        if (webOsValue instanceof Map) {
                            webOs = (Map) webOsValue;
                        } else {
                            webOs = null;
                        }
                        if (webOs == null) {
                            webOSId = null;
                        } else {
                            Object platformIdValue2 = webOs.get("platform_id");
                            // The webos platform_id is kept as a string and not parsed.
                            webOSId = platformIdValue2 instanceof String ? (String) platformIdValue2 : null;
                            Object enabledValue2 = webOs.get("enabled");
                            Boolean bool2;
                            if (enabledValue2 instanceof Boolean) {
                                bool2 = (Boolean) enabledValue2;
                            } else {
                                bool2 = null;
                            }
                            if (bool2 != null && bool2) {
                                arrayList.add(Platform.webos);
                            }
                        }
                    }
                    // Example: "src1" with roku {platform_id "12", enabled true} and webos
                    // {platform_id "abc", enabled false} is stored as CastPlatformSettings("src1",
                    // [roku], 12, "abc"). A source whose value isn't a map gets no platforms and
                    // null ids.
                    AppUtils.putInMap(CastService.castPlatformSettings, new CastService.CastPlatformSettings(str, arrayList, rokuId, webOSId), str);
                }
                map = sources;
            }
            if (map == null) {
                CastService.INSTANCE.fetchCastingConfig("us");
            }
        }
        return Unit.INSTANCE;
    }
}

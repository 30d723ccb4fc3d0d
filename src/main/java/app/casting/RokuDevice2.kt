/*
 * A Realm-stored Roku device record that also serves as the app's cast target and remote control
 * for that device. Each action builds a plain HTTP URL from ip and port (8060 unless changed) and
 * hands it to CastService. Casting first reads the device's app list through queryAppInfo, reduces
 * it to an installed flag, and passes that flag on the main thread to MediaResponseFunction or
 * InstalledCheckFunction. applyDeviceInfo fills the fields from a discovery map, and the
 * overridden getters expose them through the CastDevice interfaces.
 */
package app.casting

import app.browse2.FilterMapper
import app.cast.CastService
import app.content.MediaTitle
import app.content.StoreEntry
import app.network.body.RequestDataType
import cast.CastChannel
import cast.CastDevice
import cast.CastDeviceList
import cast.LoadState
import cast.Outcome
import cast.PairingStatus
import cast.Platform
import cast.RemoteKey
import cast.Target
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmField

/**
 * A Roku Device
 */
open class RokuDevice2 : RealmObject(), CastDevice, CastChannel, CastDeviceList {

    /** The record key; queries name it "_pKey". */
    @RealmField("_pKey")
    override var serialNumber: String? = null
    /**
     * Host part of every URL built below; an empty ip from init still yields a URL, just one with
     * no host.
     */
    var ip: String? = null
    /**
     * Only applyDeviceInfo writes this; nothing else in this class reads it.
     */
    var userIp: String? = null
    /**
     * Set to 8060 in init; used by install, launch and app queries, but not by keypresses.
     */
    override var port: Int = 0
    var friendlyName: String? = null
    var manufacturerName: String? = null
    var modelName: String? = null
    override var deviceId: String? = null
    /**
     * capabilities copies this list, so it must not be set to null.
     */
    var features: RealmList<String>? = null // Hold feature names
    /** The app the device reported as active (/query/active-app), if any. */
    override var activeApp: String? = null
    /**
     * The custom getter and setter only pass the value through, so uuid behaves like a plain
     * stored property.
     */
    override var uuid: String? = null
        get() = field
        set(value) {
            field = value
        }

    override var isActive: Boolean = false

    /**
     * Transient, so Realm does not persist it, and each instance starts with an empty set of
     * subscriptions.
     */
    @Transient
    @JvmField
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /** The same subscriptions, as the launch callbacks name them. */
    @Transient
    @JvmField
    val compositeDisposable: io.reactivex.disposables.CompositeDisposable = disposables

    /**
     * Non-null defaults, so URL building and the id getter never see null for these fields on a
     * fresh instance.
     */
    init {
        this.serialNumber = ""
        this.ip = ""
        this.userIp = ""
        this.port = 8060
        this.deviceId = ""
        this.features = RealmList()
    }

    /**
     * Emits a single LoadState.Failed("Platform not supported") when CastService has no rokuId for
     * the entry's source key; otherwise the installed check drives the session.
     */
    override fun createSession(b: MediaTitle, n: StoreEntry, map: Map<String, *>?): io.reactivex.Observable<LoadState> {
        // Check to make sure the casting platform is supported
        // The RokuId has to be defined, otherwise casting is not supported
        return CastService.castPlatformSettings.value?.get(n.sourceKey())?.rokuId?.let { rokuId ->

            // Check to see if the Roku channel is installed
            val installedObservable = CastService.castPlatformSettings.value?.get(n.sourceKey())?.rokuId?.let { rokuId ->
                io.reactivex.internal.operators.observable.ObservableMap(queryAppInfo(rokuId)) { installed: Boolean -> Outcome.Success(installed) }
            } ?: io.reactivex.internal.operators.observable.ObservableJust(Outcome.Success(false))

            // The installed flag arrives wrapped in Outcome.Success and is handed to
            // MediaResponseFunction on the main thread; the cast assumes that function yields
            // LoadState.
            io.reactivex.internal.operators.observable.ObservableMap(installedObservable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), MediaResponseFunction(b, n, rokuId, this, null)) as io.reactivex.Observable<LoadState>
        } ?: io.reactivex.internal.operators.observable.ObservableJust(LoadState.Failed("Platform not supported"))
    }

    /**
     * Does nothing at all when the source has no rokuId.
     */
    override fun installApp(n: StoreEntry, map: Map<String, *>?) {
        // Check to make sure the casting platform is supported
        // The RokuId has to be defined, otherwise casting is not supported
        CastService.castPlatformSettings.value?.get(n.sourceKey())?.rokuId?.let { rokuId ->
            val contentType = map?.get("contentType") as? String

            // A missing or non-String contentType, or a null from fromString, skips this block and
            // falls through to the bare install.
            contentType?.let { RGMediaContentType.fromString(it) }?.let { type ->
                // Content type passed was valid, building content id string
                val contentIdString = StringBuilder().let {
                    // Example: type movie with movieId() 42 gives "contentID=42&MediaType=movie".
                    it.append("contentID=")
                    it.append(when (type) {
                        RGMediaContentType.movie -> {
                            "${n.movieId()}&MediaType=movie"
                        }
                        RGMediaContentType.show -> {
                            "${n.showId()}&MediaType=show"
                        }
                        RGMediaContentType.episode -> {
                            "${n.episodeId()}&MediaType=episode"
                        }
                        RGMediaContentType.season -> {
                            "${n.seasonId()}&MediaType=season"
                        }
                    })
                    it.toString()
                }
                // Uses the query-string overload, whose RawPayload request differs from the
                // default-type request below.
                installApp(rokuId, contentIdString)
                // Because let is inline, this returns from installApp itself, so the bare install
                // below is not also sent.
                return
            }
            // Since the content type is missing or not valid, the channel is only being installed
            // Not installing content to the channel due to an invalid content type
            CastService.sendRequest<String>(
                    StringBuilder().let {
                        // No query string here, so the channel is installed without any content to
                        // open.
                        it.append("http://")
                        it.append(ip)
                        it.append(":")
                        it.append(port)
                        it.append("/install/")
                        it.append(rokuId)
                        it.toString()
                    }
            )
        }
    }

    /**
     * Builds the keypress URL from ip and a literal 8060, then sends it without waiting for a
     * reply.
     */
    override fun sendKey(action: RemoteKey): PairingStatus {
        timber.log.Timber.d("Running action: $action")
        // Keys mapped to null have no command here; for them nothing is sent.
        val keyAction: String? = when (action) {
            RemoteKey.BackKey -> "Back"
            RemoteKey.DownKey -> "Down"
            RemoteKey.HomeKey -> "Home"
            RemoteKey.LeftKey -> "Left"
            RemoteKey.OkKey -> "Select"
            RemoteKey.PlayKey -> "Play"
            RemoteKey.PauseKey -> null
            RemoteKey.PlayPauseKey -> null
            RemoteKey.RightKey -> "Right"
            RemoteKey.UpKey -> "Up"
            RemoteKey.PowerKey -> "PowerOff"
            RemoteKey.InputKey -> null
            RemoteKey.KeyboardKey -> null
            RemoteKey.ReplayKey -> "InstantReplay"
            RemoteKey.OptionsKey -> "Info"
            RemoteKey.RewindKey -> "Rev"
            RemoteKey.ForwardKey -> "Fwd"
            RemoteKey.VolumeMuteKey -> "VolumeMute"
            RemoteKey.VolumeDownKey -> "VolumeDown"
            RemoteKey.VolumeUpKey -> "VolumeUp"
            RemoteKey.TunerKey -> "InputTuner"
            RemoteKey.Hdmi1Key -> "InputHDMI1"
            RemoteKey.Hdmi2Key -> "InputHDMI2"
            RemoteKey.Hdmi3Key -> "InputHDMI3"
            RemoteKey.Hdmi4Key -> "InputHDMI4"
            RemoteKey.Av1Key -> "InputAV1"
            RemoteKey.SettingsKey -> null
            RemoteKey.ChannelDownKey -> null
            RemoteKey.ChannelUpKey -> null
            is RemoteKey.InputOption -> null
        }
        keyAction?.let {
            val url = StringBuilder().let {
                it.append("http://")
                it.append(ip)
                it.append(":8060/keypress/")
                it.append(keyAction)
                it.toString()
            }
            CastService.sendRequest<String>(
                    url,
                    RequestDataType.RawPayload
            )
        }

        // Success is returned even when no request was sent or the request fails.
        return PairingStatus.success
    }

    /**
     * Needs both a numericId and a YouTube or Vimeo target; any other case emits one Failed with
     * the same message.
     */
    override fun connect(target: Target): io.reactivex.Observable<LoadState> {
        // Make sure we have an id
        val rokuId = target.numericId
                ?: return io.reactivex.internal.operators.observable.ObservableJust(LoadState.Failed("Casting for this trailer is currently not supported."))
        // Roku has a special event handler for youtube and vimeo
        val videoId = when (target) {
            is Target.YouTube -> target.videoId
            is Target.Vimeo -> target.videoId
            else -> return io.reactivex.internal.operators.observable.ObservableJust(LoadState.Failed("Casting for this trailer is currently not supported."))
        }
        val installedObservable = queryAppInfo(rokuId)
        // InstalledCheckFunction receives the installed flag together with rokuId and videoId; the
        // cast assumes it yields LoadState.
        return io.reactivex.internal.operators.observable.ObservableMap(installedObservable, InstalledCheckFunction(this, rokuId, videoId)) as io.reactivex.Observable<LoadState>
    }

    /**
     * Passes empty params, so the install URL carries no content id. Does nothing when numericId
     * is null.
     */
    override fun installTrailerApp(target: Target) {
        (target.numericId?.let { rokuId ->
            // install channels
            installApp(rokuId, "")
        })
    }

    fun queryAppInfo(rokuId: Int): io.reactivex.Observable<Boolean> {
        val url = StringBuilder().let {
            it.append("http://")
            it.append(ip)
            it.append(":")
            it.append(port)
            it.append("/query/apps")
            it.toString()
        }
        // take(1) keeps only the first response, so the observable completes after a single app
        // list.
        val RGChannelObservable = CastService.request<String>(
                url,
                RequestDataType.FormPayload
        ).take(1L).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        // The cast relies on FilterMapper turning the response into a Boolean for rokuId.
        return RGChannelObservable.map(FilterMapper(rokuId, 3)) as io.reactivex.Observable<Boolean>
    }

    /**
     * Same contentID and MediaType format as installApp, but the case is chosen from the title's
     * contentTypeEnum; the map argument is not read.
     */
    fun buildContentParams(b: MediaTitle, n: StoreEntry, map: Map<String, Any?>): String {
        val contentID = "contentID="
        val mediaType = when (b.contentTypeEnum) {
            RGMediaContentType.movie -> {
                "${n.movieId()}&MediaType=movie"
            }
            RGMediaContentType.show -> {
                "${n.showId()}&MediaType=show"
            }
            RGMediaContentType.episode -> {
                "${n.episodeId()}&MediaType=episode"
            }
            RGMediaContentType.season -> {
                "${n.seasonId()}&MediaType=season"
            }
        }

        return "$contentID$mediaType"

    }

    fun installApp(rokuId: Int, params: String) {
        val url = StringBuilder().let {
            it.append("http://")
            it.append(ip)
            it.append(":")
            it.append(port)
            it.append("/install/")
            it.append(rokuId)
            it.append("?")
            it.append(params)
            it.toString()
        }
        CastService.sendRequest<String>(
                url,
                RequestDataType.RawPayload
        )
    }

    /**
     * Same URL shape as installApp, but with the /launch/ path.
     */
    fun launchApp(rokuId: Int, params: String) {
        val url = StringBuilder().let {
            it.append("http://")
            it.append(ip)
            it.append(":")
            it.append(port)
            it.append("/launch/")
            it.append(rokuId)
            it.append("?")
            it.append(params)
            it.toString()
        }
        CastService.sendRequest<String>(
                url,
                RequestDataType.RawPayload
        )
    }

    /**
     * Only keys whose values have the expected type overwrite a field; a port sent as Long or
     * String is ignored, and the device id is read from "deviceID".
     */
    fun applyDeviceInfo(data: Map<String, Any?>) {
        (data["ip"] as? String)?.let { this.ip = it }
        (data["userIp"] as? String)?.let { this.userIp = it }
        (data["port"] as? Int)?.let { this.port = it }
        (data["friendlyName"] as? String)?.let { this.friendlyName = it }
        (data["manufacturerName"] as? String)?.let { this.manufacturerName = it }
        (data["modelName"] as? String)?.let { this.modelName = it }
        (data["deviceID"] as? String)?.let { this.deviceId = it }
    }

    /**
     * Always emits one empty list.
     */
    override val actions: io.reactivex.Observable<List<RemoteKey>> get() {
        return io.reactivex.internal.operators.observable.ObservableJust(listOf())
    }

    /**
     * Fixed list; InputKey is offered here even though sendKey sends nothing for it.
     */
    override val supportedKeys: List<RemoteKey> get() {
        return listOf(RemoteKey.PowerKey, RemoteKey.InputKey, RemoteKey.BackKey, RemoteKey.HomeKey,
                RemoteKey.UpKey, RemoteKey.LeftKey, RemoteKey.OkKey, RemoteKey.RightKey,
                RemoteKey.DownKey, RemoteKey.ReplayKey, RemoteKey.OptionsKey, RemoteKey.RewindKey,
                RemoteKey.PlayKey, RemoteKey.ForwardKey, RemoteKey.VolumeMuteKey, RemoteKey.VolumeDownKey,
                RemoteKey.VolumeUpKey, RemoteKey.TunerKey, RemoteKey.Hdmi1Key, RemoteKey.Hdmi2Key, RemoteKey.Hdmi3Key,
                RemoteKey.Hdmi4Key, RemoteKey.Av1Key)
    }

    /** The record key, by which the device's apps, nickname and lookups find it. */
    override val id: String
        get() = serialNumber ?: ""

    /**
     * The device host for callers is the ip field.
     */
    override fun getHost(): String? {
        return ip
    }

    override val manufacturer: String? get() {
        return manufacturerName
    }

    override val model: String? get() {
        return modelName
    }

    fun getDeviceIdentifier(): String? {
        return deviceId
    }

    override val name: String? get() {
        return friendlyName
    }

    /**
     * Constant answers; neither checks the device.
     */
    override fun isSecure(): Boolean {
        return false
    }

    override fun isReachable(): Boolean {
        return true
    }

    /**
     * Reads the persisted isActive flag; nothing in this class sets it.
     */
    fun getOnlineFlag(): Boolean {
        return isActive
    }

    override val platform: Platform get() {
        return Platform.roku
    }

    fun getUuidValue(): String? {
        return uuid
    }

    override val capabilities: ArrayList<String> get() {
        // A fresh copy, so changes to the returned list do not touch the stored features.
        return ArrayList(this.features!!)
    }

    companion object
}

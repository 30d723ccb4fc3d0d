/*
 * Stores a WebOS TV as a Realm record and drives it through a socket that is built lazily on first
 * use. Keys, app store requests and deep-link requests go out through `remote`, and replies come
 * back into `applyResponse` or `onMessage`. A `ResponseMessage` with a devices payload becomes
 * `DeviceOption` records in `channels`, and an `ActiveAppMessage` sets `appUrl`. An
 * `InstalledAppsMessage` replaces the `ipAddresses` list, which `capabilities` and
 * `buildStatusRequest` search for app ids. Replies from socket callbacks are written by looking
 * the record up again by `deviceKey` inside a Realm transaction.
 */
package app.casting

import cast.CastChannel
import cast.CastDevice
import cast.CastDeviceList
import cast.IncomingMessage
import cast.IncomingMessage.*
import cast.LoadState
import cast.OutgoingMessage
import cast.Outcome
import cast.PairingStatus
import cast.Platform
import cast.RemoteKey
import cast.RemoteKey.*
import cast.DeviceKind as SocketType
import cast.Target
import app.cast.CastService
import app.content.MediaTitle
import app.content.StoreEntry
import app.casting.TvRemoteClient as WebOsSocket
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import core.disposables.CompositeDisposable
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmField
import logging.ErrorReporter
import realmaccess.RealmProvider
import realmutil.safeTransaction

/**
 * WebOs cast device
 */
open class WebOsDevice : RealmObject(),
    CastDeviceList,
    CastDevice,
    CastChannel,
    MessageListener {

    var friendlyName: String? = null
    var manufacturerName: String? = null
    var modelName: String? = null

    override val name: String?
        get() = friendlyName

    /**
     * Starts as an empty string; `updateFromMap` overwrites it only from a String under
     * "deviceID", and `getUniqueId` returns it.
     */
    override var deviceId: String? = ""
    /**
     * Filled by `applyResponse` with the apps of an `InstalledAppsMessage`; `capabilities` copies
     * it, and `buildStatusRequest` searches it for a WebOS app id.
     */
    var ipAddresses = RealmList<String>()
    /**
     * Stays null until `onMessage` stores a key on the persisted record. While it is null,
     * `sendKey` reports `pairingRequired`, and the socket is built with whatever value it holds on
     * first use.
     */
    var pairingKey: String? = null

    var paired: Boolean = false
    override val isPaired: Boolean
        get() = paired

    /**
     * Replaced as a whole by `applyResponse` from a "devices" payload; `actions` turns each entry
     * into an `InputOption` key.
     */
    var channels = RealmList<DeviceOption>()

    /**
     * Primary key, stored in the "_pKey" column that every query in this class filters on. It also
     * prefixes the `DeviceOption` keys, as in "tv1" becoming "tv1-HDMI_1".
     */
    @PrimaryKey
    @RealmField("_pKey")
    var deviceKey: String = ""
    /**
     * Host given to the socket and returned by `getHost`; `updateFromMap` sets it from "ip".
     */
    var ipAddress: String? = ""

    /** The record key, by which the device's apps, nickname and lookups find it. */
    override val id: String
        get() = deviceKey

    var userIp: String? = ""
    /**
     * Used together with `ipAddress` only when the socket is first built.
     */
    override var port: Int = 3000

    // the app id the TV reported as active
    var appUrl: String? = null

    /** The app id the TV reported as active (appUrl). */
    override val activeApp: String?
        get() = appUrl

    /**
     * Sends a deep-link request with `s` and `inputs` over the device socket, without a reply
     * callback.
     */
    fun sendPayload(s: String, inputs: Map<String, Any>?, queryConverters: Map<String, Any?>?) {
        remote.sendCommand(OutgoingMessage.DeeplinkRequest(s, inputs, null), SocketType.device, null)
    }

    override fun installTrailerApp(target: Target) {
        remote.sendCommand(OutgoingMessage.AppStoreRequest(target.providerName), SocketType.device, null)
    }

    override fun installApp(caster: StoreEntry, query: Map<String, *>?) {
        // Returns silently when the platform settings are not loaded or the caster's platform has
        // no `webOSId`.
        val webOSId = CastService.castPlatformSettings.value?.get(caster.platformId)?.webOSId ?: return
        remote.sendCommand(OutgoingMessage.AppStoreRequest(webOSId), SocketType.device, null)
    }

    override fun connect(target: Target): Observable<LoadState> {
        val providerName = target.providerName
        // These are copied to locals so the mapping lambda on the main thread reads no fields of
        // this Realm object.
        val key = deviceKey
        return buildStatusRequest(providerName)
            .observeOn(AndroidSchedulers.mainThread())
            .map { status -> LoadState.fromStatus(status, key, providerName) }
    }

    /**
     * Returns a new `ArrayList`, so a caller's snapshot is unaffected when `applyResponse` later
     * clears the stored list.
     */
    override val capabilities: ArrayList<String>
        get() = ArrayList(ipAddresses)

    /**
     * Works from two tables. A key with a button text goes over the pointer socket; otherwise a
     * key with a device command goes over the device socket, and a key with neither sends nothing.
     * For example, `VolumeUpKey` sends "type:button\nname:VOLUMEUP\n\n", while `PowerKey` has no
     * text and sends `UnsubscribeRequest`. The result reflects only the pairing state, not whether
     * a send happened.
     */
    override fun sendKey(action: RemoteKey): PairingStatus {
        // Read before anything is sent, so the returned status matches the key that was in place
        // at the call.
        val pairingPending = pairingKey == null
        val okay = when (action) {
            BackKey -> "type:button\nname:BACK\n\n"
            DownKey -> "type:button\nname:DOWN\n\n"
            HomeKey -> "type:button\nname:HOME\n\n"
            LeftKey -> "type:button\nname:LEFT\n\n"
            OkKey -> "type:button\nname:ENTER\n\n"
            PlayPauseKey -> null
            PauseKey -> "type:button\nname:PAUSE\n\n"
            PlayKey -> "type:button\nname:PLAY\n\n"
            RightKey -> "type:button\nname:RIGHT\n\n"
            UpKey -> "type:button\nname:UP\n\n"
            PowerKey -> null
            KeyboardKey -> null
            InputKey -> null
            ReplayKey -> null
            OptionsKey -> null
            RewindKey -> "type:button\nname:REWIND\n\n"
            ForwardKey -> "type:button\nname:FASTFORWARD\n\n"
            VolumeMuteKey -> "type:button\nname:MUTE\n\n"
            VolumeDownKey -> "type:button\nname:VOLUMEDOWN\n\n"
            VolumeUpKey -> "type:button\nname:VOLUMEUP\n\n"
            TunerKey -> null
            Hdmi1Key -> null
            Hdmi2Key -> null
            Hdmi3Key -> null
            Hdmi4Key -> null
            Av1Key -> null
            SettingsKey -> null
            ChannelDownKey -> "type:button\nname:CHANNELDOWN\n\n"
            ChannelUpKey -> "type:button\nname:CHANNELUP\n\n"
            is RemoteKey.InputOption -> null
        }

        // Non-null only when the first table had a button text that was sent.
        val message = okay?.also {
            remote.sendMessage(it, SocketType.pointer)
        }

        if (message == null) {
            val command = when (action) {
                BackKey -> null
                DownKey -> null
                HomeKey -> null
                LeftKey -> null
                OkKey -> null
                PlayPauseKey -> null
                PauseKey -> null
                PlayKey -> null
                RightKey -> null
                UpKey -> null
                PowerKey -> OutgoingMessage.UnsubscribeRequest
                KeyboardKey -> null
                InputKey -> null
                ReplayKey -> null
                OptionsKey -> OutgoingMessage.SubscribeRequest
                RewindKey -> null
                ForwardKey -> null
                VolumeMuteKey -> null
                VolumeDownKey -> null
                VolumeUpKey -> null
                TunerKey -> OutgoingMessage.PingRequest
                Hdmi1Key -> null
                Hdmi2Key -> null
                Hdmi3Key -> null
                Hdmi4Key -> null
                Av1Key -> null
                SettingsKey -> null
                ChannelDownKey -> null
                ChannelUpKey -> null
                is RemoteKey.InputOption -> OutgoingMessage.SetInputRequest(action.id)
            }

            if (command != null) {
                val key = deviceKey
                // The reply is applied in a new transaction to the record found by the captured
                // key. If no stored record has that key, the reply is dropped.
                remote.sendCommand(command, SocketType.device) { response ->

                    //store the new device info
                    RealmProvider.runTransaction { realm ->
                        realm.where(WebOsDevice::class.java)
                            .equalTo("_pKey", key)
                            .findFirst()
                            ?.applyResponse(response)
                    }
                }
            }
        }

        return if (pairingPending) {
            PairingStatus.pairingRequired
        } else {
            PairingStatus.success
        }
    }

    /**
     * Copies only keys whose value has the expected type; missing or mistyped values leave fields
     * unchanged. For example, a "port" given as a String or a Long is ignored.
     */
    fun updateFromMap(data: Map<String, Any?>) {

        (data["ip"] as? String)?.let { ipAddress = it }

        (data["userIp"] as? String)?.let { userIp = it }
        (data["port"] as? Int)?.let { port = it }
        (data["friendlyName"] as? String)?.let { friendlyName = it }
        (data["manufacturerName"] as? String)?.let { manufacturerName = it }
        (data["modelName"] as? String)?.let { modelName = it }
        (data["deviceID"] as? String)?.let { deviceId = it }
    }

    override fun createSession(source: MediaTitle, caster: StoreEntry, query: Map<String, *>?): Observable<LoadState> {
        // Without a `webOSId` for the caster's platform, the result is a single Failed state and
        // no request is made.
        val castPlatform = CastService.castPlatformSettings.value?.get(caster.platformId)

        val webOSId = castPlatform?.webOSId

        if (webOSId == null) {
            return Observable.just(LoadState.Failed("Platform not supported"))
        }

        // These are copied out before the stream, so the mapping lambda does not read fields of
        // this Realm object.
        val key = this.deviceKey
        val ipAddress = this.ipAddress
        val port = this.port
        val show = source.primaryKey
        val type = source.getContentTypeEnum()
        val platform = caster.platformId
        val mediaType = source.getContentTypeEnum()
        val channelOption = CastService.castPlatformSettings.value?.get(caster.platformId)
        // Reads the settings a second time. If they or their `webOSId` are null at this point, the
        // chain sees `Success(false)`, the same as an app that is not installed.
        val channelObservable =
            channelOption?.let {
                it.webOSId
                    ?.let { buildStatusRequest(webOSId = it) }
            } ?: Observable.just<Outcome<Boolean>>(Outcome.Success(false))

        // Each status goes to a `CastMediaMapper` built from the copied values, and its result is
        // cast to `LoadState`.
        return channelObservable
            .map { status ->
                CastMediaMapper(
                    show,
                    platform,
                    type,
                    webOSId,
                    this,
                    key,
                    source,
                    caster,
                    query
                ).apply(status) as LoadState
            }
    }

    /**
     * Emits `capabilities` once per subscription, turns any error into an empty list, and answers
     * whether the list contains the id. For example, ["a","b"] with "b" gives `Success(true)`, and
     * an error gives `Success(false)`; it never emits a failure.
     */
    fun buildStatusRequest(webOSId: String): Observable<Outcome<Boolean>> {
        return Observable.create<List<String>> { emitter ->
            emitter.onNext(capabilities)
            emitter.onComplete()
        }
            .onErrorReturn { emptyList() }
            .map { apps -> Outcome.Success(apps.contains(webOSId)) }
    }

    /**
     * A fixed list of 26 keys. Some of them, such as `Hdmi1Key`, match neither table in `sendKey`,
     * so they send nothing.
     */
    override val supportedKeys: List<RemoteKey>
        get() {
            return listOf(
                PowerKey,
                InputKey,
                BackKey,
                HomeKey,
                UpKey,
                LeftKey,
                OkKey,
                RightKey,
                DownKey,
                ReplayKey,
                OptionsKey,
                RewindKey,
                PlayKey,
                PauseKey,
                ForwardKey,
                VolumeMuteKey,
                VolumeDownKey,
                VolumeUpKey,
                TunerKey,
                Hdmi1Key,
                Hdmi2Key,
                Hdmi3Key,
                Hdmi4Key,
                Av1Key,
                ChannelUpKey,
                ChannelDownKey
            )
        }

    override val platform: Platform
        get() {
            return Platform.webos
        }

    fun getLaunchUrl(): String? {
        return appUrl
    }

    override fun getHost(): String? {
        return ipAddress
    }

    override val manufacturer: String? get() {
        return manufacturerName
    }

    override val model: String? get() {
        return modelName
    }

    override fun isSecure(): Boolean {
        return false
    }

    override fun isReachable(): Boolean {
        return true
    }

    /**
     * For a managed object, this emits again whenever the record changes. It maps `channels` by id
     * and label to `InputOption` keys, which `sendKey` turns into `SetInputRequest(id)`.
     */
    override val actions: Observable<List<RemoteKey>> get() {
        return asFlowable<WebOsDevice>()
            .toObservable()
            .share()
            .map { device -> device.channels.toList() }
            .map { options -> options.map { RemoteKey.InputOption(it.id, it.label) } }
    }

    fun getUniqueId(): String? {
        return deviceId
    }

    /**
     * Changes managed fields, so callers run it inside a write transaction; `sendKey` does this in
     * its reply callback.
     */
    fun applyResponse(response: IncomingMessage) {
        when (response) {
            is ResponseMessage -> {
                val payload = response.payload
                (payload?.get("devices") as? List<Map<String, Any?>>)?.let {
                    it.fold(mutableListOf<DeviceOption>()) { modifiable, map ->
                        val model = (map["id"] as? String)?.let { id ->
                            (map["label"] as? String)?.let { _ ->
                                val key = deviceKey + "-" + id
                                key
                                    .takeIf { it.isNotEmpty() }
                                    ?.let {
                                        // Uses this object's realm, or the default realm when this
                                        // object is unmanaged.
                                        val realm = this.realm ?: RealmProvider.defaultRealm()
                                        realm.where(DeviceOption::class.java).equalTo("_pKey", key).findFirst()
                                            ?.apply {
                                                // update the device option from the map
                                                updateFromMap(map)
                                            }
                                            ?: run {
                                                // Creates the option in its own transaction and then
                                                // queries it again by key; if that query finds
                                                // nothing, the entry is skipped.
                                                realm.safeTransaction {
                                                    realm.createObject(DeviceOption::class.java, key).updateFromMap(map)
                                                }
                                                realm.where(DeviceOption::class.java).equalTo("_pKey", key).findFirst()
                                            }
                                    }
                            }
                        }

                        // Keeps payload order and appends only the options that were found or
                        // created.
                        model
                            ?.let {modifiable
                                .apply {add(it)}
                            } ?: modifiable
                    }
                }?.let { options ->
                    channels.clear()
                    channels.addAll(options)
                }
            }
            is ActiveAppMessage -> appUrl = response.app
            is InstalledAppsMessage -> {

                // The apps are copied before the transaction, and any failure inside it is
                // reported instead of thrown, so message handling continues.
                val source = response.apps.toMutableList()
                try {
                    realm.safeTransaction {
                        ipAddresses.clear()
                        ipAddresses.addAll(source)
                    }
                } catch (t: Throwable) {
                    ErrorReporter.report(t)
                }
            }
            else -> Unit
        }
    }

    /**
     * Marked transient, so Realm does not persist it.
     */
    @Transient
    @JvmField val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    @Transient
    private val remoteLazy = lazy {
        WebOsSocket(this.ipAddress, this.port, this.pairingKey)
            .apply {
                // The listener is held weakly, so the socket does not keep this device alive.
                this.listenerRef = java.lang.ref.WeakReference(
                    this@WebOsDevice
                )
            }
    }

    val remote: WebOsSocket
        get() {
            return remoteLazy.value
        }

    /**
     * Writes the received key onto the stored record with this `deviceKey`, creating that record
     * if it is missing. With an empty `deviceKey`, nothing is stored.
     */
    override fun onMessage(key: String) {
        // store the new pairing key
        deviceKey.let { pKey ->

            RealmProvider.runTransaction { realm ->
                val obj = pKey
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        realm.where(WebOsDevice::class.java).equalTo("_pKey", pKey).findFirst()
                            ?: run {
                                realm.safeTransaction {
                                    realm.createObject(WebOsDevice::class.java, pKey)
                                }
                                realm.where(WebOsDevice::class.java).equalTo("_pKey", pKey).findFirst()
                            }
                    }

                obj?.pairingKey = key
            }
        }
    }

    /** Sets the record key (the device's UDN or "<ip>" key) on a new, unmanaged device. */
    fun setUuid(uuid: String) {
        // Must be set before the device is first stored, because this value is the primary key
        // that every lookup here filters on.
        deviceKey = uuid
    }

    companion object {
        /** applyResponse on the given device, for the Realm transactions that look it up first. */
        @JvmStatic
        fun applyResponse(device: WebOsDevice, response: IncomingMessage) = device.applyResponse(response)
    }
}

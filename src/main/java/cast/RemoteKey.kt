/*
 * Defines every remote-control button as a sealed hierarchy: fixed buttons are singleton objects,
 * and connected inputs are InputOption instances built at runtime. displayName maps each key to
 * its shown text, title and the base label read from it, and toInput groups the input-source keys
 * under InputKey.
 */
package cast

/**
 * Any button on the TV remote control.
 */
sealed class RemoteKey {

  /** displayName, as the remote's action sheet titles read it. */
  val title: String
    get() = displayName

  /** displayName, as the remote's key lists and action sheets label each key. */
  open val label: String
    get() = displayName

  /**
   * The when is exhaustive over the sealed class, so a new key object fails to compile until it
   * gets a name here. For InputOption it returns the constructor label, for example
   * InputOption("x", "Game") gives "Game". The base label reads displayName, so InputOption's
   * label override is what keeps these two from looping.
   */
  val displayName: String
    get() {
      return when (this) {
        BackKey -> "Back"
        DownKey -> "Down"
        ForwardKey -> "Forward"
        HomeKey -> "Home"
        SettingsKey -> "Settings"
        InputKey -> "Input"
        KeyboardKey -> "Keyboard"
        LeftKey -> "Left"
        OkKey -> "OK"
        OptionsKey -> "Options"
        PlayPauseKey -> "Pause/Play"
        PowerKey -> "Power"
        ReplayKey -> "Replay"
        RightKey -> "Right"
        UpKey -> "Up"
        VolumeDownKey -> "Volume Down"
        VolumeMuteKey -> "Volume Mute"
        VolumeUpKey -> "Volume Up"
        TunerKey -> "Tuner"
        Hdmi1Key -> "HDMI 1"
        Hdmi2Key -> "HDMI 2"
        Hdmi3Key -> "HDMI 3"
        Hdmi4Key -> "HDMI 4"
        Av1Key -> "AV 1"
        PauseKey -> "Pause"
        RewindKey -> "Rewind"
        PlayKey -> "Play"
        ChannelUpKey -> "Channel Up"
        ChannelDownKey -> "Channel Down"
        is InputOption -> label
      }
    }

  /**
   * Returns InputKey for the tuner, HDMI and AV keys and every InputOption, so callers can treat
   * them as choices under the Input button. Any other key, including InputKey itself, gives null.
   */
  fun toInput(): RemoteKey? = when (this) {
    TunerKey, Hdmi1Key, Hdmi2Key, Hdmi3Key, Hdmi4Key, Av1Key, is InputOption -> InputKey
    else -> null
  }

  object UpKey : RemoteKey()
  object DownKey : RemoteKey()
  object LeftKey : RemoteKey()
  object RightKey : RemoteKey()
  object HomeKey : RemoteKey()
  object SettingsKey : RemoteKey()
  object BackKey : RemoteKey()
  object ForwardKey : RemoteKey()
  object InputKey : RemoteKey()
  object PowerKey : RemoteKey()
  object PlayPauseKey : RemoteKey()
  object OkKey : RemoteKey()
  object KeyboardKey : RemoteKey()
  object OptionsKey : RemoteKey()
  object VolumeDownKey : RemoteKey()
  object VolumeUpKey : RemoteKey()
  object VolumeMuteKey : RemoteKey()
  object ChannelUpKey : RemoteKey()
  object ChannelDownKey : RemoteKey()
  object ReplayKey : RemoteKey()
  object RewindKey : RemoteKey()
  object PlayKey : RemoteKey()
  object PauseKey : RemoteKey()
  object TunerKey : RemoteKey()
  object Hdmi1Key : RemoteKey()
  object Hdmi2Key : RemoteKey()
  object Hdmi3Key : RemoteKey()
  object Hdmi4Key : RemoteKey()
  object Av1Key : RemoteKey()

  /** A connected input with its id and display label. */
  data class InputOption(val id: String, override val label: String) : RemoteKey() {
    override fun toString(): String = "inputOption(id=$id, label=$label)"
  }
}

package prompts

/**
 * Presents one-time prompts (see PromptExtensions.present).
 */
object PromptManager

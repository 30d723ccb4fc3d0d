package app.prompts;

import java.util.ArrayList;

import com.jakewharton.rxrelay2.BehaviorRelay;

import app.model.OneTimePrompt;
import app.util.AppUtils;

/** Helpers for the one-time prompt queue (RGRouter.eventQueue). */
public final class PromptUtils {
    private PromptUtils() {
    }

    /**
     * Queues the prompt behind those already waiting, so RGRouter2.promptsFor hands it out when
     * its turn comes.
     */
    public static void markShown(BehaviorRelay<ArrayList<OneTimePrompt>> queue, OneTimePrompt prompt) {
        AppUtils.appendToList(queue, prompt);
    }
}

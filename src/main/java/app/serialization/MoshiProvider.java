package app.serialization;

import com.squareup.moshi.Moshi;

import json.JsonEntityFactory;

/**
 * Gives the Moshi that reads a JSON entity type: the one its companion builds with the adapters
 * the type needs.
 */
public final class MoshiProvider {
    public static final MoshiProvider Companion = new MoshiProvider();

    private MoshiProvider() {
    }

    public Moshi moshiFor(JsonEntityFactory factory) {
        return factory.getMoshi();
    }
}

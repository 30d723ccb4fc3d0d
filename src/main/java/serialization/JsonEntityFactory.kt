package serialization

/** json.JsonEntityFactory under the package some models import. */
typealias JsonEntityFactory = json.JsonEntityFactory

package jsonentity

/** json.JsonEntity under the package some models import. */
typealias JsonEntity = json.JsonEntity

/*
 * Realm model for a selectable option with an id, a label and a description. The constructor fills
 * all three with empty strings so none starts out null. updateFromMap then overlays whichever of
 * label and description the map holds as strings.
 */
package app.casting;

import io.realm.RealmObject;

import java.util.Map;

public class DeviceOption extends RealmObject {
    public String id;
    public String label;
    public String description;

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public String getId() {
        return this.id;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    /**
     * Only the keys "label" and "description" are read, and the id never changes here. A missing
     * key, a null value or a non-String value such as an Integer leaves that field as it was.
     */
    public final void updateFromMap(Map<String, ? extends Object> data) {
        Object obj = data.get("label");
        String label = (String) (obj instanceof String ? obj : null);
        if (label != null) {
            setLabel(label);
        }
        Object obj2 = data.get("description");
        String description = (String) (obj2 instanceof String ? obj2 : null);
        if (description != null) {
            setDescription(description);
        }
    }

    public DeviceOption() {
        setId("");
        setLabel("");
        setDescription("");
    }
}

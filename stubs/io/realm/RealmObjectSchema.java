// Stand-in for Realm's io.realm.RealmObjectSchema: edits one stored class of a file being migrated,
// both its field list and the values of its stored rows (see RealmStore for the file format).
package io.realm;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class RealmObjectSchema {
    private final JsonObject storedClass;

    RealmObjectSchema(JsonObject storedClass) {
        this.storedClass = storedClass;
    }

    /** Adds a nullable field (a primitive type makes it required), null (or the default) in every row. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        String type = RealmStore.typeName(fieldType);
        storedClass.getAsJsonObject("fields").addProperty(fieldName, type);
        if (fieldType.isPrimitive()) {
            required().add(fieldName);
        }
        for (JsonElement row : rows()) {
            row.getAsJsonObject().add(fieldName, fieldType.isPrimitive() ? defaultValue(type) : JsonNull.INSTANCE);
        }
        return this;
    }

    /** The stand-in keeps no indexes (queries scan the rows), so there is nothing to build. */
    public RealmObjectSchema addIndex(String fieldName) {
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        storedClass.addProperty("primaryKey", fieldName);
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        storedClass.remove("primaryKey");
        return this;
    }

    /** Moves the field, and its value in every row, to the new name. */
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        JsonObject fields = storedClass.getAsJsonObject("fields");
        JsonElement type = fields.remove(currentFieldName);
        if (type != null) {
            fields.add(newFieldName, type);
        }
        if (required().remove(new JsonPrimitive(currentFieldName))) {
            required().add(newFieldName);
        }
        if (storedClass.has("primaryKey") && storedClass.get("primaryKey").getAsString().equals(currentFieldName)) {
            storedClass.addProperty("primaryKey", newFieldName);
        }
        for (JsonElement row : rows()) {
            JsonElement value = row.getAsJsonObject().remove(currentFieldName);
            if (value != null) {
                row.getAsJsonObject().add(newFieldName, value);
            }
        }
        return this;
    }

    /** Making a field required turns its null values into the type's default (0, false, "", 1970-01-01). */
    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        required().remove(new JsonPrimitive(fieldName));
        if (required) {
            required().add(fieldName);
            JsonElement type = storedClass.getAsJsonObject("fields").get(fieldName);
            JsonElement value = type == null ? JsonNull.INSTANCE : defaultValue(type.getAsString());
            for (JsonElement row : rows()) {
                JsonElement old = row.getAsJsonObject().get(fieldName);
                if ((old == null || old.isJsonNull()) && !value.isJsonNull()) {
                    row.getAsJsonObject().add(fieldName, value);
                }
            }
        }
        return this;
    }

    /** Drops the field and its stored values. */
    public RealmObjectSchema removeField(String fieldName) {
        storedClass.getAsJsonObject("fields").remove(fieldName);
        required().remove(new JsonPrimitive(fieldName));
        if (storedClass.has("primaryKey") && storedClass.get("primaryKey").getAsString().equals(fieldName)) {
            storedClass.remove("primaryKey");
        }
        for (JsonElement row : rows()) {
            row.getAsJsonObject().remove(fieldName);
        }
        return this;
    }

    private JsonArray required() {
        return storedClass.getAsJsonArray("required");
    }

    private JsonArray rows() {
        return storedClass.getAsJsonArray("rows");
    }

    private static JsonElement defaultValue(String type) {
        switch (type) {
            case "String": return new JsonPrimitive("");
            case "Boolean": return new JsonPrimitive(false);
            case "Integer": case "Long": case "Date": return new JsonPrimitive(0);
            case "Double": return new JsonPrimitive(0.0);
            default: return JsonNull.INSTANCE;
        }
    }
}

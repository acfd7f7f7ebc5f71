package json;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.SerializationException;

/**
 * JSON of the backend's bodies and the story files, on libGDX's Json: standard JSON with quoted names,
 * null fields left out, no class tags, and unknown keys (createdAt, updatedAt...) ignored on reading.
 */
public class JsonMapper {
    private final Json json = new Json(JsonWriter.OutputType.json);

    public JsonMapper() {
        // A null type name means no class field is ever written.
        json.setTypeName(null);
        // Keys with no matching field are skipped on reading instead of throwing.
        json.setIgnoreUnknownFields(true);
    }

    /** A bean as its fields; a Map (a where clause, an update) as its entries, each value as itself. */
    public String toJson(Object object) {
        StringWriter buffer = new StringWriter();
        // Each call points the shared Json at a fresh buffer before writing.
        json.setWriter(buffer);
        try {
            write(object);
            json.getWriter().close();
        } catch (IOException e) {
            throw new SerializationException(e);
        }
        return buffer.toString();
    }

    /**
     * Map values are written with their own class as the known type: with no known type libGDX's Json
     * would wrap a number or a string as {"value":...}.
     */
    private void write(Object value) throws IOException {
        if (value instanceof Map) {
            json.writeObjectStart();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys go through String.valueOf, so a non-string key is written as its text and a
                // null key as "null".
                json.getWriter().name(String.valueOf(entry.getKey()));
                write(entry.getValue());
            }
            json.writeObjectEnd();
        } else {
            // A null value is written as JSON null. Anything else is written with its own class as
            // the known type.
            json.writeValue(value, value == null ? null : value.getClass());
        }
    }

    public <T> T fromJson(String text, Class<T> type) {
        return json.fromJson(type, text);
    }
}

/*
 * Base for JSON adapters: subclasses supply read and write, and the helpers here convert between a
 * value and a JSON string through an in-memory Buffer. nullSafe returns this when it is already a
 * JsonAdapterWrapper, so wrapping twice adds no second layer. toJson writes through a DataKind
 * into a buffer and reads the text back. fromJson wraps the string in a Settings reader and
 * requires the whole document to be consumed.
 */
package json.moshi;

import buffer.Buffer;

import errors.DecodeException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import support.JsonAdapterWrapper;

public abstract class TypeAdapter {
    public final JsonAdapterWrapper nullSafe() {
        return this instanceof JsonAdapterWrapper ? ((JsonAdapterWrapper)this) : new JsonAdapterWrapper(this);
    }

    public abstract Object read(JsonReader reader);

    public final String toJson(Object value) {
        Buffer buffer = new Buffer();
        try {
            this.write(new DataKind(buffer), value);
        }
        catch(IOException e) {
            // An IOException while writing to an in-memory buffer is treated as impossible and
            // surfaces as an AssertionError.
            throw new AssertionError(e);
        }
        return buffer.readText();
    }

    public abstract void write(JsonWriter writer, Object value) throws UnsupportedEncodingException;

    public final Object fromJson(String s) {
        Buffer buffer = new Buffer();
        buffer.writeText(s);
        Settings reader = new Settings(buffer);
        Object value = this.read(reader);
        // 10 marks the end of the document
        if(reader.peekToken() != 10) {
            // Trailing content after the first value, such as "1 2", makes this throw instead of
            // quietly returning 1.
            throw new DecodeException("JSON document was not fully consumed.");
        }
        return value;
    }
}

/*
 * Reads and writes JSON objects by reflection, mapping each JSON name to a binding that pairs a
 * Field with its own TypeAdapter. The constructor splits a sorted name-to-binding map into a
 * binding array and a FieldNames table in the same order. The index that selectName returns
 * therefore picks the matching binding. read builds an instance with the constructor factory and
 * fills the fields it recognises; write emits every binding's name and value in that order.
 */
package json.moshi;

import app.plugin.FieldNames;

import support.TypeTokens;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.TreeMap;

public final class ReflectiveTypeAdapter extends TypeAdapter {

    public static final AdapterFactory FACTORY;

    public final ConstructorConstructor constructorFactory;

    public final Key[] fieldBindings;

    public final FieldNames names;

    static {
        FACTORY = new AdapterFactory(1);
    }

    public ReflectiveTypeAdapter(ConstructorConstructor constructor, TreeMap bindings) {
        this.constructorFactory = constructor;
        // A TreeMap's values and keys iterate in the same key order, which keeps fieldBindings[i]
        // aligned with name i in names.
        this.fieldBindings = (Key[])bindings.values().toArray(new Key[bindings.size()]);
        this.names = FieldNames.of(((String[])bindings.keySet().toArray(new String[bindings.size()])));
    }

    @Override
    public final Object read(JsonReader reader) {
        try {
            Object instance;
            try {
                instance = this.constructorFactory.newInstance();
            }
            catch(InstantiationException e) {
                throw new RuntimeException(e);
            }
            catch(InvocationTargetException e) {
                TypeTokens.rethrowCause(e);
                // If rethrowCause returns instead of throwing, throw null raises a
                // NullPointerException, so this branch never continues without an instance.
                throw null;
            }
            catch(IllegalAccessException e) {
                throw new AssertionError();
            }
            reader.beginObject();
            while(reader.hasNext()) {
                int index = reader.selectName(this.names);
                // -1 means the name matches no bound field; both the name and its value are
                // skipped, so unknown properties are ignored rather than rejected.
                if(index == -1) {
                    reader.skipName();
                    reader.skipValue();
                }
                else {
                    Key binding = this.fieldBindings[index];
                    Object value = binding.adapter.read(reader);
                    // Each value is read with the binding's own adapter and then set on the field.
                    // Fields missing from the JSON keep whatever the constructor gave them.
                    binding.field.set(instance, value);
                }
            }
            reader.endObject();
            return instance;
        }
        catch(IllegalAccessException e) {
            // An access failure on a bound field is raised as an AssertionError rather than as a
            // checked exception.
            throw new AssertionError();
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws UnsupportedEncodingException {
        try {
            writer.beginObject();
            // Every binding is written, null values included, in array order and each through its
            // own adapter.
            for(Object binding: this.fieldBindings) {
                writer.name(((Key)binding).name);
                Object fieldValue = ((Key)binding).field.get(value);
                ((Key)binding).adapter.write(writer, fieldValue);
            }
            writer.endObject();
        }
        catch(IllegalAccessException e) {
            throw new AssertionError();
        }
    }

    @Override
    public final String toString() {
        String s = this.constructorFactory == null ? "null" : this.constructorFactory.toString();
        return "JsonAdapter(" + s + ")";
    }
}

// Stand-in for WorkManager's Data, which no registry here serves: a worker's input values.
package work;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class WorkData {
    public static final int MAX_DATA_BYTES = 10240;

    public final Map<String, Object> values;

    public WorkData(Map<String, Object> values) {
        this.values = new HashMap<>(values);
    }

    /** Refuses data that takes more than MAX_DATA_BYTES once serialized. */
    public static void validate(WorkData data) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeInt(data.values.size());
            for (Map.Entry<String, Object> entry : data.values.entrySet()) {
                out.writeUTF(entry.getKey());
                // Accepts any serializable value; WorkManager's Data takes only primitives,
                // strings and their arrays.
                out.writeObject(entry.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (bytes.size() > MAX_DATA_BYTES) {
            throw new IllegalStateException("Data cannot occupy more than " + MAX_DATA_BYTES + " bytes when serialized");
        }
    }
}

/*
 * Converts Java arrays, primitive or object, to and from JSON arrays with Gson, handing each
 * element to a wrapped component adapter. Reading collects the elements in a list and then copies
 * them into a new array of the component type. Writing walks the array reflectively and writes
 * each element in turn.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;

public final class ArrayTypeAdapter extends TypeAdapter {
    public static final ArrayTypeAdapterFactory FACTORY = new ArrayTypeAdapterFactory();
    public final RuntimeTypeWrapper elementTypeAdapter;
    public final Class componentType;

    public ArrayTypeAdapter(Gson context, TypeAdapter componentTypeAdapter, Class componentType) {
        this.elementTypeAdapter = new RuntimeTypeWrapper(context, componentTypeAdapter, componentType);
        this.componentType = componentType;
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // A JSON null reads as a null array
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        ArrayList list = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            // Each element is read through the wrapper's delegate field, while write calls the
            // wrapper's own write method.
            TypeAdapter adapter = elementTypeAdapter.delegate;
            Object element = adapter.read(in);
            list.add(element);
        }
        in.endArray();
        int size = list.size();

        // toArray cannot fill a primitive array, so each boxed element is stored with Array.set,
        // which unboxes it. A null element bound for an int[] makes Array.set throw
        // IllegalArgumentException.
        if (componentType.isPrimitive()) {
            Object array = Array.newInstance(componentType, size);
            for (int i = 0; i < size; i++) {
                Array.set(array, i, list.get(i));
            }
            return array;
        } else {
            // For reference types, toArray fills the exactly sized typed array. For example, three
            // strings become a String[3].
            return list.toArray((Object[])Array.newInstance(componentType, size));
        }
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        // Array.getLength and Array.get work on any array type and box primitive elements before
        // they reach the element adapter.
        int length = Array.getLength(value);

        for (int i = 0; i < length; i++) {
            Object element = Array.get(value, i);
            elementTypeAdapter.write(out, element);
        }
        out.endArray();
    }
}

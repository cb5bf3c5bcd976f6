/*
 * Reading always goes through the declared adapter. Writing uses the adapter for the value's
 * runtime class when the declared type is a class or a type variable, and otherwise keeps the
 * declared adapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/** Element adapter that reads with the adapter of the declared type, but writes each value with the adapter of its runtime class, so an Object[] holding 1 and "a" writes [1,"a"]. */
public final class RuntimeTypeWrapper extends TypeAdapter<Object> {
    public final Gson context;
    public final TypeAdapter delegate;
    public final Type type;

    public RuntimeTypeWrapper(Gson context, TypeAdapter delegate, Type type) {
        this.context = context;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, Object value) throws IOException {
        TypeAdapter chosen = delegate;
        // Null values and parameterized declared types, such as List<String>, keep the declared
        // adapter.
        if (value != null && (type instanceof Class || type instanceof TypeVariable)) {
            Class<?> runtimeClass = value.getClass();
            // When the runtime class is exactly the declared class, the declared adapter is used
            // as it is.
            if (runtimeClass != type) {
                TypeAdapter runtimeAdapter = context.getAdapter(TypeToken.get(runtimeClass));
                boolean runtimeIsReflective = runtimeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter;
                boolean declaredIsReflective = delegate instanceof ReflectiveTypeAdapterFactory.Adapter;
                // The runtime adapter wins unless it is merely reflective while the declared one
                // is not; in that case the declared custom adapter is kept. Example: if the
                // declared type has a registered adapter and the runtime subclass has none, the
                // registered adapter writes the value.
                if (!runtimeIsReflective || declaredIsReflective) {
                    chosen = runtimeAdapter;
                }
            }
        }
        chosen.write(out, value);
    }
}

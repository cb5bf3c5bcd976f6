package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

/** Gson factory that hands out an {@link ArrayTypeAdapter} for array types (an array class or a generic array type) and declines every other type. */
public final class ArrayTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Type componentType;
        if (type instanceof GenericArrayType) {
            componentType = ((GenericArrayType) type).getGenericComponentType();
        } else if (type instanceof Class && ((Class<?>) type).isArray()) {
            componentType = ((Class<?>) type).getComponentType();
        } else {
            return null;
        }
        TypeToken<?> componentToken = TypeToken.get(componentType);
        TypeAdapter<?> componentAdapter = gson.getAdapter(componentToken);
        return (TypeAdapter<T>) new ArrayTypeAdapter(gson, componentAdapter, componentToken.getRawType());
    }
}

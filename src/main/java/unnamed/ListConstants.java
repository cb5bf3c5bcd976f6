package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The shared empty, read-only list (Kotlin's emptyList()). */
public final class ListConstants {
    public static final List EMPTY = CollectionsKt.emptyList();

    private ListConstants() {
    }
}

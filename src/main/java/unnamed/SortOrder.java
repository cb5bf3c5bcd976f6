package unnamed;

/** Order of the saved-places list, in the sort menu's order. */
public enum SortOrder {
   NEWEST,
   OLDEST,
   NAME
}

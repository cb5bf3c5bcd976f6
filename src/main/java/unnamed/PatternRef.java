package unnamed;

/** Either a text pattern (built from a regular expression) or, built with no expression, a mutable holder of one value that a listener can read and replace. */
public final class PatternRef extends TextPattern {
    public Object value;

    public PatternRef(String regex) {
        super(regex);
    }

    public PatternRef() {
        super();
    }
}

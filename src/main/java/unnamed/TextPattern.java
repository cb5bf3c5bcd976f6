package unnamed;

import java.util.regex.Pattern;

/** A compiled regular expression that tells whether a whole text matches it. */
public class TextPattern {
    public final Pattern pattern;

    public TextPattern(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    protected TextPattern() {
        this.pattern = null;
    }

    public boolean matches(CharSequence input) {
        if (pattern == null) {
            throw new IllegalStateException("No pattern was given");
        }
        return pattern.matcher(input).matches();
    }
}

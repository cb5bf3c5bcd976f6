package unnamed;

/** An unchecked failure with a code. */
public final class CoroutineFailure extends RuntimeException {
   public final int code;

   public CoroutineFailure(int code) {
      super(code == 0 ? "No branch matched the value" : "Failure " + code);
      this.code = code;
   }
}

package unnamed;

/** SDK 35+. */
public class EdgeToEdgeApi35 extends EdgeToEdgeApi30 {
}

package unnamed;

/**
 * SDK 35+: the system already draws apps edge to edge and ignores bar colours; the SDK 30 steps
 * (cutout mode, bar icons) still apply.
 */
public class EdgeToEdgeApi35 extends EdgeToEdgeApi30 {
}

package animation;

/**
 * The values an indicator animation hands on each frame (colour, size, coordinates).
 */
public interface AnimationValue {
}

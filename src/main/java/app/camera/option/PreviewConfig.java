/*
 * A class with no members besides the implicit no-argument constructor.
 */
package app.camera.option;

public class PreviewConfig {
}

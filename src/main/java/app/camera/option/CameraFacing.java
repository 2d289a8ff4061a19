/*
 * An enum with no constants: only null can be held in this type.
 */
package app.camera.option;

public enum CameraFacing {
}

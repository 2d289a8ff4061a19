/*
 * Declares a class with no fields, methods or state of its own.
 */
package app.common.core.base.stats;

public class FrameStats {
}

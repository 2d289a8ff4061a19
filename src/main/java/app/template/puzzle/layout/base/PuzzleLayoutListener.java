package app.template.puzzle.layout.base;

/**
 * Divides a PuzzleView's area into pieces; PuzzleView calls layout() each time it is laid out.
 * An empty layout() keeps the whole view as one area.
 */
public interface PuzzleLayoutListener {
    void layout();
}

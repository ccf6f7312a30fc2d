// Stand-in for the DrawBoard library's draw-action base type and its tool flags (the whiteboard's
// fork, not served by any registry). Only the members the app calls.
package drawing

import android.graphics.Canvas

/** One finished drawing step that can be replayed onto the board's canvas. */
abstract class DrawAction {
    abstract fun draw(canvas: Canvas)

    /** Tool kind: 1 eraser, 3 pen, 4 shape, 5 highlight, 7 text, 8 laser. */
    abstract fun getType(): Int
}

/** Tool flags, set by the undo and redo handlers for the last replayed action. */
object EraserTool {
    @JvmField var selected = false
    @JvmField var active = false
    @JvmField var isActive = false
}

object PenTool {
    @JvmField var selected = false
    @JvmField var active = false
    @JvmField var isActive = false
}

object ShapeTool {
    @JvmField var selected = false
    @JvmField var active = false
    @JvmField var isActive = false
}

object HighlightTool {
    @JvmField var selected = false
    @JvmField var active = false
    @JvmField var isActive = false
}

object TextTool {
    @JvmField var selected = false
    @JvmField var active = false
    @JvmField var isActive = false
}

object LaserTool {
    @JvmField var selected = false
    @JvmField var active = false
    @JvmField var isActive = false
}

// Stand-in for the DrawBoard library's tool flags under the names the clear handler imports.
package drawtools

/** Cleared when the board is cleared. */
object EraserTool {
    @JvmField var isDrawn = false
}

object PenTool {
    @JvmField var isDrawn = false
}

object ShapeTool {
    @JvmField var isDrawn = false
}

object HighlightTool {
    @JvmField var isDrawn = false
}

object TextTool {
    @JvmField var isDrawn = false
}

object LaserTool {
    @JvmField var isDrawn = false
}

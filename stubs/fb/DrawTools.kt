// Stand-in for the DrawBoard library's types under the names the whiteboard screen imports; the
// same types as in package drawing.
package fb

typealias DrawAction = drawing.DrawAction
typealias EraserTool = drawing.EraserTool
typealias PenTool = drawing.PenTool
typealias ShapeTool = drawing.ShapeTool
typealias HighlightTool = drawing.HighlightTool
typealias TextTool = drawing.TextTool
typealias LaserTool = drawing.LaserTool

package com.evvirio.screen.mirroring.tv.cast.app.model

/**
 * One saved whiteboard image, by its absolute file path.
 */
data class WhiteboardItem(val path: String)

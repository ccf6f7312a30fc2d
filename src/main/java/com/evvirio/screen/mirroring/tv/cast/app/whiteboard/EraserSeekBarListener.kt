/*
 * Passes each eraser seek bar progress value to the board unchanged, as an Int eraser stroke
 * width; the touch start and stop callbacks do nothing.
 */
package com.evvirio.screen.mirroring.tv.cast.app.whiteboard

import android.widget.SeekBar
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityWhiteboardBinding

class EraserSeekBarListener(val binding: ActivityWhiteboardBinding) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // fromUser is not checked, so changes made in code also reach the board.
        binding.drawBoardView.setEraserStrokeWidth(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}

/*
 * Passes each brush seek bar progress value to the board as the line stroke width, converted to
 * Float, so progress 10 becomes 10f.
 */
package com.evvirio.screen.mirroring.tv.cast.app.whiteboard

import android.widget.SeekBar
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityWhiteboardBinding

class LineSeekBarListener(val binding: ActivityWhiteboardBinding) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // fromUser is ignored, so progress set in code also changes the line width.
        binding.drawBoardView.setLineStrokeWidth(progress.toFloat())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}

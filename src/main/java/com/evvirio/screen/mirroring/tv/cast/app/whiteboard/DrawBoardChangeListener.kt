/*
 * Keeps the undo and redo button icons in step with the drawing board. Each of the three callbacks
 * chooses an active or an unselected drawable for both buttons and sets it through the binding.
 * Undo depends on the size of the list passed to b or a, and in onDraw on the board's t0 flag.
 * Redo always depends on the board's u0 flag.
 */
package com.evvirio.screen.mirroring.tv.cast.app.whiteboard

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.Log
import com.evvirio.screen.mirroring.tv.cast.app.R
import com.king.drawboard.view.DrawBoardView
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityWhiteboardBinding
import fb.DrawAction
import java.util.LinkedList

/**
 * Uses the binding to reach the buttons and the board, and the activity only to load drawables.
 */
class DrawBoardChangeListener(val binding: ActivityWhiteboardBinding,
                               private val activity: ActivityWhiteboardApex
) :
    DrawBoardView.OnDrawListener {
    /**
     * A drawList with one or more entries shows the active undo icon, and an empty list shows the
     * unselected one; the size is logged first under the interfaceTest tag.
     */
    override fun b(drawList: LinkedList<DrawAction>) {
        Log.d("interfaceTest", "hasUndo size : " + drawList.size)
        val resources: Resources
        val drawable: Drawable
        if (drawList.size > 0) {
            resources = activity.resources
            drawable = resources.getDrawable(R.drawable.icon_undo)
        } else {
            resources = activity.resources
            drawable = resources.getDrawable(R.drawable.icon_undo_unselected)
        }
        binding.btnUndo.setImageDrawable(drawable)
        val resources2: Resources
        val drawable2: Drawable
        // Redo does not depend on drawList; it uses the same u0 test as the other two callbacks.
        if (binding.drawBoardView.u0) {
            resources2 = activity.resources
            drawable2 = resources2.getDrawable(R.drawable.icon_redo)
        } else {
            resources2 = activity.resources
            drawable2 = resources2.getDrawable(R.drawable.icon_redo_unselected)
        }
        binding.btnRedo.setImageDrawable(drawable2)
    }

    override fun onDraw() {
        val resources: Resources
        val drawable: Drawable
        // No list is passed here, so undo depends on the board's t0 flag. For example, t0 true and
        // u0 false give an active undo icon and an unselected redo icon.
        if (binding.drawBoardView.t0) {
            resources = activity.resources
            drawable = resources.getDrawable(R.drawable.icon_undo)
        } else {
            resources = activity.resources
            drawable = resources.getDrawable(R.drawable.icon_undo_unselected)
        }
        binding.btnUndo.setImageDrawable(drawable)
        val resources2: Resources
        val drawable2: Drawable
        if (binding.drawBoardView.u0) {
            resources2 = activity.resources
            drawable2 = resources2.getDrawable(R.drawable.icon_redo)

        } else {
            resources2 = activity.resources
            drawable2 = resources2.getDrawable(R.drawable.icon_redo_unselected)
        }
        binding.btnRedo.setImageDrawable(drawable2)


    }

    /**
     * Redo follows the board's u0 flag; undo follows drawList: non-empty makes it active, empty
     * makes it unselected.
     */
    override fun a(drawList: LinkedList<DrawAction>) {
        Log.d("interfaceTest", "hasRedo size : " + drawList.size)
        val resources: Resources
        val drawable: Drawable
        if (binding.drawBoardView.u0) {
            resources = activity.resources
            drawable = resources.getDrawable(R.drawable.icon_redo)
        } else {
            resources = activity.resources
            drawable = resources.getDrawable(R.drawable.icon_redo_unselected)
        }
        // Redo is set before undo here, the reverse of b, but both icons are set on every path.
        binding.btnRedo.setImageDrawable(drawable)
        val resources2: Resources
        val drawable2: Drawable
        if (drawList.size > 0) {
            resources2 = activity.resources
            drawable2 = resources2.getDrawable(R.drawable.icon_undo)
        } else {
            resources2 = activity.resources
            drawable2 = resources2.getDrawable(R.drawable.icon_undo_unselected)
        }
        binding.btnUndo.setImageDrawable(drawable2)
    }
}

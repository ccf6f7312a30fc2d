/*
 * Hosts the drawing board screen. onCreate loads the saved language, sets the layout, builds a
 * grid of 25 emoji drawables, and wires each button, seek bar and the colour bar to listener
 * objects that get this activity, the binding, or both. Brush and eraser widths reach the board
 * through the two seek-bar listeners, and colour through the colour bar callback. Undo and redo
 * icons are kept current by DrawBoardChangeListener. A shape choice goes from onClick into
 * drawMode, then through updateDrawMode to applyDrawMode. onDestroy closes the popup and clears
 * the isActive flags of six tool types.
 */
package com.evvirio.screen.mirroring.tv.cast.app.whiteboard

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.evvirio.screen.mirroring.tv.cast.app.R
import com.divyanshu.colorseekbar.ColorSeekBar
import app.listeners.ClickDispatcher
import app.listeners.MultiActionClickListener
import app.listeners.PlaybackClickListener
import app.listeners.ShareBrushClickListener
import app.listeners.ViewClickHandler
import app.listeners.WhiteboardClickListener
import app.permissions.LocaleUtils
import app.media.MediaUtils
import app.whiteboard.listeners.EmojiToggleListener
import app.whiteboard.listeners.EraserToggleListener
import app.whiteboard.listeners.TextToggleListener
import app.adapters.EmojiAdapter
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityWhiteboardBinding
import fb.EraserTool
import fb.HighlightTool
import fb.LaserTool
import fb.PenTool
import fb.ShapeTool
import fb.TextTool
import app.whiteboard.listeners.ToolClickListener

class ActivityWhiteboardApex : AppCompatActivity() {
    /**
     * Inflated once, on first access; setContentView in onCreate is the first use, so every later
     * use gets the same view tree.
     */
    val binding by lazy {
        ActivityWhiteboardBinding.inflate(layoutInflater)
    }

    /**
     * Nothing in this file creates the popup, so it stays null until that happens; every use here
     * is guarded by a null check or a safe call.
     */
    @JvmField
    var popupWindow: PopupWindow? = null

    /**
     * Inflated from pop_select with no parent, and only once, on the first read of value; onCreate
     * forces that read and measures the view so its size is known before layout.
     */
    @JvmField
    val popupView: Lazy<View> = lazy {
        LayoutInflater.from(this).inflate(R.layout.pop_select, null)
    }

    lateinit var listEmojis: ArrayList<Int>
    lateinit var adapterEmojisApex: EmojiAdapter

    /**
     * Public mode flags that the listeners given this activity can reach; in this file only the
     * emoji callback writes one, setting isEmojiPickerOpen to false.
     */
    @JvmField
    var isBrushMode = false
    @JvmField
    var isEraserMode = false
    @JvmField
    var isEmojiPickerOpen = false
    @JvmField
    var isShapeMode = false
    /**
     * Index of the chosen shape button, 0 to 3; onClick sets it and updateDrawMode reads it, and
     * it starts at 0, the ivPath button.
     */
    var drawMode = 0
    @JvmField
    var dialog: Dialog? = null

    companion object {
        const val INITIAL_VALUE = 0
        const val isAdInterstitialClickAlone = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleUtils.LocaleSettings.loadSavedLanguage(this)
        setContentView(binding.root)

        popupView.value.measure(0, 0)

        // The adapter gets this fixed list of 25 drawable ids, and the second argument of its
        // callback goes to getEmojiBitmap.
        listEmojis = ArrayList()
        listEmojis.clear()
        listEmojis.add(R.drawable.icon_emoji1)
        listEmojis.add(R.drawable.icon_emoji2)
        listEmojis.add(R.drawable.icon_emoji3)
        listEmojis.add(R.drawable.icon_emoji4)
        listEmojis.add(R.drawable.icon_emoji5)
        listEmojis.add(R.drawable.icon_emoji6)
        listEmojis.add(R.drawable.icon_emoji7)
        listEmojis.add(R.drawable.icon_emoji8)
        listEmojis.add(R.drawable.icon_emoji9)
        listEmojis.add(R.drawable.icon_emoji10)
        listEmojis.add(R.drawable.icon_emoji11)
        listEmojis.add(R.drawable.icon_emoji12)
        listEmojis.add(R.drawable.icon_emoji13)
        listEmojis.add(R.drawable.icon_emoji14)
        listEmojis.add(R.drawable.icon_emoji15)
        listEmojis.add(R.drawable.icon_emoji16)
        listEmojis.add(R.drawable.icon_emoji17)
        listEmojis.add(R.drawable.icon_emoji18)
        listEmojis.add(R.drawable.icon_emoji19)
        listEmojis.add(R.drawable.icon_emoji20)
        listEmojis.add(R.drawable.icon_emoji21)
        listEmojis.add(R.drawable.icon_emoji22)
        listEmojis.add(R.drawable.icon_emoji23)
        listEmojis.add(R.drawable.icon_emoji24)
        listEmojis.add(R.drawable.icon_emoji25)
        binding.backBtn.setOnClickListener(ClickDispatcher(5, this))

        // Measuring with unspecified sizes fills in the button's measured width and height before
        // layout runs.
        binding.menuButton.measure(0, 0)
        binding.drawBoardView.setLineStrokeWidth(10f)
        binding.drawBoardView.setOnDrawListener(DrawBoardChangeListener(binding,this))
        binding.btnUndo.setOnClickListener(ViewClickHandler(7, binding))
        binding.btnRedo.setOnClickListener(MultiActionClickListener(2, binding))
        binding.btnDownload.setOnClickListener(ToolClickListener(1, this, binding))
        binding.menuButton.setOnClickListener(PlaybackClickListener(this, 5))
        binding.brushButton.setOnClickListener(ShareBrushClickListener(2, this, binding))
        // Progress 10 matches the 10f line width set above. The listener is attached on the next
        // line, so this value never reaches it.
        binding.brushSeekbar.progress = INITIAL_VALUE + 10
        binding.brushSeekbar.setOnSeekBarChangeListener(LineSeekBarListener(binding))
        // Each colour change goes straight to the board's paint colour; the activity keeps no copy
        // of it.
        binding.colorSeekBar.setOnColorChangeListener(object : ColorSeekBar.OnColorChangeListener {
            override fun onColorChangeListener(color: Int) {
                binding.drawBoardView.setPaintColor(color)
            }
        })
        binding.btnReset.setOnClickListener(WhiteboardClickListener(1, this, binding))
        binding.shapeButton.setOnClickListener(TextToggleListener(binding,this))
        binding.eraserButton.setOnClickListener(EraserToggleListener(binding,this))
        // The eraser also starts at progress 10, set before its listener is attached, so this line
        // does not change the board's eraser width.
        binding.eraserSeekbar.progress = INITIAL_VALUE + 10
        binding.eraserSeekbar.setOnSeekBarChangeListener(EraserSeekBarListener(binding))
        binding.emojiButton.setOnClickListener(EmojiToggleListener(binding,this))

        // On a pick, the grid is hidden, the emoji button's background is reset and the picker
        // flag is cleared before the bitmap is built. If loading or scaling throws, the stack
        // trace is printed and setDrawBitmap is not called, but the picker stays closed.
        adapterEmojisApex = EmojiAdapter(this, listEmojis) { _, emojiIndex ->
            try {
                binding.layoutEmojis.visibility = View.GONE
                binding.emojiButton.setBackgroundColor(Color.parseColor("#0098f5"))
                isEmojiPickerOpen = false
                MediaUtils.MediaQueries.getEmojiBitmap(this, emojiIndex).let {
                    // Always scaled to 140 by 140 pixels without filtering, whatever the source
                    // size.
                    Bitmap.createScaledBitmap(it, 140, 140, false)
                }.let { binding.drawBoardView.setDrawBitmap(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.recycleView.apply {
            // Five columns, so the 25 emojis fill five rows.
            layoutManager = GridLayoutManager(this@ActivityWhiteboardApex, 5)
            setHasFixedSize(true)
            adapter = adapterEmojisApex
        }
    }

    /**
     * Sends the mode to the board, then closes the popup if there is one; a null popupWindow is
     * skipped.
     */
    fun applyDrawMode(mode: Int) {
        binding.drawBoardView.setDrawMode(mode)
        popupWindow?.dismiss()
    }

    // Maps the selected shape button (0..3) to the board's draw mode value.
    fun updateDrawMode() {
        // For example, tapping ivRect sets drawMode to 2, which sends 4 to the board. The board
        // value 2 is never sent from here, and a drawMode outside 0..3 does nothing.
        when (drawMode) {
            0 -> applyDrawMode(1)
            1 -> applyDrawMode(3)
            2 -> applyDrawMode(4)
            3 -> applyDrawMode(5)
        }
    }

    /**
     * Finishes the activity directly instead of calling the superclass handler.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Any id other than the four shape views returns early, so drawMode and the board's mode stay
     * as they were.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivPath -> drawMode = 0
            R.id.ivLine -> drawMode = 1
            R.id.ivRect -> drawMode = 2
            R.id.ivOval -> drawMode = 3
            else -> return
        }
        updateDrawMode()
    }

    override fun onDestroy() {
        // True only when the popup exists and is currently showing.
        val bool: Boolean = if (popupWindow != null) {
            if (popupWindow!!.isShowing) true else false
        } else {
            false
        }
        if (bool) {
            popupWindow?.dismiss()
        }
        // These flags belong to the tool types, not to this activity, so they keep their values
        // after the screen is gone unless they are reset here.
        EraserTool.isActive = false
        PenTool.isActive = false
        ShapeTool.isActive = false
        HighlightTool.isActive = false
        TextTool.isActive = false
        LaserTool.isActive = false
        super.onDestroy()
    }
}

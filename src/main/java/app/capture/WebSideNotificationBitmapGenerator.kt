/*
 * Builds the bitmap shown on the web side for a notification. generateNotificationBitmap turns a
 * type code into a localized title, rasterizes the app icon if needed, and passes both to
 * generateImageBitmap. That method reads the showImageBorder setting. When it is set, the result
 * is a 630x400 frame with a rounded outline, the icon and a centered title. Otherwise the result
 * is one pixel of the borderColor setting.
 */
package app.capture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat.getColor
import app.settings.data.ReadOnlySettings
import com.evvirio.screen.mirroring.tv.cast.app.R
import kotlinx.coroutines.flow.first

class WebSideNotificationBitmapGenerator(context: Context, private val settingsReadOnly: ReadOnlySettings) {
    private val applicationContext = context.applicationContext

    /**
     * Suspends only to read settings. The icon is drawn at its own size with its top-left at (192,
     * 16), so any part beyond the 630x400 canvas is clipped.
     */
    suspend fun generateImageBitmap(title: String, image: Bitmap): Bitmap =
        if (settingsReadOnly.showImageBorder().first()) {
            val bitmap = Bitmap.createBitmap(630, 400, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawRGB(0, 0, 0)
            val drawPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            drawPaint.color = getColor(applicationContext, R.color.start_tab_color)
            drawPaint.style = Paint.Style.STROKE
            drawPaint.strokeWidth = 2.0f
            drawPaint.color = getColor(applicationContext, R.color.start_tab_color)
            val dest = Rect(0, 0, bitmap.width, bitmap.height)
            canvas.drawRoundRect(RectF(dest), 10.0f, 10.0f, drawPaint)
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            canvas.drawBitmap(image, 192.0f, 16.0f, null)
            textPaint.textSize = 24.0f
            textPaint.color = applicationContext.resources.getColor(R.color.blue_stroke)
            val textBounds = Rect()
            textPaint.getTextBounds(title, 0, title.length, textBounds)
            // Centers the title horizontally: a 200-pixel-wide title gives x = (630 - 200) / 2 =
            // 215, and 324 is the text baseline.
            canvas.drawText(title, (bitmap.width - textBounds.width()) / 2.0f, 324.0f, textPaint)
            bitmap
        } else {
            // In this branch the title and image are ignored.
            val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val color = settingsReadOnly.borderColor().first()
            canvas.drawColor(color)
            bitmap
        }

    @Suppress("ComplexMethod")
    suspend fun generateNotificationBitmap(notificationType: Int): Bitmap {
        // Only types 1 to 4 yield a title; any other value throws before any drawing.
        val title = when (notificationType) {
            0 -> throw NullPointerException()
            1 -> applicationContext.getString(R.string.image_generator_press_start)
            2 -> applicationContext.getString(R.string.image_generator_reload_this_page)
            3 -> applicationContext.getString(R.string.image_generator_go_to_new_address)
            4 -> applicationContext.getString(R.string.image_generator_address_blocked)
            else -> throw NoWhenBranchMatchedException()
        }
        val drawable = applicationContext.resources.getDrawable(R.drawable.app_icon)
        // A BitmapDrawable's own bitmap is reused; any other drawable is drawn into a new bitmap
        // of its intrinsic size.
        val bitmap = (drawable as? BitmapDrawable ?: null)?.bitmap
            ?: (if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
            }).also {
                val canvas = Canvas(it)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
        return generateImageBitmap(title, bitmap)
    }

}

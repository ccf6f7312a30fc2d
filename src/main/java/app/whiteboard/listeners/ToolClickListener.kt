package app.whiteboard.listeners

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityWhiteboardBinding
import com.evvirio.screen.mirroring.tv.cast.app.whiteboard.ActivityWhiteboardApex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Kind 1 saves the board as a PNG. Below Android 10 the file goes straight to the public Pictures
 * folder, so the storage permission is asked for first; the next press saves.
 */
class ToolClickListener(
    val kind: Int,
    val activity: ActivityWhiteboardApex,
    val binding: ActivityWhiteboardBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1
            )
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            SaveBoardCoroutine(activity, binding).invokeSuspend()
        }
    }
}

package fragments

/**
 * Handles the answer to the media permission request, a map of permission to granted: any
 * granted one shows the pages (Android 14 may grant selected media only), else the refused
 * message shows.
 */
class ApplyMapTask(private val fragment: MediaFilesFragment, private val result: Map<*, *>) : Runnable {
    override fun run() {
        if (result.containsValue(true)) {
            fragment.showPages()
        } else {
            fragment.showRefused(result.keys.map { it.toString() })
        }
    }
}

/*
 * Checks media access anew on each run: with it the pages are shown, without it access is
 * requested.
 */
package fragments

/**
 * Shows the media pages when access is held, and asks for it otherwise.
 */
class ResultAction(private val fragment: MediaFilesFragment) : Runnable {
    override fun run() {
        if (fragment.hasMediaAccess()) {
            fragment.showPages()
        } else {
            fragment.requestMediaAccess()
        }
    }
}

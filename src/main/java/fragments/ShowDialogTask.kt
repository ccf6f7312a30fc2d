/*
 * Checks access again on each run; when it is still missing, the refused message lists every
 * permission in the fragment's mediaPermissions.
 */
package fragments

/**
 * Runs on the way back from the app's settings: the pages if access was given there, else the
 * refused message again.
 */
class ShowDialogTask(private val fragment: MediaFilesFragment) : Runnable {
    override fun run() {
        if (fragment.hasMediaAccess()) {
            fragment.showPages()
        } else {
            fragment.showRefused(MediaFilesFragment.mediaPermissions.toList())
        }
    }
}

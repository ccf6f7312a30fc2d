/*
 * Runs the media scans of the picture, video and music screens in coroutines on a main-thread
 * scope that lives as long as the view model. Each fetch method launches one coroutine that calls
 * a loader. The loaders that take this view model fill its mutable fields. The artist scan feeds
 * three outputs at once: artistsLiveData, audioFolders and audioTracks. A per-artist query reruns
 * that scan and then filters audioTracks.
 */
package app.audio

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.models.FolderItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import models.AlbumItem
import models.ArtistItem
import models.AudioAlbumInfo
import models.AudioFileInfo

/**
 * Runs the MediaStore scans of the picture, video and music screens and holds their results.
 * The scans write one name of each list and the screens observe the other.
 */
class ImageViewModel : ViewModel() {
    // Scans end when the view model is cleared.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Each MutableLiveData below and the LiveData declared after it are one object under two
     * types.
     */
    val singleImagesLiveData = MutableLiveData<ArrayList<String>>()
    val imageList: LiveData<ArrayList<String>> = singleImagesLiveData

    val singleVideoLiveData = MutableLiveData<ArrayList<String>>()
    val videoList: LiveData<ArrayList<String>> = singleVideoLiveData

    val imageAlbums = MutableLiveData<ArrayList<AlbumItem>>()
    val imageFolders: LiveData<ArrayList<AlbumItem>> = imageAlbums

    val videoAlbumLiveData = MutableLiveData<ArrayList<AlbumItem>>()
    val videoFolders: LiveData<ArrayList<AlbumItem>> = videoAlbumLiveData

    val folderImages = MutableLiveData<ArrayList<String>>()
    val albumLiveData: LiveData<ArrayList<String>> = folderImages

    val singleAudios = MutableLiveData<List<AudioFileInfo>>()
    val audioLiveData: LiveData<List<AudioFileInfo>> = singleAudios

    val artistsLiveData = MutableLiveData<ArrayList<ArtistItem>>()
    val audioFolders = MutableLiveData<ArrayList<FolderItem>>()

    /** Every track found by the last artist scan. */
    var audioTracks: List<AudioAlbumInfo> = emptyList()

    /** The tracks of one artist. */
    val artistTracks = MutableLiveData<List<AudioAlbumInfo>>()

    fun fetchImages() {
        scope.launch { SingleImagesCoroutine(this@ImageViewModel).load() }
    }

    fun fetchVideos() {
        scope.launch { SingleVideoCoroutine(this@ImageViewModel).load() }
    }

    fun fetchImageFolders(context: Context) {
        scope.launch { ImageAlbumFetch(context) }
    }

    fun fetchVideoFolders() {
        scope.launch { VideoAlbumCoroutine(this@ImageViewModel).load() }
    }

    /** type "image" lists the folder's pictures, any other value its videos. */
    fun fetchImagesInFolder(path: String, type: String) {
        scope.launch { FolderImageFetch(path, type) }
    }

    /** The audio files whose path contains path. */
    fun fetchFolderAudio(path: String?) {
        // A null path is passed on as the empty string with mode 1, while fetchAllAudio passes the
        // empty string with mode 0.
        scope.launch { SingleAudioFetch(path ?: "", 1) }
    }

    fun fetchAllAudio() {
        scope.launch { SingleAudioFetch("", 0) }
    }

    /** One scan fills the artists, the audio folders and the track list. */
    fun fetchArtists() {
        scope.launch { loadArtists(this@ImageViewModel) }
    }

    /** Scans the audio files and keeps the tracks of the artist with this id. */
    fun fetchArtistTracks(artistId: String) {
        scope.launch {
            // Called first in the same coroutine, so audioTracks holds this scan's tracks when the
            // filter below reads it.
            loadArtists(this@ImageViewModel)
            // Example: with tracks whose artistId values are "7", "7" and "9",
            // fetchArtistTracks("7") posts the two "7" tracks. An unknown id posts an empty list.
            artistTracks.value = audioTracks.filter { it.artistId == artistId }
        }
    }

    override fun onCleared() {
        // Cancels every scan still running, so none writes to the LiveData after the screens are
        // gone.
        scope.cancel()
    }
}

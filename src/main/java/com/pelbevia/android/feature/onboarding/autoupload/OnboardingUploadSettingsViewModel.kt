/*
 * Holds the state of an onboarding screen where the user chooses auto-upload options and the media
 * folders to upload from. UI and load events enter through on, which reduces each one against the
 * current state under a lock and posts the result to viewState. Creating the model marks the
 * upload settings as under edit and starts the folder load, and clearing it disposes that load and
 * clears the mark. The folder list is fetched on the io scheduler and comes back on the main
 * thread as InitialLoadFinished, which turns Loading into Loaded. Within Loaded, the reducers keep
 * the upload flags and the folder selection in step with each other.
 */
package com.pelbevia.android.feature.onboarding.autoupload

import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.data.media.MediaRepository
import com.pelbevia.android.data.upload.UploadMetaDataSource.UploadSettings
import com.pelbevia.android.data.upload.UploadRepository
import com.pelbevia.android.util.DevLog
import com.pelbevia.android.util.Util
import com.pelbevia.android.util.media.MediaFolder
import dagger.Lazy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class OnboardingUploadSettingsViewModel @Inject constructor(
    application: PelbeviaApplication,
    private val uploadRepository: Lazy<UploadRepository>,
    private val mediaRepository: Lazy<MediaRepository>
) : AndroidViewModel(application) {

    /**
     * Holds the folder-load subscription so that onCleared can dispose of it; clear() disposes it
     * but leaves the container usable.
     */
    private val disposables = CompositeDisposable()

    /**
     * Filled only through postValue, so observers receive values on the main thread, and two posts
     * made before the main thread runs may reach them only as the later one.
     */
    val viewState = MutableLiveData<ViewState>()

    /**
     * The latest reduced state and the input to the next reduce; it is null only until the first
     * event, which init sends.
     */
    private var currentState: ViewState? = null

    /**
     * Runs after the property initializers above, so disposables and viewState already exist when
     * the load starts and its first state is posted.
     */
    init {
        uploadRepository.get().setUploadSettingsUnderEdit(true)
        // This reduces to Loading and subscribes to the folder load as a side effect.
        on(Event.InitialLoad)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        // Cleared only after the load is disposed, so no InitialLoadFinished can arrive once the
        // edit mark is off.
        uploadRepository.get().setUploadSettingsUnderEdit(false)
    }

    sealed class ViewState {
        object Loading : ViewState()
        /**
         * Folder ids in both sets are MediaFolder bucket ids, and cameraFolderIds is the subset of
         * folders flagged isDefault; simCardPresent is read once when the load finishes.
         */
        data class Loaded(
            val uploadSettings: UploadSettings,
            val folders: List<MediaFolder>,
            val selectedFolderIds: Set<String>,
            val cameraFolderIds: Set<String>,
            val simCardPresent:Boolean
        ) : ViewState()
    }

    sealed class Event {
        object InitialLoad : Event()
        data class InitialLoadFinished(val folders: List<MediaFolder>, val cameraFolderIds: Set<String>) : Event()
        data class ChangeImageAutoUploadSettings(val enable: Boolean) : Event()
        data class ChangeVideoAutoUploadSettings(val enable: Boolean) : Event()
        data class AddFolder(val folderId: String) : Event()
        data class RemoveFolder(val folderId: String) : Event()
        data class ChangeImageMobileDataUsage(val enable: Boolean) : Event()
        data class ChangeVideoMobileDataUsage(val enable: Boolean) : Event()
    }

    /**
     * Called both by the UI and by the load callback on the main thread; the lock makes each read
     * of currentState and its write one step.
     */
    fun on(event: OnboardingUploadSettingsViewModel.Event) {
        DevLog.i("on($event)")
       // The state read here is updated at once, so two events sent back to back before the main
       // thread runs each reduce from the result of the one before.
       synchronized(this) {
           currentState = reduce(currentState, event)
           viewState.postValue(currentState)
       }

    }

    private fun reduce(state: OnboardingUploadSettingsViewModel.ViewState?, event: OnboardingUploadSettingsViewModel.Event): ViewState {
        DevLog.i("reduce($state, $event)")
        // Only Loaded accepts the settings and folder events; a null or Loading state accepts only
        // the two load events and stays Loading for the others, and any other pairing throws.
        val state = when (state) {
            is OnboardingUploadSettingsViewModel.ViewState.Loaded -> {
                when (event) {
                    is OnboardingUploadSettingsViewModel.Event.ChangeImageAutoUploadSettings -> reduceImageAutoUploadSettings(state, event)
                    is OnboardingUploadSettingsViewModel.Event.ChangeVideoAutoUploadSettings -> reduceVideoAutoUploadSettings(state, event)
                    is OnboardingUploadSettingsViewModel.Event.AddFolder -> reduceAddFolder(state, event)
                    is OnboardingUploadSettingsViewModel.Event.RemoveFolder -> reduceRemoveFolder(state, event)
                    is OnboardingUploadSettingsViewModel.Event.ChangeImageMobileDataUsage -> reduceImageMobileDataUsage(state, event)
                    is OnboardingUploadSettingsViewModel.Event.ChangeVideoMobileDataUsage -> reduceVideoMobileDataUsage(state, event)

                    else -> throw RuntimeException("DEV ERROR - Should be taken care of")
                }
            }
            else -> {
                when (event) {
                    is OnboardingUploadSettingsViewModel.Event.InitialLoad -> reduceInitialLoad(state, event)
                    is OnboardingUploadSettingsViewModel.Event.InitialLoadFinished -> reduceInitialLoadFinished(state, event)
                    else -> state ?: OnboardingUploadSettingsViewModel.ViewState.Loading
                }
            }
        }


        return state;

    }

    private fun reduceInitialLoadFinished(state: OnboardingUploadSettingsViewModel.ViewState?, event: OnboardingUploadSettingsViewModel.Event.InitialLoadFinished): OnboardingUploadSettingsViewModel.ViewState {
        // The first Loaded starts with the first UploadSettings flag on and the other three off,
        // and the camera folders selected. After a failed load, folders and both id sets are
        // empty.
        var state=OnboardingUploadSettingsViewModel.ViewState.Loaded(
            uploadSettings = UploadSettings(true,false,false,false),
            folders = event.folders,
            selectedFolderIds = event.cameraFolderIds,
            cameraFolderIds = event.cameraFolderIds,
            simCardPresent =Util.hasSim(getApplication())
        );
        return state;
    }

    /**
     * The result of the load it starts comes back later as a separate InitialLoadFinished event
     * through on, never within this reduce.
     */
    private fun reduceInitialLoad(state1: ViewState?, event: OnboardingUploadSettingsViewModel.Event.InitialLoad): OnboardingUploadSettingsViewModel.ViewState {
        // Start loading
        var state=OnboardingUploadSettingsViewModel.ViewState.Loading
        loadMediaFolders()

        return state;
    }

    /**
     * Only the mobile-data flag changes, whatever the video auto-upload flag is.
     */
    private fun reduceVideoMobileDataUsage(state: OnboardingUploadSettingsViewModel.ViewState.Loaded, event: OnboardingUploadSettingsViewModel.Event.ChangeVideoMobileDataUsage): OnboardingUploadSettingsViewModel.ViewState {
        return state.copy(
            uploadSettings = state.uploadSettings.copy(
                videoMobileDataUsage = event.enable
            )
        )
    }

    /**
     * Only the mobile-data flag changes, whatever the image auto-upload flag is.
     */
    private fun reduceImageMobileDataUsage(state: OnboardingUploadSettingsViewModel.ViewState.Loaded, event: OnboardingUploadSettingsViewModel.Event.ChangeImageMobileDataUsage): OnboardingUploadSettingsViewModel.ViewState {
        return state.copy(
            uploadSettings = state.uploadSettings.copy(
                imageMobileDataUsage = event.enable
            )
        )
    }

    /**
     * With the selection {a}, RemoveFolder(a) leaves it empty and resets all four flags to false.
     * Removing an id that is not selected keeps the set as it is, and if that set is already
     * empty, the flags are reset as well.
     */
    private fun reduceRemoveFolder(state: OnboardingUploadSettingsViewModel.ViewState.Loaded, event: OnboardingUploadSettingsViewModel.Event.RemoveFolder): OnboardingUploadSettingsViewModel.ViewState {
        val newSelectedFolderIds = state.selectedFolderIds.minus(event.folderId)
        return state.copy(
            uploadSettings = if (newSelectedFolderIds.isEmpty()) {
                // If there are no selected folders, turn off all auto upload settings
                UploadSettings(false, false, false, false)
            } else {
                state.uploadSettings
            },
            selectedFolderIds = newSelectedFolderIds
        )
    }

    /**
     * Adding an id that is already present leaves the set unchanged, and the upload flags are
     * never touched here.
     */
    private fun reduceAddFolder(state: OnboardingUploadSettingsViewModel.ViewState.Loaded, event: OnboardingUploadSettingsViewModel.Event.AddFolder): OnboardingUploadSettingsViewModel.ViewState {
        return state.copy(
            selectedFolderIds = state.selectedFolderIds.plus(event.folderId)
        )
    }

    /**
     * Turning video off also clears its mobile-data flag, while turning it on keeps the previous
     * one. For example, with image upload off, a selection of {x, y} and camera folders {c},
     * enabling video selects {c}, and disabling it selects nothing.
     */
    private fun reduceVideoAutoUploadSettings(state: OnboardingUploadSettingsViewModel.ViewState.Loaded, event: OnboardingUploadSettingsViewModel.Event.ChangeVideoAutoUploadSettings): OnboardingUploadSettingsViewModel.ViewState {
        return state.copy(
            uploadSettings = state.uploadSettings.copy(
                videoAutoUpload = event.enable,
                videoMobileDataUsage = if (event.enable) state.uploadSettings.videoMobileDataUsage else false
            ),
            selectedFolderIds = when {
                event.enable -> {
                    if (state.uploadSettings.imageAutoUpload) {
                        // If image auto upload is already enabled, do not change selected folders
                        state.selectedFolderIds
                    } else {
                        // If image auto upload is not enabled, update the selected folders to the camera folders
                        state.cameraFolderIds
                    }
                }
                else -> {
                    if (state.uploadSettings.imageAutoUpload) {
                        // If image auto upload is enabled, do not change selected folders
                        state.selectedFolderIds
                    } else {
                        // If image auto upload is not enabled, clear selection
                        emptySet()
                    }
                }
            }
        )
    }

    /**
     * Unlike the video reducer, enabling image upload while video is off selects every loaded
     * folder rather than just the camera ones: with folders a, b and c, the selection becomes {a,
     * b, c}. Turning images off clears the image mobile-data flag.
     */
    private fun reduceImageAutoUploadSettings(state: OnboardingUploadSettingsViewModel.ViewState.Loaded, event: OnboardingUploadSettingsViewModel.Event.ChangeImageAutoUploadSettings): OnboardingUploadSettingsViewModel.ViewState {
        return state.copy(
            uploadSettings = state.uploadSettings.copy(
                imageAutoUpload = event.enable,
                imageMobileDataUsage = if (event.enable) state.uploadSettings.imageMobileDataUsage else false
            ),
            selectedFolderIds = when {
                event.enable -> {
                    if (state.uploadSettings.videoAutoUpload) {
                        // If video auto upload is already enabled, do not change selected folders
                        state.selectedFolderIds
                    } else {
                        // If video auto upload is not enabled, update the selected folders to all available ones
                        state.folders
                            .asSequence()
                            .map { it.bucketId }
                            .toSet()
                    }
                }
                else -> {
                    if (state.uploadSettings.videoAutoUpload) {
                        // If video auto upload is enabled, do not change selected folders
                        state.selectedFolderIds
                    } else {
                        // If video auto upload is not enabled, clear selection
                        emptySet()
                    }
                }
            }
        )
    }

    /**
     * Every outcome ends in InitialLoadFinished, so the screen does not stay in Loading after the
     * load completes or fails.
     */
    private fun loadMediaFolders() {

        val result=  mediaRepository.get().getMediaFolders()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ folders ->
                val cameraFolderIds = folders.asSequence()
                    .filter { folder -> folder.isDefault }
                    .map { it.bucketId }
                    .toSet()

                // Runs on the main thread because of observeOn, after the Loading posted from
                // init.
                on(OnboardingUploadSettingsViewModel.Event.InitialLoadFinished(folders, cameraFolderIds))
            }, { error ->
                // Ignore error
                on(OnboardingUploadSettingsViewModel.Event.InitialLoadFinished(emptyList(), emptySet()))
            });
        // Kept here so that onCleared can dispose of the subscription; once it is disposed,
        // neither callback runs.
        disposables.add(result);

    }
}

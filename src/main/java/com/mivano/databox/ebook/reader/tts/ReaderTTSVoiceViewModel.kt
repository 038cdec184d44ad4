/*
 * Builds the list of TTS voices the reader can pick from and publishes it through LiveData,
 * together with the key of the saved selection. initData reads the saved engine and voice from
 * AppConfig and always adds one built-in system voice entry. It then adds a downloadable entry for
 * each voice from TTSManager whose id, name and resource URL are all non-empty. Entries and the
 * saved selection are matched by the "engine:voiceId" key from buildKey.
 */
package com.mivano.databox.ebook.reader.tts

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.databox.ebook.TTSManager

import io.legado.app.help.config.AppConfig

import kotlinx.coroutines.launch

class ReaderTTSVoiceViewModel: ViewModel() {
    /**
     * Read-only to callers; only initData writes it, by casting back to MutableLiveData and
     * setting value inside viewModelScope, which runs on the main thread.
     */
    val resourceGroupLiveData: LiveData<ResourceGroup> = MutableLiveData<ResourceGroup>()

    fun initData() {
        viewModelScope.launch {
            // With no saved engine or voice, both default to "system", giving the key
            // "system:system", which matches the built-in entry.
            val currentEngine = AppConfig.ttsEngine ?: "system"
            val currentVoice = AppConfig.ttsVoice ?: "system"

            val defaultVoiceList = mutableListOf<VoiceResource>()
            // 系统TTS一定有
            defaultVoiceList.add(
                VoiceResource(
                    ttsEngine = "system",
                    voiceId = "system",
                    voiceName = TTSManager.getLocalSystemVoiceName(),
                    resourceUrl = "",
                    isLocal = true
                )
            )

            val customVoiceList = TTSManager.getValidTTSVoiceList().mapNotNull { voice ->
                val id = voice.fontName
                val name = voice.desc
                val resourceUrl = voice.cnd
                // A voice missing any of these three fields is dropped instead of shown.
                if (id.isNullOrEmpty() || name.isNullOrEmpty() || resourceUrl.isNullOrEmpty()) {
                    return@mapNotNull null
                }
                VoiceResource(
                    ttsEngine = "local",
                    voiceId = id,
                    voiceName = name,
                    resourceUrl = resourceUrl,
                    isLocal = false
                )
            }

            (resourceGroupLiveData as MutableLiveData<ResourceGroup>).value = ResourceGroup(
                defaultVoiceResourceList = defaultVoiceList,
                voiceResourceList = customVoiceList,
                currentSelectKey = buildKey(currentEngine, currentVoice)
            )
        }
    }

    data class VoiceResource(
        val ttsEngine: String,
        val voiceId: String,
        val voiceName: String,
        val resourceUrl: String,
        val isLocal: Boolean
    ) {
        fun buildKey(): String = ReaderTTSVoiceViewModel.buildKey(ttsEngine, voiceId)

        fun hasVoiceFile(context: Context): Boolean {
            // The system voice needs no download; other voices ask TTSManager whether a file
            // exists for their voiceId.
            return if(isLocal) {
                true
            } else {
                TTSManager.hasVoiceFile(context, voiceId)
            }
        }
    }

    data class ResourceGroup(
        val defaultVoiceResourceList: List<VoiceResource>,
        val voiceResourceList: List<VoiceResource>,
        val currentSelectKey: String,
    )

    companion object {
        /**
         * For example, engine "local" and voice id "abc" give the key "local:abc".
         */
        fun buildKey(ttsEngine: String, voiceId: String): String {
            return "${ttsEngine}:${voiceId}"
        }
    }
}

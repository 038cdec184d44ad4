/*
 * Supplies the SDK's AI models from the app's raw resources. loadAllModelsToSDCard copies each
 * listed model into a folder and returns the path of each model, and getModel reads one model's
 * bytes straight into memory. Both look up the resource through getModelResource.
 */
package com.alibaba.core

import android.content.Context

import com.alibaba.immsdk.AIModelType
import com.alibaba.immsdk.tester.R

import java.io.File
import java.io.InputStream

/**
 * Only these types are copied to the folder and given paths in the returned map.
 */
private val models: List<AIModelType> = listOf(
    AIModelType.IMAGE_AESTHETIC_SCORE,
    AIModelType.CROP_SUGGESTION_BACKBONE,
    AIModelType.CROP_SUGGESTION_HEAD,
    AIModelType.FACE_EMBEDDING,
    AIModelType.TAG_CLASSIFICATION
)

fun loadAllModelsToSDCard(context: Context, modelsFolderPath: String): HashMap<AIModelType, String> {
    val modelActualPath = hashMapOf<AIModelType, String>()

    val modelsFolder = File(modelsFolderPath)

    // Copying happens only when the folder is absent, so an existing folder is returned as-is, and
    // its files are neither refreshed nor checked.
    if (!modelsFolder.exists()) {
        modelsFolder.mkdirs()

        models.forEach {
            val modelFilePath = "$modelsFolderPath/$it"
            context.getInputStreamFromResource(it.getModelResource()).toFile(modelFilePath)
        }
    }

    // Paths are built the same way as the copy targets above. They are returned even when nothing
    // was copied on this call.
    models.forEach { modelActualPath[it] = "$modelsFolderPath/$it" }

    return modelActualPath
}

fun getModel(context: Context, modelType: AIModelType): ByteArray {
    return context.readModelBytes(modelType.getModelResource())
}

private fun Context.getInputStreamFromResource(resource: Int): InputStream = this.resources.openRawResource(resource)

private fun AIModelType.getModelResource(): Int {
    // This when has no else branch, so adding an AIModelType requires a resource mapping here
    // before the code compiles.
    return when (this) {
        AIModelType.IMAGE_AESTHETIC_SCORE   -> {R.raw.image_aesthetic_score_model}
        AIModelType.CROP_SUGGESTION_BACKBONE-> {R.raw.crop_suggestion_backbone}
        AIModelType.CROP_SUGGESTION_HEAD    -> {R.raw.crop_suggestion_head}
        AIModelType.FACE_EMBEDDING          -> {R.raw.face_embedding}
        AIModelType.TAG_CLASSIFICATION      -> {R.raw.tag_classification}
    }
}

private fun Context.readModelBytes(resource: Int): ByteArray {
    val stream = this.resources.openRawResource(resource)
    // The whole resource is read into memory, and use closes the stream afterwards.
    return stream.use { it.readBytes() }
}

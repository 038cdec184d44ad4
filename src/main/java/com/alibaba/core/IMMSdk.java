/*
 * Wraps a native AI image-processing engine and an ImageManager behind one entry point for an
 * Android app. The native library is loaded once per class, and initAIProcessor then creates the
 * native AiAPI. It also gathers model paths and hands over callbacks so the engine can load images
 * and detect faces through Java. processImage and groupFaces need both a loaded library and a
 * prior initAIProcessor, and report problems as result objects carrying a ReturnMessage.
 * preProcessImage and generateThumbnails use only ImageManager, so they run even without the
 * native library. A persist folder under the app's files directory holds the engine's stored data,
 * and deleteAIData resets it.
 */
package com.alibaba.core;

import android.content.Context;
import android.util.Log;

import com.alibaba.core.models.ExifData;
import com.alibaba.core.models.PreProcessResult;
import com.alibaba.core.models.ThumbnailParam;
import com.alibaba.immsdk.AIModelType;
import com.alibaba.immsdk.AiAPI;
import com.alibaba.immsdk.AspectRatio;
import com.alibaba.immsdk.Callbacks;
import com.alibaba.immsdk.CroppingSuggestionResult;
import com.alibaba.immsdk.Face;
import com.alibaba.immsdk.FaceDetectionResult;
import com.alibaba.immsdk.FacePrior;
import com.alibaba.immsdk.FaceWithGroup;
import com.alibaba.immsdk.GroupFacesMode;
import com.alibaba.immsdk.GroupFacesResult;
import com.alibaba.immsdk.Image;
import com.alibaba.immsdk.ImageAestheticScoringResult;
import com.alibaba.immsdk.ProcessNewImageParams;
import com.alibaba.immsdk.ProcessNewImageResult;
import com.alibaba.immsdk.ReturnMessage;
import com.alibaba.immsdk.TagClassificationResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IMMSdk {
    /**
     * Set once when the class loads; false when the native library could not be linked, which
     * makes processImage and groupFaces return ERROR_LIB_NOT_LOADED instead of calling native
     * code.
     */
    private static boolean libLoaded;

    static {
        try {
            System.loadLibrary("immsdk");
            libLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            libLoaded = false;
        }
    }

    private Context context;
    /**
     * Null until initAIProcessor creates it and again after destroyAIProcessor; processImage and
     * groupFaces treat null as not initialised.
     */
    private AiAPI aiAPI;
    private ImageManager imageManager;
    private final String persistFolderPostfix = "immsdk/persist";
    private final String modelsFolderPath = "immsdk/models";

    public IMMSdk(Context context) {
        this.context = context;
        imageManager = new ImageManager(context);
    }

    public void initAIProcessor(int numThreads) {
        // Repeated calls are no-ops while an instance exists, so a different numThreads passed
        // later is ignored until destroyAIProcessor clears the field.
        if (libLoaded && aiAPI == null) {
            aiAPI = AiAPI.Create();

            String modelsFolderPathFull = context.getFilesDir() + "/" + modelsFolderPath;
            // The returned map, keyed by AIModelType, is passed unchanged to Initialize as the
            // model paths.
            HashMap<AIModelType, String> modelsPaths = MNNModelsFetcherKt.loadAllModelsToSDCard(context, modelsFolderPathFull);
            // Created before Initialize so the engine is given a directory that already exists for
            // its persistent data.
            File persistFolder = createPersistFolder();

            aiAPI.Initialize(new Callbacks() {
                @Override
                public Image LoadImage(String fileName) {
                    {
                        try {
                            // The engine asks by file name only, so index 1 is always passed to
                            // loadImage; any failure reaches the native side as null.
                            return imageManager.loadImage(fileName, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                }

                @Override
                public ArrayList<Face> DetectFaces(String fileName) {
                    // A new AiApiCallback is built for every face detection request.
                    return new AiApiCallback(context).DetectFaces(fileName);
                }

                @Override
                public String GetOutputDirectory() {
                    return null;
                }
            }, modelsPaths, persistFolder.getAbsolutePath(), numThreads);
        }
    }

    public void destroyAIProcessor() {
        // Only drops the reference; processImage and groupFaces report ERROR_NOT_INITIALIZED until
        // initAIProcessor runs again.
        aiAPI = null;
    }

    public ProcessNewImageResult processImage(String image, int idx, ProcessNewImageParams params) {
        // Checks run in this order, so a missing library is reported before a missing
        // initialisation, and both before an empty or null path.
        if (!libLoaded) {
            return getProcessErrorResult(ReturnMessage.ERROR_LIB_NOT_LOADED);
        }
        if (aiAPI == null) {
            return getProcessErrorResult(ReturnMessage.ERROR_NOT_INITIALIZED);
        }
        if (image == null || image.isEmpty()) {
            return getProcessErrorResult(ReturnMessage.ERROR_BAD_FILE_PATH);
        }
        ProcessNewImageResult result;
        Image aiImage;

        // Rebuilt so a null aspect-ratio list reaches the engine as an empty list.
        params = fixProcessNewImageParams(params);

        try {
            long start = System.currentTimeMillis();
            aiImage = imageManager.loadImage(image, idx);

            result = aiAPI.ProcessNewImage(aiImage, params);
            // Copies the five parts of the engine result into a new ProcessNewImageResult before
            // returning it.
            ProcessNewImageResult res = new ProcessNewImageResult(
                    result.getResult(),
                    result.getTagClassificationResult(),
                    result.getImageAestheticScoringResult(),
                    result.getCroppingSuggestionResult(),
                    result.getFaceDetectionResult());
            Log.d("IMMSDK_PROFILE", String.format("processNewImage time: %d", System.currentTimeMillis() - start));
            return res;
        } catch (Exception exception) {
            // CorruptedImageException maps to ERROR_CORRUPTED_IMAGE; every other exception,
            // including one thrown by the engine itself, is reported as ERROR_BAD_FILE_PATH.
            if (exception instanceof CorruptedImageException) {
                Log.e("IMMSDK", "ERROR_CORRUPTED_IMAGE " + image);
                return getProcessErrorResult(ReturnMessage.ERROR_CORRUPTED_IMAGE);
            }
            Log.e("IMMSDK", "ERROR_BAD_FILE_PATH " + image);
            return getProcessErrorResult(ReturnMessage.ERROR_BAD_FILE_PATH);
        }
    }

    public GroupFacesResult groupFaces(ArrayList<FaceWithGroup> faces, ArrayList<FacePrior> priors, GroupFacesMode mode) {
        if (!libLoaded) {
            return getGroupFacesErrorResult(ReturnMessage.ERROR_LIB_NOT_LOADED);
        }
        if (aiAPI == null) {
            return getGroupFacesErrorResult(ReturnMessage.ERROR_NOT_INITIALIZED);
        }
        // Only faces is validated; priors and mode go to the engine as given, and exceptions from
        // GroupFaces are not caught here.
        if (faces == null || faces.isEmpty()) {
            return getGroupFacesErrorResult(ReturnMessage.ERROR_BAD_ARGUMENTS);
        }
        long start = System.currentTimeMillis();
        GroupFacesResult res = aiAPI.GroupFaces(faces, priors, mode);
        Log.d("IMMSDK_PROFILE", String.format("groupFaces time: %d", System.currentTimeMillis() - start));
        return res;
    }

    public PreProcessResult preProcessImage(String imagePath, ArrayList<ThumbnailParam> params) {
        // Needs neither the native library nor initAIProcessor, since only ImageManager does the
        // work.
        try {
            if (params == null) {
                params = new ArrayList<>();
            }
            return imageManager.preProcessResult(imagePath, params);
        } catch (Exception exception) {
            if (exception instanceof CorruptedImageException) {
                Log.e("IMMSDK", "ERROR_CORRUPTED_IMAGE " + imagePath);
                return getPreProcessErrorResult(ReturnMessage.ERROR_CORRUPTED_IMAGE);
            }
            Log.e("IMMSDK", "ERROR_BAD_FILE_PATH " + imagePath);
            return getPreProcessErrorResult(ReturnMessage.ERROR_BAD_FILE_PATH);
        }
    }

    /**
     * On any exception it logs the path and returns an empty map, so unlike preProcessImage the
     * caller receives no error code.
     */
    public Map<String, String> generateThumbnails(String imagePath, ArrayList<ThumbnailParam> params) {
        try {
            if (params == null) {
                params = new ArrayList<>();
            }
            return imageManager.generateThumbnails(imagePath, params).getThumbnails();
        } catch (Exception exception) {
            if (exception instanceof CorruptedImageException) {
                Log.e("IMMSDK", "ERROR_CORRUPTED_IMAGE " + imagePath);
            } else {
                Log.e("IMMSDK", "ERROR_BAD_FILE_PATH " + imagePath);
            }
            return new HashMap<>();
        }
    }

    public void deleteAIData() {
        // Deletes the folder with its contents, then recreates it empty so the path given to
        // Initialize exists again.
        deletePersistFolder();
        createPersistFolder();
    }

    /**
     * Returns a copy keeping every field except a null crop aspect-ratio list, which becomes
     * empty; params must be non-null because its getters are called directly.
     */
    private ProcessNewImageParams fixProcessNewImageParams(ProcessNewImageParams params) {
        ArrayList<AspectRatio> cropSuggestionAspectRatios = params.getCropSuggestionAspectRatios();
        if (cropSuggestionAspectRatios == null) {
            cropSuggestionAspectRatios = new ArrayList<>();
        }
        return new ProcessNewImageParams(
                params.getTagClassification(),
                params.getFaceDetection(),
                params.getImageAestheticScoring(),
                params.getCropSuggestion(),
                cropSuggestionAspectRatios,
                params.getTagTopK(),
                params.getTagThreshold()
        );
    }

    private File createPersistFolder() {
        File persistFolder = getPersistFile();
        // mkdirs also creates missing parent folders; its boolean result is ignored.
        if (!persistFolder.exists()) {
            persistFolder.mkdirs();
        }
        return persistFolder;
    }

    private void deletePersistFolder() {
        File persistFolder = getPersistFile();
        if (persistFolder.exists()) {
            FileUtilsKt.deleteFile(persistFolder);
        }
    }

    private File getPersistFile() {
        return new File(context.getFilesDir(), persistFolderPostfix);
    }

    /**
     * The top-level result and every sub-result carry the same ReturnMessage, with empty lists and
     * -1.0f as the aesthetic score.
     */
    private ProcessNewImageResult getProcessErrorResult(ReturnMessage result) {
        TagClassificationResult tagResult = new TagClassificationResult(result, new ArrayList<>());
        ImageAestheticScoringResult imageAestheticScoringResult = new ImageAestheticScoringResult(result, -1.0f);
        CroppingSuggestionResult croppingSuggestion = new CroppingSuggestionResult(result, new ArrayList<>());
        FaceDetectionResult faceDetectionResult = new FaceDetectionResult(result, new ArrayList<>());
        return new ProcessNewImageResult(result, tagResult, imageAestheticScoringResult, croppingSuggestion, faceDetectionResult);
    }

    /**
     * Empty clusters, gender map and faces-per-group map accompany the error code.
     */
    private GroupFacesResult getGroupFacesErrorResult(ReturnMessage result) {
        ArrayList<Integer> clusters = new ArrayList<>();
        HashMap<Integer, Integer> predictedGenders = new HashMap<>();
        HashMap<Integer, ArrayList<Integer>> facesPerGroups = new HashMap<>();
        return new GroupFacesResult(result, clusters, predictedGenders, facesPerGroups);
    }

    /**
     * EXIF fields, width and height are all -1 and the thumbnail map is empty, so callers must
     * check the ReturnMessage before using them.
     */
    private PreProcessResult getPreProcessErrorResult(ReturnMessage result) {
        ExifData exifData = new ExifData(-1, -1L, -1.0f ,-1.0f);
        HashMap<String, String> thumbnails = new HashMap<>();
        int width = -1;
        int height = -1;
        return new PreProcessResult(result, exifData, thumbnails, width, height);
    }
}

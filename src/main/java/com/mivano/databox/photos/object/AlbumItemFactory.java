/*
 * Turns file data from several sources into album items. Single ImageItemV2, ImageFileObject and
 * VideoFileObject values become AlbumItemInterface wrappers. FileModel entries become
 * AlbumImageGridObject cells with view type 1, and shared-album activities become moment objects
 * with view type 4 that hold such cells. Each list method loops over a single-item builder in
 * input order and returns null for a null list. Every method first asks the $surgeonFlag hook and
 * returns its dispatched result when it supports the method's key; the class keeps no other state.
 */
package com.mivano.databox.photos.object;

import androidx.annotation.Nullable;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filecore.album.AlbumItemInterface;
import com.mivano.databox.filecore.idl.model.FileModel;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filecore.idl.object.file.ImageFileObject;
import com.mivano.databox.filecore.idl.object.file.VideoFileObject;
import com.mivano.databox.photos.data.local.ImageItemV2;
import com.mivano.databox.photos.idl.model.album.SharedAlbumActivityVO;
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject;
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject;
import com.mivano.databox.photos.sharedalbum.SharedAlbumMomentTypeObject;

import java.util.ArrayList;
import java.util.List;

public class AlbumItemFactory {
    /**
     * Static hook read at the top of every method below; when unset or not supporting a key, the
     * local body runs.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Wraps a locally stored ImageItemV2 without a null check; the item goes to the wrapper as
     * given.
     */
    public static AlbumItemInterface buildFrom(ImageItemV2 item) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-734631573")) {
            return (AlbumItemInterface) surgeon
                .surgeon$dispatch("-734631573", new Object[] {
                    item
                });
        } else {
            return new ImageItemV2AlbumItem(item);
        }
    }

    /**
     * Plain image wrapper, used by buildFrom(FileObject) and buildAiAlbumObject.
     */
    public static AlbumItemInterface buildFrom(ImageFileObject item) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1182057255")) {
            return (AlbumItemInterface) surgeon
                .surgeon$dispatch("-1182057255", new Object[] {
                    item
                });
        } else {
            return new ImageFileAlbumItem(item);
        }
    }

    /**
     * Plain video wrapper, reached through buildFrom(FileObject).
     */
    public static AlbumItemInterface buildFrom(VideoFileObject item) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1894586361")) {
            return (AlbumItemInterface) surgeon
                .surgeon$dispatch("1894586361", new Object[] {
                    item
                });
        } else {
            return new VideoFileAlbumItem(item);
        }
    }

    /**
     * Shared-album image wrapper, chosen by buildFrom(FileModel) in place of ImageFileAlbumItem.
     */
    public static AlbumItemInterface buildSharedImage(ImageFileObject item) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1956059707")) {
            return (AlbumItemInterface) surgeon
                .surgeon$dispatch("-1956059707", new Object[] {
                    item
                });
        } else {
            return new SharedAlbumImageFileItem(item);
        }
    }

    /**
     * Shared-album video wrapper, chosen by buildFrom(FileModel) for the video category.
     */
    public static AlbumItemInterface buildSharedVideo(VideoFileObject item) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1362388539")) {
            return (AlbumItemInterface) surgeon
                .surgeon$dispatch("-1362388539", new Object[] {
                    item
                });
        } else {
            return new SharedAlbumVideoFileItem(item);
        }
    }

    /**
     * Picks the overload by runtime type, testing image before video. Any other FileObject subtype
     * gives null, and so does null, since instanceof is false for null.
     */
    @Nullable
    public static AlbumItemInterface buildFrom(FileObject fileObject) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1647314612")) {
            return (AlbumItemInterface) surgeon
                .surgeon$dispatch("-1647314612", new Object[] {
                    fileObject
                });
        } else {
            if (fileObject instanceof ImageFileObject) {
                // The cast selects the ImageFileObject overload; without it the call would resolve
                // to this same method and recurse endlessly.
                return buildFrom((ImageFileObject)fileObject);
            } else if (fileObject instanceof VideoFileObject) {
                return buildFrom((VideoFileObject)fileObject);
            }
            return null;
        }
    }

    /**
     * A null entry in fileModels yields a null element in the result, because buildFrom(FileModel)
     * returns null for it, so the output always has the input's size.
     */
    @Nullable
    public static List<AbstractAlbumItemObject> fromFileModels(List<FileModel> fileModels) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1684425309")) {
            return (List<AbstractAlbumItemObject>) surgeon
                .surgeon$dispatch("-1684425309", new Object[] {
                    fileModels
                });
        } else {
            if (fileModels == null) {
                return null;
            }
            List<AbstractAlbumItemObject> ret = new ArrayList<>();
            for (FileModel fileModel: fileModels) {
                ret.add(buildFrom(fileModel));
            }
            return ret;
        }
    }

    @Nullable
    public static AlbumImageGridObject buildFrom(FileModel fileModel) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1115930198")) {
            return (AlbumImageGridObject) surgeon
                .surgeon$dispatch("-1115930198", new Object[] {
                    fileModel
                });
        } else {
            if (fileModel == null) {
                return null;
            }
            AlbumImageGridObject wrappedObject = new AlbumImageGridObject();
            // The category must not be null, since equals is called on it. Only the exact string
            // "video" picks the video path; every other category, such as "image", takes the image
            // path.
            if (fileModel.category.equals("video")) {
                VideoFileObject object = new VideoFileObject();
                object.parse(fileModel);
                wrappedObject.imageItemWrapObject = buildSharedVideo(object);
            } else {
                ImageFileObject object = new ImageFileObject();
                object.parse(fileModel);
                wrappedObject.imageItemWrapObject = buildSharedImage(object);
            }
            // View type 1 is also set by buildAiAlbumObject, while the moments built below use 4.
            wrappedObject.viewType = 1;
            // True only when punishFlag is exactly 1; for example, 0 or 2 both give false.
            wrappedObject.isPunished = fileModel.punishFlag == 1 ? true : false;
            return wrappedObject;
        }
    }

    /**
     * Like fromFileModels, but each cell comes from buildAiAlbumObject; null entries become null
     * elements.
     */
    @Nullable
    public static List<AbstractAlbumItemObject> buildAiAlbumObjects(List<FileModel> fileModels) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1395632790")) {
            return (List<AbstractAlbumItemObject>) surgeon
                .surgeon$dispatch("-1395632790", new Object[] {
                    fileModels
                });
        } else {
            if (fileModels == null) {
                return null;
            }
            List<AbstractAlbumItemObject> ret = new ArrayList<>();
            for (FileModel fileModel: fileModels) {
                ret.add(buildAiAlbumObject(fileModel));
            }
            return ret;
        }
    }

    @Nullable
    public static AlbumImageGridObject buildAiAlbumObject(FileModel fileModel) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-805325170")) {
            return (AlbumImageGridObject) surgeon
                .surgeon$dispatch("-805325170", new Object[] {
                    fileModel
                });
        } else {
            if (fileModel == null) {
                return null;
            }
            ImageFileObject object = new ImageFileObject();
            object.parse(fileModel);
            AlbumImageGridObject wrappedObject = new AlbumImageGridObject();
            // The declared type ImageFileObject makes this call resolve to the ImageFileObject
            // overload, not the FileObject one.
            wrappedObject.imageItemWrapObject = buildFrom(object);
            wrappedObject.viewType = 1;
            wrappedObject.isPunished = fileModel.punishFlag == 1 ? true : false;
            return wrappedObject;
        }
    }

    /**
     * Wraps each local item in order; null elements are passed through to buildFrom(ImageItemV2)
     * unchecked.
     */
    @Nullable
    public static List<AlbumItemInterface> fromImageItems(List<ImageItemV2> imageItemV2s) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "526294530")) {
            return (List<AlbumItemInterface>) surgeon
                .surgeon$dispatch("526294530", new Object[] {
                    imageItemV2s
                });
        } else {
            if (imageItemV2s == null) {
                return null;
            }
            List<AlbumItemInterface> ret = new ArrayList<>();
            for (ImageItemV2 item : imageItemV2s) {
                ret.add(buildFrom(item));
            }
            return ret;
        }
    }

    /**
     * Wraps each ImageFileObject in order with the plain image wrapper, keeping the input's size.
     */
    @Nullable
    public static List<AlbumItemInterface> fromImageFileObjects(List<ImageFileObject> imageFileObjects) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-313684102")) {
            return (List<AlbumItemInterface>) surgeon
                .surgeon$dispatch("-313684102", new Object[] {
                    imageFileObjects
                });
        } else {
            if (imageFileObjects == null) {
                return null;
            }
            List<AlbumItemInterface> ret = new ArrayList<>();
            for (ImageFileObject item : imageFileObjects) {
                ret.add(buildFrom(item));
            }
            return ret;
        }
    }

    /**
     * Unwraps grid cells back to their album items.
     */
    @Nullable
    public static List<AlbumItemInterface> fromImageGridObjects(List<AlbumImageGridObject> imageGridObjects) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1424718608")) {
            return (List<AlbumItemInterface>) surgeon
                .surgeon$dispatch("-1424718608", new Object[] {
                    imageGridObjects
                });
        } else {
            if (imageGridObjects == null) {
                return null;
            }
            List<AlbumItemInterface> ret = new ArrayList<>();
            for (AlbumImageGridObject item : imageGridObjects) {
                // Null cells and cells without a wrapper are dropped, so the result can be shorter
                // than the input; for example, three cells with one null give two items.
                if (item != null && item.imageItemWrapObject != null) {
                    ret.add(item.imageItemWrapObject);
                }
            }
            return ret;
        }
    }

    /**
     * Maps album items back to their file objects in order.
     */
    @Nullable
    public static List<FileObject> fromAlbumItemInterface(List<AlbumItemInterface> sourceItems) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1239524244")) {
            return (List<FileObject>) surgeon
                .surgeon$dispatch("1239524244", new Object[] {
                    sourceItems
                });
        } else {
            if (sourceItems == null) {
                return null;
            }
            List<FileObject> fileObjects = new ArrayList<>();
            for (AlbumItemInterface albumItem : sourceItems) {
                // Each element must be non-null, since getFileObject is called on it directly; the
                // returned object is added as is, even when it is null.
                fileObjects.add(albumItem.getFileObject());
            }
            return fileObjects;
        }
    }

    /**
     * Builds one moment per activity, filling creation time, creator, cells and id, and keeps only
     * moments that hold at least one cell. Elements of activityVOS must be non-null, because
     * getFiles is called on each.
     */
    @Nullable
    public static List<AbstractAlbumItemObject> fromSharedAlbumActivity(List<SharedAlbumActivityVO> activityVOS) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2081067422")) {
            return (List<AbstractAlbumItemObject>) surgeon
                .surgeon$dispatch("2081067422", new Object[] {
                    activityVOS
                });
        } else {
            if (activityVOS == null) {
                return null;
            }
            List<AbstractAlbumItemObject> ret = new ArrayList<>();
            for (SharedAlbumActivityVO activity : activityVOS) {
                SharedAlbumMomentTypeObject wrappedObject = new SharedAlbumMomentTypeObject();
                wrappedObject.viewType = 4;
                List<AlbumImageGridObject> wrappedItems = new ArrayList<>();
                if (activity.getFiles() != null) {
                    for (FileModel fileModel : activity.getFiles()) {
                        // A null FileModel here adds a null cell, and a list holding it is not
                        // empty, so such a moment is still kept.
                        wrappedItems.add(buildFrom(fileModel));
                    }
                }
                wrappedObject.setCreateAt(activity.getCreatedAt());
                wrappedObject.setCreatorInfo(activity.getCreator());
                wrappedObject.setImageObjects(wrappedItems, activity.getCreator());
                wrappedObject.setMomentId(activity.getActivityId());
                // An activity with null or empty files ends with no cells and is skipped, so the
                // result can be shorter than the input.
                if (!wrappedItems.isEmpty()) {
                    ret.add(wrappedObject);
                }
            }
            return ret;
        }
    }

    /**
     * Single-activity form of the list method. It returns null both for null input and for an
     * activity with no cells, so callers must handle null in either case.
     */
    @Nullable
    public static AbstractAlbumItemObject fromSharedAlbumActivity(SharedAlbumActivityVO activityVO) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-290902544")) {
            return (AbstractAlbumItemObject) surgeon
                .surgeon$dispatch("-290902544", new Object[] {
                    activityVO
                });
        } else {
            if (activityVO == null) {
                return null;
            }
            SharedAlbumMomentTypeObject wrappedObject = new SharedAlbumMomentTypeObject();
            wrappedObject.viewType = 4;
            List<AlbumImageGridObject> wrappedItems = new ArrayList<>();
            if (activityVO.getFiles() != null) {
                for (FileModel fileModel : activityVO.getFiles()) {
                    wrappedItems.add(buildFrom(fileModel));
                }
            }
            wrappedObject.setCreateAt(activityVO.getCreatedAt());
            wrappedObject.setCreatorInfo(activityVO.getCreator());
            wrappedObject.setImageObjects(wrappedItems, activityVO.getCreator());
            wrappedObject.setMomentId(activityVO.getActivityId());
            if (!wrappedItems.isEmpty()) {
                return wrappedObject;
            }
            return null;
        }
    }
}

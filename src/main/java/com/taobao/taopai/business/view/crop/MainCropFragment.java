/*
 * Hosts a crop view that loads an image, either from a preset path or from a document picker, and
 * crops it into a preset output file. onViewCreated reads the source path and ratio fields to
 * start the first load, so they must be set before it runs. The confirm button runs cropImage,
 * which shows a tagged progress dialog fragment and hands the output Uri and the callbacks to the
 * crop view. The load and save callbacks remove that dialog by its tag, and a successful save
 * forwards the Uri to the hosting MainCropActivity.
 */
package com.taobao.taopai.business.view.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.util.FileUtil;
import com.taobao.taopai.business.view.crop.callback.CropCallback;
import com.taobao.taopai.business.view.crop.callback.LoadCallback;
import com.taobao.taopai.business.view.crop.callback.SaveCallback;
import com.taobao.taopai.business.view.crop.util.Utils;
import com.taobao.taopai.logging.Log;

import java.io.File;
import java.io.IOException;

public class MainCropFragment extends Fragment {

    private LinearLayout mRootLayout;
    private CropImageView mCropView;
    /**
     * pickImage only uses the SAF code, while onActivityResult handles both codes.
     */
    private static final int REQUEST_PICK_IMAGE = 10011;
    private static final int REQUEST_SAF_PICK_IMAGE = REQUEST_PICK_IMAGE + 1;

    private String mLocalImagePath;
    private String mOutCropImagePath;
    /**
     * -1 means no custom ratio; both values must be positive before onViewCreated applies them.
     */
    private int mRatioX = -1;
    private int mRatioY = -1;

    /**
     * Shared by showProgress and dismissProgress so the dialog can be found and removed later.
     */
    private static final String PROGRESS_DIALOG = "ProgressDialog";

    private void bindViews(View view) {
        mCropView = view.findViewById(R.id.cropImageView);
        view.findViewById(R.id.imgbtn_taopai_share_confirm_crop_photo)
                .setOnClickListener(btnListener);
        mRootLayout = view.findViewById(R.id.layout_root);
    }

    private final View.OnClickListener btnListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            cropImage();
        }
    };

    private final LoadCallback mLoadCallback = new LoadCallback() {
        @Override public void onSuccess() {
            dismissProgress();
        }

        @Override public void onError() {
            dismissProgress();
        }
    };

    private final CropCallback mCropCallback = new CropCallback() {
        @Override public void onSuccess(final Bitmap cropped) {

        }

        @Override public void onError() {

        }
    };

    private final SaveCallback mSaveCallback = new SaveCallback() {
        @Override public void onSuccess(final Uri outputUri) {
            dismissProgress();
            final Activity activity = getActivity();
            // A null activity means the fragment is detached, so no result screen is started.
            if (activity == null) return;
            ((MainCropActivity)activity).startResultActivity(outputUri);
        }

        @Override public void onError() {
            dismissProgress();
        }
    };

    public static MainCropFragment getInstance() {
        final MainCropFragment fragment = new MainCropFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the output file if it is absent. A creation failure is only logged, and the Uri is
     * still returned.
     */
    public Uri createSaveUri() {
        final File out = new File(mOutCropImagePath);
        if (!out.exists()) {
            try {
                out.createNewFile();
            } catch (IOException e) {
                Log.e("MainCropFragment", e.toString());
            }
        }

        return Uri.fromFile(out);
    }

    public void cropImage() {
        showProgress();
        mCropView.startCrop(createSaveUri(), mCropCallback, mSaveCallback);
    }

    /**
     * Does nothing when the fragment is detached or no dialog carries the tag. Allowing state loss
     * avoids an exception when a callback arrives after the state has been saved.
     */
    public void dismissProgress() {
        if (!isAdded()) {
            return;
        }
        final FragmentManager manager = getFragmentManager();
        if (manager == null) return;
        final ProgressDialogFragment dialog =
                (ProgressDialogFragment) manager.findFragmentByTag(PROGRESS_DIALOG);
        if (dialog == null) return;
        getFragmentManager().beginTransaction().remove(dialog).commitAllowingStateLoss();
    }

    @Override public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            // use the returned uri
            final Uri uri = data.getData();
            showProgress();
            mCropView.startLoad(uri, mLoadCallback);
        } else if (requestCode == REQUEST_SAF_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            // Document picker results go through Utils.ensureUriPermission before loading, unlike
            // plain pick results.
            final Uri resultUri = Utils.ensureUriPermission(getContext(), data);
            showProgress();
            mCropView.startLoad(resultUri, mLoadCallback);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the path, ratio and output fields across configuration
        // changes, so onViewCreated reloads the image into the new view.
        setRetainInstance(true);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.taopai_fragment_share_crop_main, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // A content Uri is tried first; otherwise the string is treated as a file path. Both loads
        // pass no callback, since no progress dialog was shown here.
        if (mLocalImagePath != null && mCropView != null) {
            File file = new File(mLocalImagePath);
            if (FileUtil.isContentUriFileExist(view.getContext(), Uri.parse(mLocalImagePath))) {
                mCropView.startLoad(Uri.parse(mLocalImagePath), null);
                if (mRatioX > 0 && mRatioY > 0) {
                    mCropView.setCustomRatio(mRatioX, mRatioY);
                }
            } else {
                if (file.exists()) {
                    mCropView.startLoad(Uri.fromFile(file), null);
                    if (mRatioX > 0 && mRatioY > 0) {
                        mCropView.setCustomRatio(mRatioX, mRatioY);
                    }
                }
            }
        }
    }

    public void pickImage() {
        final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_SAF_PICK_IMAGE);
    }

    public void setLocalImagePath(String localImagePath) {
        mLocalImagePath = localImagePath;
    }

    public void setOutCropImagePath(String outCropImagePath) {
        mOutCropImagePath = outCropImagePath;
    }

    /**
     * For example, setRatio(16, 9) called before the view exists only stores the values, and
     * onViewCreated applies them after starting the load.
     */
    public void setRatio(int ratioX, int ratioY) {
        mRatioX = ratioX;
        mRatioY = ratioY;
        if (mCropView != null) {
            mCropView.setCustomRatio(ratioX, ratioY);
        }
    }

    /**
     * Each call adds a new dialog under the same tag, and dismissProgress removes whichever one
     * findFragmentByTag returns.
     */
    public void showProgress() {
        final ProgressDialogFragment dialog = ProgressDialogFragment.getInstance();
        getFragmentManager().beginTransaction()
                .add(dialog, PROGRESS_DIALOG)
                .commitAllowingStateLoss();
    }
}

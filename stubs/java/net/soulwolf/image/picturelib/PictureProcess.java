// Stand-in for net.soulwolf picturelib (not served): picks pictures/videos through the system camera or gallery.
package net.soulwolf.image.picturelib;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.soundcloud.android.crop.Crop;

import net.soulwolf.image.picturelib.exception.CameraOpenException;
import net.soulwolf.image.picturelib.listener.OnPicturePickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera writes into a ".temp" file in the cache folder, handed to it as a content:// URI
 * of the app's FileProvider (authority: package name + ".picturelib"); gallery picks are copied into the cache
 * folder so the caller always gets readable paths. Clipping and orientation are kept but not applied.
 */
public class PictureProcess {

    public static final int REQUEST_CODE = 0x5071;
    /** The classroom's onActivityResult takes 1105 as the camera's request and resumes its preview. */
    public static final int REQUEST_CAMERA = 1105;
    private static final String AUTHORITY = ".picturelib";

    private final Fragment fragment;
    private final Activity activity;
    private PictureFrom from = PictureFrom.GALLERY;
    private int maxCount = 1;
    private boolean clip;
    private int orientation;
    private File cameraFile;
    private OnPicturePickListener listener;

    public PictureProcess(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public PictureProcess(Activity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    public PictureProcess(Context activity) {
        this((Activity) activity);
    }

    public void setPictureFrom(PictureFrom from) {
        this.from = from;
    }

    public void setClip(boolean clip) {
        this.clip = clip;
    }

    public void setMaxPictureCount(int count) {
        this.maxCount = count;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    private Context context() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    public void execute(OnPicturePickListener listener) {
        this.listener = listener;
        Intent intent;
        if (from == PictureFrom.CAMERA) {
            cameraFile = new File(context().getCacheDir(), System.currentTimeMillis() + ".temp");
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context(), context().getPackageName() + AUTHORITY, cameraFile));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (intent.resolveActivity(context().getPackageManager()) == null) {
                listener.onError(new CameraOpenException("no camera"));
                return;
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(from == PictureFrom.VIDEO ? "video/*" : "image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        }
        start(intent, from == PictureFrom.CAMERA ? REQUEST_CAMERA : REQUEST_CODE);
    }

    private void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void onProcessResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_CODE && requestCode != REQUEST_CAMERA && requestCode != Crop.REQUEST_CROP) || resultCode != Activity.RESULT_OK || listener == null) {
            return;
        }
        List<String> paths = new ArrayList<>();
        try {
            if (requestCode == Crop.REQUEST_CROP) {
                paths.add(Crop.getOutput(data).getPath());
            } else if (from == PictureFrom.CAMERA) {
                paths.add(cameraFile.getAbsolutePath());
            } else if (data != null) {
                List<Uri> uris = new ArrayList<>();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount() && uris.size() < maxCount; i++) {
                        uris.add(clipData.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                for (Uri uri : uris) {
                    paths.add(copyToCache(uri));
                }
            }
        } catch (Exception e) {
            listener.onError(e);
            return;
        }
        if (!paths.isEmpty()) {
            listener.onSuccess(paths);
        }
    }

    /** Crops a picture file on android-crop's screen; the cropped copy comes back through onProcessResult. */
    public void cropImageFile(File file, OnPicturePickListener listener) {
        this.listener = listener;
        File out = new File(context().getCacheDir(), System.currentTimeMillis() + "_crop.jpg");
        start(Crop.of(Uri.fromFile(file), Uri.fromFile(out)).getIntent(context()), Crop.REQUEST_CROP);
    }

    private String copyToCache(Uri uri) throws Exception {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment();
        String ext = from == PictureFrom.VIDEO ? ".mp4" : ".jpg";
        File out = new File(context().getCacheDir(), System.currentTimeMillis() + "_"
                + (name == null ? "pick" : name.replaceAll("[^A-Za-z0-9._-]", "_")) + (name != null && name.contains(".") ? "" : ext));
        try (InputStream in = context().getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        }
        return out.getAbsolutePath();
    }
}

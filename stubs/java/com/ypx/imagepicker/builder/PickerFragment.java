// Stand-in for YPX ImagePicker's picking screen (the library isn't served here): a headless fragment
// that starts the system image picker and hands the chosen images back.
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.util.ArrayList;

public class PickerFragment extends Fragment {

    static final String TAG = "ImagePickerFragment";
    private static final int REQUEST_PICK = 0x1a;

    int maxCount;
    OnImagePickCompleteListener listener;

    public PickerFragment() {
        setRetainInstance(true);
    }

    /**
     * Opens the system ACTION_PICK gallery, not the picker screen YPX ImagePicker draws itself.
     */
    void start() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            // Images past maxCount are dropped here; the library's own screen stops the user
            // selecting more.
            for (int i = 0; i < clipData.getItemCount() && items.size() < maxCount; i++) {
                items.add(new ImageItem(clipData.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null && maxCount > 0) {
            items.add(new ImageItem(data.getData()));
        }
        if (!items.isEmpty() && listener != null) {
            listener.onImagePickComplete(items);
        }
    }
}

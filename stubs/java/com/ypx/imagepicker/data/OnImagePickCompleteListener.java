// Stand-in for YPX ImagePicker's com.ypx.imagepicker.data.OnImagePickCompleteListener (the library isn't served here).
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface OnImagePickCompleteListener {
    void onImagePickComplete(ArrayList<ImageItem> items);
}

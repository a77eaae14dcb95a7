// Stand-in for YPX ImagePicker's com.ypx.imagepicker.ImagePicker (the library isn't served here).
package com.ypx.imagepicker;

import com.ypx.imagepicker.builder.MultiPickerBuilder;

public class ImagePicker {

    /** Starts a multi-image pick; set the limit on the builder and call pick. */
    public static MultiPickerBuilder withMulti() {
        return new MultiPickerBuilder();
    }
}

/*
 * Stand-in for lzy ImagePicker (com.lzy.imagepicker.view.CropImageView): only its crop-frame
 * shape, which the app passes to ImagePicker.setStyle. The stand-in picker does not crop.
 */
package com.lzy.imagepicker.view;

/**
 * Holder of the crop-frame shapes.
 */
public class CropImageView {

    /** Shape of the crop frame. */
    public enum Style {
        RECTANGLE, CIRCLE
    }
}

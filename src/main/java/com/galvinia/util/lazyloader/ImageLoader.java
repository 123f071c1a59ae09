package com.galvinia.util.lazyloader;

/**
 * Placeholder type for the list image loader; the tabs keep a field of it and load their images
 * through ImageView.setImageURI.
 */
public class ImageLoader {
}

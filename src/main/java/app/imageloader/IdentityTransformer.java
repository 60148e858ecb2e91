package app.imageloader;

/**
 * Returns the same request object, unchanged.
 */
public final class IdentityTransformer implements ImageLoader.RequestTransformer {
    @Override
    public ImageRequest transform(ImageRequest request) {
        return request;
    }
}

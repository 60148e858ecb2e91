package app.imageloader;

/**
 * The thread argument is not stored.
 */
public class RethrowRunnable implements Runnable {

    public final Exception error;

    public RethrowRunnable(ImageLoader.CleanupThread thread, Exception error){
        this.error = error;
    }

    @Override
    public void run() {
        // Throws wherever it runs, with the stored error as cause.
        throw new RuntimeException(this.error);
    }

}

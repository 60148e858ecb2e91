package app.imageloader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * Runs on the looper it is given and routes finished, collected and resumed work back to the image
 * loader.
 */
public final class DispatcherHandler extends Handler {
    public DispatcherHandler(Looper mainLooper) {
        super(mainLooper);
    }

    @Override
    public void handleMessage(final Message msg) {
        // Every message code must have a case here, because an unknown code throws AssertionError.
        switch (msg.what) {
            case 8: { // batch of finished hunters
                List<BitmapHunter> batch = (List<BitmapHunter>) msg.obj;
                //noinspection ForLoopReplaceableByForEach
                for (int i = 0, n = batch.size(); i < n; i++) {
                    BitmapHunter hunter = batch.get(i);
                    hunter.loader.complete(hunter);
                }
                break;
            }
            case 3: { // target of the action was garbage collected
                Action action = (Action) msg.obj;
                if (action.loader.loggingEnabled) {
                    Logger.log("Main", "canceled", action.request.logId(), "target got garbage collected");
                }
                // The target is gone, so the request is cancelled to free its slot.
                ImageLoader.cancelExistingRequest(action.loader, action.getTarget());
                break;
            }
            case 13: { // batch of actions to resume
                List<Action> batch = (List<Action>) msg.obj;
                //noinspection ForLoopReplaceableByForEach
                for (int i = 0, n = batch.size(); i < n; i++) {
                    Action action = batch.get(i);
                    action.loader.resumeAction(action);
                }
                break;
            }
            default:
                throw new AssertionError("Unknown handler message received: " + msg.what);
        }
    }
}

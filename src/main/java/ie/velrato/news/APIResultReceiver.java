/*
 * Hands results sent to this ResultReceiver on to whichever Receiver was set last. Results that
 * arrive while none is set are dropped.
 */
package ie.velrato.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * A ResultReceiver that forwards results to the Receiver set on it, if any.
 */
public class APIResultReceiver extends ResultReceiver {

    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }

    private Receiver receiver;

    /**
     * Results are delivered on the handler's thread, or on the sender's thread when the handler is
     * null.
     */
    public APIResultReceiver(Handler handler) {
        super(handler);
    }

    /**
     * Replaces any earlier receiver; passing null stops forwarding.
     */
    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (receiver != null) {
            receiver.onReceiveResult(resultCode, resultData);
        }
    }
}

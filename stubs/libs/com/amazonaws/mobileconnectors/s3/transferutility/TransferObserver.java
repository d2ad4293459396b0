/* Stand-in for the cloud SDK's transfer observer (not rebuilt): the state of one upload, updated on
 * the main thread, and the listener it is reported to. */
package com.amazonaws.mobileconnectors.s3.transferutility;

public class TransferObserver {

    private final int id;
    private final String absoluteFilePath;
    private long bytesTransferred;
    private long bytesTotal;
    private TransferState state = TransferState.WAITING;
    private TransferListener listener;

    TransferObserver(int id, String absoluteFilePath, long bytesTotal) {
        this.id = id;
        this.absoluteFilePath = absoluteFilePath;
        this.bytesTotal = bytesTotal;
    }

    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
    }

    public int getId() {
        return id;
    }

    public long getBytesTransferred() {
        return bytesTransferred;
    }

    public long getBytesTotal() {
        return bytesTotal;
    }

    public String getAbsoluteFilePath() {
        return absoluteFilePath;
    }

    public TransferState getState() {
        return state;
    }

    void changeState(TransferState newState) {
        state = newState;
        if (listener != null) {
            listener.onStateChanged(id, newState);
        }
    }

    void changeProgress(long current, long total) {
        bytesTransferred = current;
        bytesTotal = total;
        if (listener != null) {
            listener.onProgressChanged(id, current, total);
        }
    }

    void fail(Exception ex) {
        if (listener != null) {
            listener.onError(id, ex);
        }
        changeState(TransferState.FAILED);
    }
}

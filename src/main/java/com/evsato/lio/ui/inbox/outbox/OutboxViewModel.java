/*
 * Mutable state of one outbox row: its id, file path, send status and byte counts, from which it
 * derives a percentage and the status text.
 */
package com.evsato.lio.ui.inbox.outbox;

import android.util.Log;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.SentStatus;

class OutboxViewModel {
    private String filePath;
    private SentStatus status;
    private long bytesSent;
    private long totalBytes;
    private String id;

    OutboxViewModel(String id, String filePath, SentStatus status, long bytesSent, long totalBytes) {
        this.id = id;
        this.filePath = filePath;
        this.status = status;
        this.bytesSent = bytesSent;
        this.totalBytes = totalBytes;
    }

    public String getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getProgress() {
        // Multiplies before dividing so small fractions aren't lost: 512 sent of 2048 gives
        // 51200/2048 = 25. A totalBytes of 0 throws ArithmeticException.
        return (int) ((bytesSent * 100)/ totalBytes);
    }

    public void update(OutboxViewModel newVModel) {
        // id and filePath are kept; only the status and the byte counts are replaced.
        status = newVModel.status;
        bytesSent = newVModel.bytesSent;
        totalBytes = newVModel.totalBytes;
    }

    public void markFailed() {
        status = SentStatus.FAILED;
    }

    SentStatus getStatus() {
        return status;
    }

    Integer getStatusTextRes() {
        Integer textRes;
        // Logs on every call; a null status throws here, before the switch.
        Log.d("SENT_STATUS", status.toString());
        switch (status) {
            case SENT:
                textRes = R.string.outbox_status_sent;
                break;
            case PENDING:
            case SENDING:
                textRes = R.string.outbox_status_sending;
                break;
            case PROCESSING:
                textRes = R.string.outbox_status_processing;
                break;
            // FAILED and any status not listed above fall through to the failed text.
            default:
                textRes = R.string.outbox_status_failed;
                break;
        }
        return textRes;
    }
}
